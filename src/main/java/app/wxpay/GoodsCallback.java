/*
 * Handles the reply to a goods-list request. When the JSON resultCode is 0 and the "data" string
 * decrypts and maps to a WxGoodsResponse, its goods go to the pay client's listener, cast to
 * PayView. Every other outcome, including a failed request, ends with no callback at all.
 */
package app.wxpay;

import android.text.TextUtils;

import app.cartoon.main.billing.PayView;
import app.cartoon.main.view.util.CommonUtil;
import app.util.JsonUtils;

import com.calvinia.cartoon.wechatpay.bean.WxGoodsResponse;

import h.j0;

import java.io.IOException;

import org.json.JSONObject;

public class GoodsCallback implements h.g_2 {

    public final WxPayClient payClient;

    public GoodsCallback(WxPayClient payClient) {
        this.payClient = payClient;
    }

    @Override
    public void onFailure(h.f_2 call, IOException e) {
    }

    @Override
    public void onResponse(h.f_2 call, j0 response) {
        if (null != response.h_3){
            try {
                JSONObject jsonObject = new JSONObject(response.h_3.l());
                WxGoodsResponse goodsResponse = null;
                if(jsonObject.has("resultCode")){
                    int resultCode = jsonObject.getInt("resultCode");
                    if (resultCode == 0) {
                        if(jsonObject.has("data")) {
                            String encryptData = jsonObject.getString("data");
                            // Each stage stops silently on an empty value: an empty "data" string
                            // skips decryption, and an empty decrypted string skips the JSON
                            // mapping.
                            if (!TextUtils.isEmpty(encryptData)) {
                                String decryptStr = CommonUtil.decryptData(encryptData);
                                if (!TextUtils.isEmpty(decryptStr)) {
                                    goodsResponse = JsonUtils.fromJson(decryptStr, WxGoodsResponse.class);
                                    if (null != goodsResponse) {
                                        // The listener is read from payClient when the reply is
                                        // handled, so whichever listener is set at that moment
                                        // receives the goods; a null listener means they are
                                        // dropped.
                                        WxPayClient.PayListener listener = payClient.listener;
                                        if (null != listener){
                                            ((PayView)listener).onGoodsLoaded(goodsResponse.goods);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Parse, decryption and mapping errors end here with only a stack trace, as does a
                // listener that is not a PayView, since that cast happens inside the try.
                e.printStackTrace();
            }
        }
    }
}
