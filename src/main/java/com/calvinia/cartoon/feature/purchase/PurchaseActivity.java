package com.calvinia.cartoon.feature.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.base.BaseActivity;

import app.billing.BillingStandIn;

/**
 * The pro purchase screen, opened from a feature with the "sourceFromType" code that says which.
 * The buy button asks billing; closing returns the "hasGetReward" extra (a pro item unlocked or
 * not) to a caller that waits for a result.
 */
public class PurchaseActivity extends BaseActivity {
    public int sourceFromType;
    public boolean hasGetReward;

    public static void launch(Activity activity, int sourceFromType, @Nullable String imagePath) {
        Intent intent = new Intent(activity, PurchaseActivity.class);
        intent.putExtra("sourceFromType", sourceFromType);
        intent.putExtra("imagePath", imagePath);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        adaptTopBar(findViewById(R.id.rl_top_bar));
        sourceFromType = getIntent().getIntExtra("sourceFromType", 0);
        findViewById(R.id.iv_close).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_buy).setOnClickListener(v -> BillingStandIn.purchase(this, sourceFromType, this::onPurchaseResult));
        returnResult();
    }

    public void onPurchaseResult(boolean paid) {
        if (paid) {
            hasGetReward = true;
            returnResult();
            finish();
        } else {
            Toast.makeText(this, "Purchase not completed", Toast.LENGTH_SHORT).show();
        }
    }

    private void returnResult() {
        setResult(hasGetReward ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra("hasGetReward", hasGetReward));
    }
}
