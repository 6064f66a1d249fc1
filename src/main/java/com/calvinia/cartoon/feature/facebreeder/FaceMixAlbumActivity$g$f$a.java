/*
 * A TaskRunner callback whose onFinish does nothing when called.
 */
package com.calvinia.cartoon.feature.facebreeder;

import v7.TaskRunner;

public final class FaceMixAlbumActivity$g$f$a implements TaskRunner.Callback {
    @Override
    public final void onFinish() {
    }
}
