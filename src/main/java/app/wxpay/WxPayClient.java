/*
 * Singleton client that builds order and record requests from WxAccountStore values, encrypts each
 * JSON body before sending it through the shared HTTP client, and decrypts the "data" field of
 * replies. A decrypted order reply becomes a PayReq sent through wxApi. A record reply updates
 * BillingManager and an optional RecordCallback. context, wxApi and listener are never assigned in
 * this class. isWxAppAvailable returns false while wxApi is null, and order failures reach the
 * listener as PayView.onPayError(errorMessage).
 */
package app.wxpay;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.cartoon.main.billing.BillingManager;
import app.cartoon.main.billing.PayView;
import app.cartoon.main.view.util.CommonUtil;
import app.util.JsonUtils;
import com.fasterxml.jackson.core.JsonProcessingException;

import com.calvinia.cartoon.wechatpay.bean.WxOrderRequest;
import com.calvinia.cartoon.wechatpay.bean.WxOrderResponse;
import com.calvinia.cartoon.wechatpay.bean.WxRecordRequest;
import com.calvinia.cartoon.wechatpay.bean.WxRecordResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import h.c0;
import h.d0;
import h.f0;
import h.j0;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class WxPayClient {

    public interface PayListener { }

    /**
     * The constructor is private, so the instance created when this holder class is initialised is
     * the only WxPayClient made; createOrder and queryRecords send through it.
     */
    public static class InstanceHolder {
        public static WxPayClient instance = new WxPayClient();
    }

    public d0 httpClient;
    /**
     * Set from the decrypted order reply just before launchPay, so it holds the id of the most
     * recent order handed to wxApi.
     */
    public String orderId;
    /**
     * Passed to onPayError on the failure paths; this class only reads it, so it holds whatever
     * outside code assigned, or null.
     */
    public String errorMessage;

    public Context context;
    public IWXAPI wxApi;
    public PayListener listener;
    public boolean paying;

    private WxPayClient() {
        d0.a_2 builder = new d0().a();
        builder.a(120L, TimeUnit.SECONDS);
        builder.b(120L, TimeUnit.SECONDS);
        builder.c(120L, TimeUnit.SECONDS);
        httpClient = new d0(builder);
    }

    /**
     * Copies the server-signed fields of the order reply into a PayReq and hands it to wxApi;
     * appId and extData are fixed here rather than taken from the reply.
     */
    public static void launchPay(final WxPayClient wxPayClient, final WxOrderResponse bodyBean) {
        try {
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = bodyBean.partnerId;
            request.prepayId = bodyBean.prepayId;
            request.nonceStr = bodyBean.nonceStr;
            request.timeStamp = bodyBean.timeStamp;
            request.packageValue = bodyBean.packageValue;
            request.sign = bodyBean.sign;
            request.extData = "vlogstar data";

            wxPayClient.wxApi.sendReq(request);
        } catch (Exception exception){
            // Any exception, including one from a null wxApi or bodyBean, shows a toast with the
            // exception text, while the listener receives the errorMessage field.
            String msg = "异常：" + exception.getMessage();
            CommonUtil.showToast(msg);
            PayListener listener = wxPayClient.listener;
            if (null != listener){
                ((PayView)listener).onPayError(wxPayClient.errorMessage);
            }
        }
    }

    /**
     * Appends each params entry as &key=URL-encoded value, first adding '?' when the url has none.
     * Example: url "a" with k="x y" requests "a?&k=x+y". With null params only "a?" is requested.
     */
    public void get(String url, Map<String, String> params, h.g_2 responseCallback) {
        if (url.indexOf("?") < 0) {
            url = String.format("%s?", url);
        }
        StringBuilder builder = new StringBuilder(url);
        if (params != null) {
            Iterator<String> iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                try {
                    builder.append("&").append(key).append("=").append(URLEncoder.encode(params.get(key), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        url = builder.toString();
        f0.a_2 rb = new f0.a_2();
        rb.g(url);
        f0 request = rb.b();
        ((h.o0.g.e_2) httpClient.b(request)).j(responseCallback);
    }

    public boolean isWxAppAvailable() {
        if (wxApi == null) {
            return false;
        }
        if (wxApi.isWXAppInstalled()) {
            // Being installed is not enough; the reported support API level must also reach
            // 570425345.
            return wxApi.getWXAppSupportAPI() >= 570425345 ? true : false;
        }
        // When wxApi reports the app as not installed, the installed package list is scanned
        // case-insensitively for com.tencent.mm and the same API-level test decides. No match
        // gives false, and context must be set for this path.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> infoList = packageManager.getInstalledPackages(0);
        if (infoList != null) {
            for (int i = 0; i < infoList.size(); ++i) {
                String name = infoList.get(i).packageName;
                if (name.equalsIgnoreCase("com.tencent.mm")) {
                    return wxApi.getWXAppSupportAPI() >= 570425345 ? true : false;
                }
            }
        }
        return false;
    }

    /**
     * catid is sent as op; an empty stored union id is sent as null rather than as an empty
     * string.
     */
    public final void createOrder(int catid, String goodsid, String orderId) {
        WxOrderRequest orderRequest = new WxOrderRequest();
        orderRequest.op = catid;
        orderRequest.deviceCode = WxAccountStore.getInstance().getDeviceCode();
        orderRequest.goodsId = goodsid;

        String unionId = WxAccountStore.getInstance().getUnionId();
        if (TextUtils.isEmpty(unionId)) {
            unionId = null;
        }
        orderRequest.unionId = unionId;
        orderRequest.orderId = orderId;

        // Only resultCode 0 with non-empty "data" that decrypts and maps to a WxOrderResponse
        // records orderId and launches payment. Example: {"resultCode":-1} calls onPayError and
        // toasts -1, while resultCode 0 with no "data" ends with no callback.
        InstanceHolder.instance.post("order", orderRequest, new h.g_2() {
            @Override
            public void onFailure(h.f_2 call, IOException e) {
                PayListener listener = WxPayClient.this.listener;
                if (null != listener) {
                    ((PayView) listener).onPayError(errorMessage);
                }
            }

            @Override
            public void onResponse(h.f_2 call, j0 response) {
                // A false response.c() reports errorMessage before any body is read.
                if (!response.c()) {
                    PayListener listener = WxPayClient.this.listener;
                    if (null != listener) {
                        ((PayView) listener).onPayError(errorMessage);
                    }
                    return;
                }
                if (null != response.h_3){
                    try {
                        JSONObject jsonObject = new JSONObject(response.h_3.l());
                        WxOrderResponse wxOrderResponse = null;
                        if (jsonObject.has("resultCode") && jsonObject.getInt("resultCode") == 0) {
                            if (jsonObject.has("data")) {
                                String encryptData = jsonObject.getString("data");
                                if (!TextUtils.isEmpty(encryptData)) {
                                    String decryptStr = CommonUtil.decryptData(encryptData);
                                    if (!TextUtils.isEmpty(decryptStr)) {

                                        wxOrderResponse = JsonUtils.fromJson(decryptStr, WxOrderResponse.class);
                                        if (null != wxOrderResponse) {
                                            WxPayClient.this.orderId = wxOrderResponse.orderId;
                                            launchPay(WxPayClient.this, wxOrderResponse);
                                        } else {
                                            // A decrypted string that maps to null only shows a
                                            // toast; the listener gets no onPayError on this path.
                                            CommonUtil.showToast("订单错误");
                                        }
                                    }
                                }
                            }
                        } else {
                            PayListener listener = WxPayClient.this.listener;
                            if (null != listener) {
                                ((PayView) listener).onPayError(errorMessage);
                            }
                            CommonUtil.showToast("订单错误:" + jsonObject.getInt("resultCode"));
                        }
                    } catch (Exception e) {
                        // Parse, decryption and listener-cast errors end here with only a stack
                        // trace.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Serialises body to JSON, AES-encrypts its UTF-8 bytes with the fixed key, and Base64-encodes
     * the result without line breaks. That text is added under the name "data" to a request for
     * the base address plus url, with the X-App-Edition and X-OS headers. A serialisation failure
     * or empty JSON returns before any request, so responseCallback is then never called.
     */
    public void post(String url, Object body, h.g_2 responseCallback) {
        String content;
        try {
            content = JsonUtils.toJson(body);
        } catch (JsonProcessingException e) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String data = null;
        if (null != content) {
            byte[] encrypted = null;
            try {
                // An encryption failure is swallowed here, leaving encrypted null for the Base64
                // step that follows.
                encrypted = CommonUtil.aesEncrypt(content.getBytes("utf-8"), "YOUR_ENCRYPT_KEY".getBytes("utf-8"));
            } catch (Exception exception) { }
            data = Base64.encodeToString(encrypted, Base64.NO_WRAP);
        }

        // An empty encoded result also returns without sending, so responseCallback is not called.
        if (TextUtils.isEmpty(data)) {
            return;
        }

        // url is a path under the fixed base address; for example, "record" is sent to that base
        // followed by record.
        url = String.format("%s%s", "https://wxpay.server.example/wxtoonhub/", url);
        c0.a_2 builder = new c0.a_2();
        builder.c(c0.c_4);
        builder.a("data", data);
        c0 requestBody = builder.b();

        f0.a_2 requestBuilder = new f0.a_2();
        requestBuilder.g(url);
        requestBuilder.c("X-App-Edition", "10");
        requestBuilder.c("X-OS", "a");
        requestBuilder.e(requestBody);
        f0 request = requestBuilder.b();

        ((h.o0.g.e_2) httpClient.b(request)).j(responseCallback);
    }

    /**
     * Requests purchase records for the stored device code and union id; callback may be null, as
     * GiftCodeCallback passes. BillingManager.updateVipRecords runs only while a listener is set,
     * but callback is told of success whenever a record response was mapped.
     */
    public void queryRecords(final WxPayHelper.RecordCallback callback) {
        WxRecordRequest recordRequest = new WxRecordRequest();
        recordRequest.deviceCode = WxAccountStore.getInstance().getDeviceCode();
        recordRequest.unionId = WxAccountStore.getInstance().getUnionId();
        InstanceHolder.instance.post("record", recordRequest, new h.g_2() {
            @Override
            public void onFailure(h.f_2 call, IOException e) {
                // A failed request reaches only callback; BillingManager and the listener are left
                // untouched.
                if (null != callback) {
                    callback.onLoadFailed();
                }
            }

            @Override
            public void onResponse(h.f_2 call, j0 response) {
                WxRecordResponse recordResponse = null;
                try {
                    if (null != response.h_3){
                        JSONObject jsonObject = new JSONObject(response.h_3.l());
                        if(jsonObject.has("resultCode")){
                            int resultCode = jsonObject.getInt("resultCode");
                            if (resultCode == 0) {
                                if(jsonObject.has("data")) {
                                    String encryptData = jsonObject.getString("data");
                                    if (!TextUtils.isEmpty(encryptData)) {
                                        String decryptStr = CommonUtil.decryptData(encryptData);
                                        if (!TextUtils.isEmpty(decryptStr)) {
                                            Log.e("Billing", "onQueryPurchasesResponse: " + decryptStr);
                                            recordResponse = JsonUtils.fromJson(decryptStr, WxRecordResponse.class);
                                            if (null != recordResponse) {
                                                PayListener listener = WxPayClient.this.listener;
                                                if (null != listener){
                                                    BillingManager.updateVipRecords(recordResponse.record);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Clearing here means an exception after mapping, such as one thrown by
                    // updateVipRecords, is reported as onLoadFailed even though records were read.
                    recordResponse = null;
                }
                // Every outcome but a mapped response, including a missing body, a non-zero
                // resultCode or empty "data", ends in onLoadFailed when a callback was given.
                WxRecordResponse response1 = recordResponse;
                if (null != response1) {
                    if (null != callback) {
                        callback.onRecordsLoaded(response1.record);
                    }
                } else {
                    if (null != callback) {
                        callback.onLoadFailed();
                    }
                }
            }
        });
    }
}
