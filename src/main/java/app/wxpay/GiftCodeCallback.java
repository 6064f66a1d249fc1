/*
 * Receives the result of a gift-code redemption request and turns it into exactly one call on the
 * CovertCodeCallback. The possible calls are network failure, success, invalid code or
 * already-used code. On success it also asks the shared WxPayClient to refresh purchase records.
 */
package app.wxpay;

import android.util.Log;

import com.calvinia.cartoon.covert.CovertCodeCallback;

import h.j0;

import java.io.IOException;

import org.json.JSONObject;

public class GiftCodeCallback implements h.g_2 {

    public final CovertCodeCallback callback;
    public final WxPayClient payClient;

    public GiftCodeCallback(WxPayClient payClient, CovertCodeCallback callback) {
        this.payClient = payClient;
        this.callback = callback;
    }

    @Override
    public void onFailure(h.f_2 call, IOException e) {
        Log.w("WxPostMan", "onResponse: fail 网络请求失败");
        callback.onNetworkFail();
    }

    @Override
    public void onResponse(h.f_2 call, j0 response) {
        if (!response.c()) {
            Log.w("WxPostMan", "onResponse: fail 收到响应，但是响应状态不是成功, code = " + response.e_4);
            callback.onNetworkFail();
            return;
        }

        // Starts at -1 so that a missing body, a missing resultCode key or a parse error all reach
        // the default branch and are reported as a network failure.
        int resultCode = -1;
        if (null != response.h_3){
            try {
                JSONObject jsonObject = new JSONObject(response.h_3.l());
                if(jsonObject.has("resultCode")){
                    resultCode = jsonObject.getInt("resultCode");
                }
                Log.w("WxPostMan", "onResponse: " + jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
                Log.w("WxPostMan", "onResponse: fail 解析响应体失败");
            }
        }

        // Example: a body of {"resultCode":-311} selects onGiftCodeConverted, while
        // {"resultCode":5} or no body at all selects onNetworkFail.
        switch (resultCode) {
            case 0:// 兑换成功，再查询一次订单记录
                // queryRecords is given null, so its outcome reaches no callback here; it only
                // updates VIP records when the pay client has a listener set.
                payClient.queryRecords(null);
                callback.onGiftCodeConvertSuccess();
                break;
            case -310:// 这是个错误的礼品码或者已经失效了
                callback.onGiftCodeInvalid();
                break;
            case -311:// 这是个已经用过的礼品码
                callback.onGiftCodeConverted();
                break;
            default:
                callback.onNetworkFail();
                break;
        }
    }
}
