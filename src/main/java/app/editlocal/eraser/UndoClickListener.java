/*
 * Handles the undo button. It pops the newest segment from EraserHelper's undo stack, pushes it
 * onto the redo stack, and tells the listener for the segment's kind to remove it. Afterwards the
 * selected state of both buttons shows whether their stacks hold anything.
 */
package app.editlocal.eraser;

import android.util.Log;
import android.view.View;

import app.editlocal.upload.helper.EraserHelper;
import c.l.a.n.f.k0.segment.Segment;
import app.calvalor.task.BitmapUtils;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.LayoutEditLocalMenuEraserBinding;

public final class UndoClickListener implements View.OnClickListener {

    public final EraserEditLocalMenu menu;

    public UndoClickListener(EraserEditLocalMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        EraserHelper instance;
        // An empty stack only brings up a toast; the separate check below then undoes nothing.
        if (EraserHelper.instance.undoStack.isEmpty()) {
            String tip = menu.activity.getString(R.string.no_more_undos);
            BitmapUtils.showToast(tip);
        }
        if (!(instance = EraserHelper.instance).undoStack.isEmpty()) {
            Segment segment = instance.undoStack.pop();
            instance.redoStack.push(segment);
            // The segment is already on the redo stack before dispatch. Kind 1 goes to listener
            // and kind 2 to secondListener.
            switch (segment.kind) {
                case 1:
                    instance.listener.onItemRemoved(segment);
                    break;
                case 2:
                    instance.secondListener.onItemRemoved(segment);
                    break;
                case 3:
                    throw new NullPointerException();
            }
            Log.e("EraserHelper", "undo: undos=" + instance.undoStack.size() + ",redos =" + instance.redoStack.size());
        }
        LayoutEditLocalMenuEraserBinding menuBinding = menu.menuBinding;
        // Undo stays selected while undos remain, and redo once anything has been undone.
        menuBinding.ivUndo.setSelected(!EraserHelper.instance.undoStack.isEmpty());
        menuBinding.ivRedo.setSelected(!EraserHelper.instance.redoStack.isEmpty());
    }
}
