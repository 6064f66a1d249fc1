/*
 * Empty completion callback passed to the TikTok share, so completion triggers nothing.
 */
package com.calvinia.cartoon.feature.custommodel;

import app.util.ShareUtils;

public final class TiktokShareCallback implements ShareUtils.ShareCallback {

    @Override
    public void onShareResult(boolean success) {

    }
}
