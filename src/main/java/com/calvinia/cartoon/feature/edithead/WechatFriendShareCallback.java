/*
 * Empty share callback handed to the friend-share call in onClickWechatHy.
 */
package com.calvinia.cartoon.feature.edithead;

import app.util.ShareUtils;

public final class WechatFriendShareCallback implements ShareUtils.ShareCallback {
    @Override
    public final void onShareResult(boolean success) {
    }

}
