/*
 * Gives the magnifier view a new MagnifierFilter and initializes its renderer with the feature
 * renderer's EglCore. EraserEditLocalMenu posts it to the render view's handler when the eraser
 * menu opens.
 */
package app.editlocal.eraser;

import com.calvinia.cartoon.databinding.ActivityEditLocalBinding;
import com.calvinia.cartoon.feature.editlocal.eraser.view.MagnifierView;

import app.editlocal.upload.filter.MagnifierFilter;
import app.gl.EglCore;

public final class MagnifierInitRunnable implements Runnable {

        public final EraserEditLocalMenu menu;

        public MagnifierInitRunnable(EraserEditLocalMenu menu) {
            this.menu = menu;
        }

        @Override
        public final void run() {
            ActivityEditLocalBinding acBinding = menu.activityBinding;
            MagnifierView magnifierView = acBinding.magnifierView;
            EglCore eglCore = acBinding.featureRenderView.getFeatureRender().eglCore;
            magnifierView.filter = new MagnifierFilter();
            magnifierView.initRender(eglCore, false);
        }
    }
