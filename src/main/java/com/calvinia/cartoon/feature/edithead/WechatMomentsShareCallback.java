package com.calvinia.cartoon.feature.edithead;

import util.SocialShare;

/**
 * Empty share callback used by onClickWeChatPyq; a finished share triggers nothing.
 */
public final class WechatMomentsShareCallback implements SocialShare.Callback {
    @Override
    public final void onShared() {
    }

}
