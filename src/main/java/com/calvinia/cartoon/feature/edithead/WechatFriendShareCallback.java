/*
 * Empty share callback handed to the friend-share call in onClickWechatHy.
 */
package com.calvinia.cartoon.feature.edithead;

import util.SocialShare;

public final class WechatFriendShareCallback implements SocialShare.Callback {
    @Override
    public final void onShared() {
    }

}
