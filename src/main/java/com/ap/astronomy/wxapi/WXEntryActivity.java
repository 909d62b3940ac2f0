/*
 * wxLogin registers the app id and returns early with a toast if WeChat is not installed.
 * Otherwise it sends a SendAuth request. WeChat then starts this activity. onCreate, or
 * onNewIntent when the activity already exists, passes the intent to handleIntent, which calls
 * onReq or onResp. Only a successful auth response posts the event, and every callback finishes
 * the activity.
 */
package com.ap.astronomy.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ap.astronomy.event.WxLoginEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录: wxLogin asks WeChat for an auth code; WeChat calls back this activity, which posts
 * WxLoginEvent(code) for LoginActivity and finishes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    public static void wxLogin(Context context) {
        // The same app id string is used here and in onCreate.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the snsapi_userinfo scope and tags the request with the state value "wx_login".
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        api.sendReq(req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // Not started by WeChat (nothing to handle): just close.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled, denied or other responses post no event, so the login screen hears nothing
        // back.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WxLoginEvent(((SendAuth.Resp) resp).code));
        }
        // Finishes for every response, so the activity never stays on screen.
        finish();
    }
}
