/*
 * Starts an in-app payment through either the Alipay SDK or the WeChat open SDK and reports the
 * outcome to a caller-supplied WxCallback. The constructor stores the order payload, the channel
 * type and the context, and pay() then picks the channel by type. Alipay runs payV2 on a new
 * thread and posts the result map back to mHandler, which checks the status and calls onSucceed.
 * WeChat sends a PayReq built from the parsed JSON, and its response code later goes through the
 * static setresult. The callback is held in a static field, so the most recently constructed
 * Payment decides who receives both channels' results.
 */
package com.cn.melvono.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.cn.melvono.network.GsonUtils;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

public class Payment {
    private String orderInfo;
    private int payType;
    private Activity activity;
    IWXAPI api;
    private Context context;
    Wexinbean wexinbean;
    /**
     * Tag on the Message posted from the Alipay thread; handleMessage ignores any other what
     * value.
     */
    private static final int SDK_PAY_FLAG = 1;
    public static final String RSA_PRIVATE = "";

    /**
     * Built with the no-argument Handler, so it is bound to the Looper of the thread that
     * constructs Payment. Results posted from the Alipay worker thread are handled there, which
     * lets them show a Toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // onSucceed runs before the toast. Any status other than 9000, cancel
                    // included, only shows the failure toast and never reaches onCancel.
                    wxCallback.onSucceed();
                    Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }

    };
    /**
     * Static and overwritten by each constructor, and shared with the static setresult. A Payment
     * must have been built before setresult is called.
     */
    private static WxCallback wxCallback;

    /**
     * type 1 selects WeChat and 2 selects Alipay in pay(); json is handed unchanged to whichever
     * channel runs.
     */
    public Payment(Context context, int type, String json, Activity activity, WxCallback mwxCallback) {
        payType = type;
        this.context = context;
        this.activity = activity;
        orderInfo = json;
        this.wxCallback = mwxCallback;
    }

    /**
     * Maps a WeChat response code to the shared callback. ERR_USER_CANCEL and ERR_COMM both show
     * the same toast and pass their code to onCancel. Any other code is ignored.
     */
    public static void setresult(int code) {
        switch (code) {
            case BaseResp.ErrCode.ERR_OK:
                wxCallback.onSucceed();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.show("用户已取消");
                wxCallback.onCancel(code);
                break;
            case BaseResp.ErrCode.ERR_COMM:
                ToastUtils.show("用户已取消");
                wxCallback.onCancel(code);
                break;
        }
    }

    /**
     * The app id from the parsed bean is used both to create and to register the API object before
     * sendReq. If WeChat is not installed or parsing yields null, only a toast is shown and the
     * callback is never called.
     */
    private void weipay(String json) {

        if (isWeixinAvilible(context)) {
            wexinbean = GsonUtils.getPerson(json, Wexinbean.class);
            if (wexinbean == null) {
                ToastUtils.show("支付失败");
                return;
            }
            api = WXAPIFactory.createWXAPI(context, wexinbean.getAppid());
            api.registerApp(wexinbean.getAppid());
            PayReq request = new PayReq();
            request.appId = wexinbean.getAppid();
            request.partnerId = wexinbean.getPartnerid();
            request.prepayId = wexinbean.getPrepayid();
            // Fixed value, not taken from the server JSON.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = wexinbean.getNoncestr();
            request.timeStamp = wexinbean.getTimestamp();
            request.sign = wexinbean.getSign();
            // No outcome is reported here; setresult maps WeChat response codes to the callback.
            api.sendReq(request);
        } else {
            ToastUtils.show("您还没有安装微信");
        }
    }

    public void pay() {

        // Any type other than 1 or 2 does nothing.
        if (payType == 2) {
            aliPay(orderInfo);
        } else if (payType == 1) {
            weipay(orderInfo);
        }
    }

    private void aliPay(final String orderInfo) {
        // payV2 blocks, so it runs on a new thread and the result comes back through mHandler. The
        // constructor's context is cast to Activity for PayTask, so it must be one.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask((Activity) context);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在后台线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Scans each installed package for the WeChat package name and returns false when the list is
     * null or nothing matches.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }


    public interface WxCallback {
        void onSucceed();

        void onCancel(int errCode);


    }
}
