/*
 * Opened by WeChat after a payment. onCreate and onNewIntent both pass the intent to the SDK
 * handler, which reports the result through onResp. The activity closes after onResp, or at once
 * when the handler does not accept the intent.
 */
package com.cn.melvono.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cn.melvono.network.Constant;
import com.cn.melvono.pay.Payment;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives WeChat's pay result and hands its code to Payment.setresult, then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is created in onCreate and kept in the field so onNewIntent can reuse it.
        api = WXAPIFactory.createWXAPI(this, Constant.WEXAPPID);
        if (!api.handleIntent(getIntent(), this)) {
            // Not a WeChat callback intent: nothing to report.
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent now being handled.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are forwarded, with errCode passed on unchanged; the activity closes
        // for any response type.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Payment.setresult(resp.errCode);
        }
        finish();
    }
}
