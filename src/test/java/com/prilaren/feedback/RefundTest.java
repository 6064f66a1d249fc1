/*
 * Runs the refund screens against a local FeedbackServer. One test fills the form from the list
 * screen, attaches an image through a faked picker result, submits, confirms the dialog, and
 * checks that a new list screen shows the stored refund. The others check that destroying the form
 * ends its worker thread, and that a description under ten characters is refused before any
 * loading dialog is made. await is also used by FeedbackChatTest.
 */
package com.prilaren.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calvinia.cartoon.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.function.BooleanSupplier;

import feedback.FeedbackServer;

@RunWith(RobolectricTestRunner.class)
public class RefundTest {
    private FeedbackServer server;

    @Before
    public void start() throws Exception {
        server = new FeedbackServer(0);
        System.setProperty("feedback.url", server.url());
    }

    @After
    public void stop() {
        System.clearProperty("feedback.url");
        server.stop();
    }

    /**
     * Checks the condition, then idles the looper and sleeps 20 ms, for up to 500 rounds (about
     * ten seconds). A final idle always runs. await never fails on a timeout, so callers assert
     * afterwards.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void submittedRefundShowsInTheRefundList() throws Exception {
        RefundProcessActivity list = Robolectric.buildActivity(RefundProcessActivity.class).setup().get();
        list.findViewById(R.id.tv_apply_new).performClick();
        // The list opens the form for a result, and the form is built from that same intent.
        Intent toForm = shadowOf(list).getNextStartedActivityForResult().intent;
        RefundFormActivity form = Robolectric.buildActivity(RefundFormActivity.class, toForm).setup().get();

        form.reasonBar.performClick();
        // The reason menu fills in later, so the test waits until it holds a sixth entry before
        // clicking it.
        await(() -> form.reasonMenuAddLayout.getChildCount() > 5);
        form.reasonMenuAddLayout.getChildAt(5).performClick();
        form.detailsInput.setText("Paid twice for the same VIP month");
        form.orderNumInput.setText("420000123456");
        form.refundNumInput.setText("18.8");
        form.wechatIdInput.setText("wx_user_1");
        // The permissions are granted before the add button is clicked, so the button goes on to
        // open the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RefundFormActivity.mediaPermissions);
        form.detailsAddButton.performClick();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Three bytes are registered for the picked URI, so the form can open it and read it.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // Answers the picker that the add button started, with the URI as its data.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(picked));
        await(() -> form.detailsImages.size() == 1);
        // The submit button is marked selected only once the form is complete with the image
        // attached.
        assertTrue(form.submitView.isSelected());

        form.submitView.performClick();
        // Waits until the confirmation dialog with its positive button is showing and the loading
        // dialog has closed.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive) != null
                && ShadowDialog.getLatestDialog().isShowing() && !form.loadingDialog.isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());

        // A fresh list screen must load the refund that was just submitted.
        RefundProcessActivity again = Robolectric.buildActivity(RefundProcessActivity.class).setup().get();
        await(() -> again.adapter.getItemCount() == 1 && again.recyclerView.getChildCount() == 1);
        View card = again.recyclerView.getChildAt(0);
        assertEquals("420000123456", ((TextView) card.findViewById(R.id.tv_order_num)).getText().toString());
        assertEquals(form.getString(R.string.text_wait_check_title),
                ((TextView) card.findViewById(R.id.tv_check_status)).getText().toString());
        // The single attached image is stored as one deal picture.
        assertEquals(1, again.adapter.items.get(0).refund.dealPics.size());
    }

    @Test
    public void closingTheFormEndsItsWorkerThread() throws Exception {
        // The form is created and then destroyed at once. Its worker thread gets up to two seconds
        // to end.
        RefundFormActivity form = Robolectric.buildActivity(RefundFormActivity.class).setup().destroy().get();
        form.workerThread.join(2000);
        assertFalse(form.workerThread.isAlive());
    }

    @Test
    public void descriptionUnderTenCharactersIsRefused() {
        RefundFormActivity form = Robolectric.buildActivity(RefundFormActivity.class).setup().get();
        // "too short" is nine characters, one short of the ten required.
        form.detailsInput.setText("too short");
        form.submitView.performClick();
        assertFalse(form.submitView.isSelected());
        assertEquals(View.VISIBLE, form.remindDetailsView.getVisibility());
        assertEquals(form.getString(R.string.text_remind_2), form.remindDetailsView.getText().toString());
        // The loading dialog is still null, so no submit was started.
        assertEquals(null, form.loadingDialog);
    }
}
