/*
 * Handles the reply to the dispatch-config request that CdnManager.loadConfig sends after a fresh
 * self version file arrives. A JSON reply with non-empty "dispatch" and "src" host names becomes
 * two https base URLs, which setOnlineUrls persists and applies. Any other reply, a parse error or
 * a failed request reapplies the manager's current endpoint, which rebuilds its URLs unchanged.
 */
package app.cdn;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.http.HttpException;
import app.net.http.HttpRequests;

public class CdnConfigCallback implements HttpRequests.Callback {
    public final CdnManager manager;
    public final CdnManager.Callback callback;

    public CdnConfigCallback(CdnManager manager, CdnManager.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String responseString) {
        if (callback != null) {
            // callback must be a CdnDispatchCallback, or this cast throws ClassCastException; with
            // a null callback the reply is ignored.
            CdnDispatchCallback dispatchCallback = (CdnDispatchCallback) callback;
            try {
                JSONObject json = new JSONObject(responseString);
                if (!json.has("dispatch") || !json.has("src")) {
                    dispatchCallback.manager.applyEndpoint(dispatchCallback.manager.currentEndpoint);
                    return;
                }
                String dis = json.getString("dispatch");
                String src = json.getString("src");
                if (!TextUtils.isEmpty(dis) && !TextUtils.isEmpty(src)) {
                    String dispatch = String.format("https://%s/", dis);
                    String dSrc = String.format("https://%s/", src);
                    dispatchCallback.manager.setOnlineUrls(dispatch, dSrc);
                } else {
                    dispatchCallback.manager.applyEndpoint(dispatchCallback.manager.currentEndpoint);
                }
            } catch (JSONException e) {
                dispatchCallback.manager.applyEndpoint(dispatchCallback.manager.currentEndpoint);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(HttpException httpException, String errorMsg) {
        // 如果服务器失败，以当前CDN为活动CDN
        manager.applyEndpoint(manager.currentEndpoint);
    }
}
