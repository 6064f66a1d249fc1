/*
 * Empty completion callback passed to the moments share, so completion triggers nothing.
 */
package com.calvinia.cartoon.feature.custommodel;

import app.util.ShareUtils;

public final class WeChatMomentsCallback implements ShareUtils.ShareCallback {

    @Override
    public void onShareResult(boolean success) {

    }
}
