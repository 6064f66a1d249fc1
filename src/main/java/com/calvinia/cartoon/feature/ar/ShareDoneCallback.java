/*
 * Gives ShareUtils.shareToDouyin a completion callback whose onComplete does nothing.
 */
package com.calvinia.cartoon.feature.ar;

import app.util.ShareUtils;

// no-op callback for the Douyin share
public final class ShareDoneCallback implements ShareUtils.ShareCallback {
    @Override
    public final void onShareResult(boolean success) {
    }
}
