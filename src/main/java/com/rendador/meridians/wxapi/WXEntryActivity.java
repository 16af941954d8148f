/*
 * Empty subclass that lets the inherited social-SDK callback activity handle WeChat callbacks.
 */
package com.rendador.meridians.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {


	public WXEntryActivity() {
	}

}
