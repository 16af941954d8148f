/*
 * Stand-in for Hyphenate's chat SDK (not served; a chat service isn't rebuilt): the outcome of a
 * chat call.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
