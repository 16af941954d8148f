/*
 * Receives WeChat payment results and closes itself once one arrives. onCreate and onNewIntent
 * both pass the current intent to the IWXAPI handler, which calls back onResp. Only pay-type
 * responses are acted on. A successful payment sets the static isPaySuccess flag. Every pay
 * outcome dismisses the shared progress dialog and finishes the activity.
 */
package com.rendador.meridians.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rendador.meridians.R;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	/**
	 * Static and only ever set to true here, so it stays true after one successful payment until
	 * other code clears it.
	 */
	public static boolean isPaySuccess = false;
	
    private IWXAPI api;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		
    	api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
    	api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest delivery when the activity is reused
		// instead of recreated.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Responses of any other command type are ignored, and the activity stays open.
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			DebugLog.dLog("errCode=" + String.valueOf(resp.errCode));
			// errCode is compared as text. 0 means paid. -2 is the user cancelling, which closes
			// without a toast. Any other code falls to the last branch.
			if("0".equals(String.valueOf(resp.errCode))){
				isPaySuccess = true;
				Toast.makeText(this, "\u652f\u4ed8\u6210\u529f", Toast.LENGTH_SHORT).show();
				AppProgressDialog.destroyProgressDialog();
				this.finish();
			}else if("-2".equals(String.valueOf(resp.errCode))){
				AppProgressDialog.destroyProgressDialog();
				this.finish();
			}else{
				AppProgressDialog.destroyProgressDialog();
				this.finish();
				// This toast is shown after finish(), still using this activity as its context.
				Toast.makeText(this, "\u540e\u53f0\u4f20\u8f93\u53c2\u6570\u9519\u8bef", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
