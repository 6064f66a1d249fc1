package com.calvinia.cartoon.feature.purchase;

/**
 * The purchase screen as shown right after a first result (the upload screen opens it with
 * "sourceFromType" and the result's "imagePath"); it answers like PurchaseActivity.
 */
public class PurchaseGuideActivity extends PurchaseActivity {
}
