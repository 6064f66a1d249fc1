/*
 * Handles the reply to an account reset request. On resultCode 0 it clears the stored union id,
 * nickname and avatar URL and posts PayEvent(0) on the default EventBus. A failed request or a
 * parse error posts PayEvent(1). Each post happens only when the pay client has a listener set.
 */
package app.wxpay;

import org.greenrobot.eventbus.EventBus;
import app.cartoon.main.event.PayEvent;

import h.j0;

import java.io.IOException;

import org.json.JSONObject;

public class ResetCallback implements h.g_2 {

    public final WxPayClient payClient;

    public ResetCallback(WxPayClient payClient) {
        this.payClient = payClient;
    }

    @Override
    public void onFailure(h.f_2 call, IOException e) {
        WxPayClient.PayListener listener = payClient.listener;
        if (null != listener){
            EventBus.getDefault().post(new PayEvent(1));
        }
    }

    @Override
    public void onResponse(h.f_2 call, j0 response) {
        if (null != response.h_3){
            try {
                JSONObject jsonObject = new JSONObject(response.h_3.l());
                if(jsonObject.has("resultCode")){
                    int resultCode = jsonObject.getInt("resultCode");
                    // A non-zero resultCode, like a missing body, clears nothing and posts no
                    // event, so neither case is signalled to subscribers.
                    if (resultCode == 0) {
                        // 相关数据也重置
                        WxAccountStore.getInstance().setUnionId("");
                        WxAccountStore.getInstance().setNickname("");
                        WxAccountStore.getInstance().setAvatarUrl("");

                        WxPayClient.PayListener listener = payClient.listener;
                        if (null != listener){
                            EventBus.getDefault().post(new PayEvent(0));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                WxPayClient.PayListener listener = payClient.listener;
                if (null != listener){
                    EventBus.getDefault().post(new PayEvent(1));
                }
            }
        }
    }
}
