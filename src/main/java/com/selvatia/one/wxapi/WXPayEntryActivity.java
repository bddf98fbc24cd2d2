/*
 * Screen that receives WeChat payment results. onCreate and onNewIntent hand the Intent to the
 * WeChat API, which calls onResp; onResp shows a message for a payment response and then closes
 * the screen.
 */
package com.selvatia.one.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selvatia.one.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okio.t_2;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
    }


    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // setIntent keeps getIntent in step with the newest Intent before it is dispatched again.
        api.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq baseReq) {
    }

    @Override
    public final void onResp(BaseResp resp) {
        // Only payment responses show a message: code 0 shows success, -1 failure and -2 cancel,
        // and any other code shows nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case 0:
                    t_2.J0(R.string.pay_success);
                    break;
                case -1:
                    t_2.J0(R.string.pay_failed);
                    break;
                case -2:
                    t_2.J0(R.string.pay_cancel);
                    break;
            }
        }
        // Runs for every response, payment or not, so each result closes the screen.
        finish();
    }

}
