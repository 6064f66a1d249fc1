/*
 * Share callback with an empty completion hook; onClickTiktok passes a fresh instance.
 */
package com.calvinia.cartoon.feature.edithead;

import util.SocialShare;

public final class TiktokShareCallback implements SocialShare.Callback {
    @Override
    public final void onShared() {
    }

}
