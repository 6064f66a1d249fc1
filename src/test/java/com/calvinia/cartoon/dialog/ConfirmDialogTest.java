/*
 * Shows a ConfirmDialog on a bare AppCompat activity with listeners that record each press, then
 * clicks the negative and the positive button. It checks that each listener was called with its
 * own button index, 0 and 1, in click order, and that the dismiss in the positive listener closed
 * the dialog.
 */
package com.calvinia.cartoon.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.calvinia.cartoon.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @Test
    public void eachButtonTellsItsOwnListener() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> pressed = new ArrayList<>();
        ConfirmDialog dialog = new ConfirmDialog(activity)
                .setMessage("Exit?")
                .setNegativeButton("Cancel", (d, which) -> pressed.add("cancel " + which))
                .setPositiveButton("Exit", (d, which) -> {
                    pressed.add("exit " + which);
                    d.dismiss();
                });
        dialog.show();
        dialog.findViewById(R.id.tv_negative).performClick();
        dialog.findViewById(R.id.tv_positive).performClick();
        // The order of the list shows that the negative listener ran first.
        assertEquals(List.of("cancel 0", "exit 1"), pressed);
        assertFalse(dialog.isShowing());
    }
}
