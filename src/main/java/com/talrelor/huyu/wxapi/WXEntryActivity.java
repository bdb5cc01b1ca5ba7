/*
 * onCreate hands the launching intent to a new API object with this activity as handler, then
 * finishes so nothing is shown. A successful auth response goes out whole on the default EventBus;
 * a failed one shows a toast, and other responses are ignored.
 */
package com.talrelor.huyu.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.talrelor.huyu.utils.Constants;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat calls back here (the SDK looks for <package>.wxapi.WXEntryActivity). A granted login's
 * answer, with its code, goes on to LoginActivity.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, Constants.WX_KEY, false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The whole SendAuth.Resp is posted, so a subscriber must take that type to read
                // its code.
                EventBus.getDefault().post(resp);
            } else {
                Toast.makeText(this, "微信授权失败", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
