/*
 * Share callback with an empty completion hook; onClickTiktok passes a fresh instance.
 */
package com.calvinia.cartoon.feature.edithead;

import app.util.ShareUtils;

public final class TiktokShareCallback implements ShareUtils.ShareCallback {
    @Override
    public final void onShareResult(boolean success) {
    }

}
