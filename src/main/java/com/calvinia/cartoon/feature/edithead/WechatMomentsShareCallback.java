package com.calvinia.cartoon.feature.edithead;

import app.util.ShareUtils;

/**
 * Empty share callback used by onClickWeChatPyq; a finished share triggers nothing.
 */
public final class WechatMomentsShareCallback implements ShareUtils.ShareCallback {
    @Override
    public final void onShareResult(boolean success) {
    }

}
