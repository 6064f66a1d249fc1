/*
 * Connects the result activity to its render surface. Surface creation sets surfaceReady, which
 * lets PlaybackTimerTask start ticking. Each frame draws the frame renderer's texture for
 * playTimeUs over the full viewport, using a DrawFilter that is created on first use.
 */
package app.personality;

import android.opengl.GLES20;

import com.calvinia.cartoon.feature.personality.PersonalityResultActivity;
import com.calvinia.cartoon.view.RenderSurfaceView;

import app.gl.DrawFilter;
import app.gl.EglCore;
import app.gl.GlRenderer;
import app.asset.GlUtil;

public class RenderCallback implements RenderSurfaceView.RenderListener {

    public final PersonalityResultActivity activity;

    public RenderCallback(PersonalityResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSurfaceCreated(EglCore core, GlRenderer renderer) {
        activity.surfaceReady = true;
    }

    @Override
    public int renderFrame(int width, int height) {
        // Returns -1 as the texture until the project exists, so nothing is drawn before then.
        if (activity.project == null) {
            return -1;
        }
        if (activity.drawFilter == null) {
            activity.drawFilter = new DrawFilter();
        }
        int texture = activity.frameRenderer.renderFrame(width, height, activity.playTimeUs);
        GLES20.glViewport(0, 0, width, height);
        activity.drawFilter.draw(null, null, GlUtil.identityMatrix, null, texture, true);
        return texture;
    }

    @Override
    public void onSurfaceReleased(EglCore core) {
    }

    @Override
    public void releaseRenderer() {
        activity.frameRenderer.release();
    }
}
