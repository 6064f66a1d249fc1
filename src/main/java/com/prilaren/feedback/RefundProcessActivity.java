/*
 * Shows the current guest's refund requests in a vertical list, fetched from the feedback service
 * when the screen is created. The fetch result arrives on a callback, is dropped once the activity
 * is destroyed or finishing, and is otherwise posted to the UI thread as either a failure task or
 * a display task. A connectivity receiver is registered in onCreate and removed in onDestroy. It
 * retries the fetch whenever the network comes back while the list is still empty, so a start
 * without network recovers without user action.
 */
package com.prilaren.feedback;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listener.ApplyNewClickListener;
import listener.RefundItemCallback;

import com.prilaren.feedback.http.HttpManager;

import com.prilaren.feedback.http.response.ListRefundProgressResponse;
import com.prilaren.feedback.refund.RefundProgressAdapter;
import com.calvinia.cartoon.cn.R;

import support.FeedbackManager;
import support.NetworkChangeReceiver;
import support.ResponseCallback;

import java.util.HashMap;

import app.callback.ResultCallback;

public class RefundProcessActivity extends Activity {
    public TextView applyNewText;
    public ImageView backButton;
    public RecyclerView recyclerView;

    public RefundProgressAdapter adapter;

    public NetworkChangeReceiver connectivityReceiver;
    /**
     * Starts true, is cleared only in onCreate and is set again in onDestroy; responses check it
     * so nothing touches the views outside that window.
     */
    public boolean detached = true;

    public boolean loading = false;
    public final NetworkChangeReceiver.Listener connectivityListener = new NetworkChangeReceiver.Listener() {
        public void onConnectivityChange(boolean isNetworkConnected) {
            // Reloads only while the adapter holds no rows, so a reconnect after a successful load
            // does not fetch again.
            if (isNetworkConnected && !loading && adapter.getItemCount() == 0) {
                loadRefundProgress();
            }
        }
    };

    public final void loadRefundProgress() {
        loading = true;
        FeedbackManager manager = FeedbackManager.getInstance();
        ResultCallback<ListRefundProgressResponse> callback = new ResultCallback<ListRefundProgressResponse>() {
            @Override
            public final void onCallback(ListRefundProgressResponse listRefundProgressResponse) {
                // The request can complete after the screen is gone; without this check the posted
                // tasks would run against a destroyed activity.
                if (!detached && !isFinishing()) {
                    if (listRefundProgressResponse == null) {
                        // A null response is the failure case here; any non-null response, even
                        // one with no entries, goes to the display task.
                        runOnUiThread(new LoadFailedTask(RefundProcessActivity.this));
                    } else {
                        runOnUiThread(new ShowRefundProgressTask(RefundProcessActivity.this, listRefundProgressResponse));
                    }
                }
            }
        };
        // The request sends exactly these two keys: the app id held by FeedbackManager and its
        // current token.
        HashMap params = new HashMap<>(2);
        params.put("appId", manager.appId);
        params.put("token", manager.getToken());
        HttpManager.instance.request("https://support.feedback.example/guest/list/refund/progress", params, new ResponseCallback(callback));
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result for request 1001 closes this screen; any other result leaves it
        // open.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            finish();
        }
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_refund_process);

        // Cleared before the first load so that the load's callback is not discarded.
        detached = false;
        backButton = (ImageView) findViewById(R.id.btn_back);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        applyNewText = (TextView) findViewById(R.id.tv_apply_new);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RefundProgressAdapter();
        recyclerView.setAdapter(adapter);
        backButton.setOnClickListener(new BackClickListener(this));
        applyNewText.setOnClickListener(new ApplyNewClickListener(this));
        adapter.refundCallback = new RefundItemCallback(this);

        // 注册监听网络
        connectivityReceiver = new NetworkChangeReceiver(this, connectivityListener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);

        // Runs last, so the adapter is already attached and the receiver registered by the time a
        // result can arrive.
        loadRefundProgress();
    }

    public final void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws for a receiver that was never registered, so this runs only
        // once the receiver exists.
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        // Set after unregistering, so a response still in flight is ignored by the check in
        // onCallback.
        detached = true;
    }
}
