/*
 * Exposes the WeChat app identifier as one shared public constant.
 */
package com.rendador.meridians;

public class Constants {

    // 替换APP_ID
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
