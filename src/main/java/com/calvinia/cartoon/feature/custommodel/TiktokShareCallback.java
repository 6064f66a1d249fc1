/*
 * Empty completion callback passed to the TikTok share, so completion triggers nothing.
 */
package com.calvinia.cartoon.feature.custommodel;

import util.SocialShareUtils;

public final class TiktokShareCallback implements SocialShareUtils.ShareCallback {

    @Override
    public void onComplete() {

    }
}
