/*
 * Stand-in for Hyphenate's chat SDK (not served; a chat service isn't rebuilt): the group
 * manager. The app makes no groups, and what there is stays in memory, so there is nothing to load.
 */
package com.hyphenate.chat;

public class EMGroupManager {
    EMGroupManager() {
    }

    public void loadAllGroups() {
    }
}
