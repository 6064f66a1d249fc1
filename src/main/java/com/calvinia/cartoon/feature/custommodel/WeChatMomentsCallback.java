/*
 * Empty completion callback passed to the moments share, so completion triggers nothing.
 */
package com.calvinia.cartoon.feature.custommodel;

import util.SocialShareUtils;

public final class WeChatMomentsCallback implements SocialShareUtils.ShareCallback {

    @Override
    public void onComplete() {

    }
}
