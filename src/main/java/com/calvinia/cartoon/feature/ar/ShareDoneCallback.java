/*
 * Gives ShareUtil.shareToDouyin a completion callback whose onComplete does nothing.
 */
package com.calvinia.cartoon.feature.ar;

import utils.ShareUtil;

// no-op callback for the Douyin share
public final class ShareDoneCallback implements ShareUtil.Callback {
    @Override
    public final void onComplete() {
    }
}
