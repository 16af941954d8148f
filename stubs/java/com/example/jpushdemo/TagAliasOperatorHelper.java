/*
 * Stand-in for the JPush demo's TagAliasOperatorHelper (not served; a push service isn't rebuilt):
 * it keeps the device's push alias in memory. Action 3, as the app sends it on log-out, deletes
 * the alias; an alias action of any other kind sets it.
 */
package com.example.jpushdemo;

import android.content.Context;

public class TagAliasOperatorHelper {
    public static int sequence;
    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();
    private String alias;

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (bean.isAliasAction) {
            alias = bean.action == 3 ? null : bean.alias;
        }
    }

    public synchronized String getAlias() {
        return alias;
    }
}
