/*
 * Stand-in for Flyco's dialog library (not served here): the click listener of one dialog button.
 */
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
