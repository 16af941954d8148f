/*
 * Holds one process-wide application Context: init() sets it once and later calls keep the first,
 * while getContext() returns null until init() has run.
 */
package com.brinorix.btlib.edoctor;

import android.content.Context;

public class BtSDK {

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public static synchronized void init(Context context) {
        if (sContext == null) {
            sContext = context.getApplicationContext();
        }
    }
}
