/*
 * Runs a refund request form: a reason picked from a drop-down menu, a free-text description, up
 * to three evidence images and three order screenshots, an order number, an amount and a contact
 * ID. onCreate starts a worker HandlerThread, binds the views, fills the reason menu with five
 * built-in reasons and requests a remote reason list. Every text or image change re-runs
 * validateForm(false), which sets the submit button's selected state. Picking an image goes from a
 * permission check to the system content picker, then to ImageCopyTask on a background thread, and
 * finally to a UI-thread insert of a card keyed by a random UUID. Network and background results
 * reach the UI only through runOnUiIfAlive, and the form is saved as a JSON draft on back
 * navigation.
 */
package com.prilaren.feedback;

import com.calvinia.cartoon.App;
import app.util.AlignMath;
import app.ui.click.ViewClickUtils;
import common.NetworkUtils;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import refundform.DetailsAreaMeasureTask;
import refundform.DetailsImageClickListener;
import refundform.EvidenceAreaMeasureTask;
import refundform.EvidenceImageClickListener;
import refundform.ExampleDismissAction;
import refundform.KeyboardChangeListener;
import refundform.ReasonListCallback;
import refundform.ReasonMenuSetupTask;
import refundform.SubmitTask;
import refundform.UploadFailureTask;
import refundform.WorkerInitTask;

import com.fasterxml.jackson.core.JsonProcessingException;
import app.util.DensityUtils;
import com.prilaren.feedback.http.response.WechatRefundReasonResponse;
import com.prilaren.feedback.refund.model.WechatRefund;
import com.prilaren.feedback.view.RefundImgCardView;
import com.calvinia.cartoon.cn.R;

import support.FeedbackManager;
import feedbackapi.ReasonResponseCallback;

import com.prilaren.feedback.http.HttpManager;
import feedbackhttp.DataCodec;
import feedbackhttp.ErrorType;
import feedbackhttp.ResponseCallback;

import dialog.ClickListenerWrapper;
import dialog.ExampleDialog;
import app.dialog.ActionDialog;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.dialog.LoadingDialog;

import com.prilaren.feedback.keyboard.KeyboardStateWatcher;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Semaphore;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import utils.FileUtils;
import app.util.JsonUtils;
import permission.PermissionRecorder;

/**
 * Implements View.OnClickListener itself, so every clickable control in the form shares onClick,
 * which tells them apart by identity.
 */
public class RefundFormActivity extends Activity implements View.OnClickListener {
    /**
     * The two permission request codes also tell which image area should receive the picked image;
     * the album code only marks the picker result.
     */
    private static final int REQ_CODE_PERMISSION_ADD_EVI_IMG = 10001;
    private static final int REQ_CODE_PERMISSION_ADD_DETAILS_IMG = 10002;
    private static final int REQ_CODE_ALBUM_SELECT = 10003;

    /**
     * Requested on API levels 22 to 32; on 33 and above requestImagePick uses mediaPermissions
     * instead.
     */
    public static final String[] storagePermissions = {
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    @RequiresApi(api = 33)
    public static final String[] mediaPermissions = {
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO
    };

    /**
     * Edge length in pixels of the square cards made by addEvidenceImage and addDetailsImage; both
     * fields stay 0 until something assigns them.
     */
    public int evidenceImageSize;
    public int detailsImageSize;

    // 资源存储主目录(目前等于App数据目录)
    public String appDataDir;

    public boolean submitting;

    /**
     * Created lazily under the name "SP_NAME" by saveRefundDraft and SubmitSuccessTask, so both
     * write their flags to the same store.
     */
    public SharedPreferences prefs;
    /**
     * Shown just before a permission request and hidden again as soon as
     * onRequestPermissionsResult runs, whatever the result.
     */
    public RelativeLayout permissionTipsLayout;
    /**
     * Holds the add button that started the current pick; ImageAddTask compares it by identity to
     * choose the area, so a newer pick overwrites an older one.
     */
    public View pendingImageTarget;

    public ViewGroup rootView;
    public ScrollView scrollView;

    public ImageView backButton;
    public RelativeLayout reasonBar;
    public RelativeLayout reasonBarInMenu;
    public EditText detailsInput;
    public TextView detailsCountText;
    public TextView evidenceCountText;
    public TextView orderDetailsCountText;
    public TextView orderDetailsTipText;
    public LinearLayout evidenceContainer;
    public LinearLayout orderDetailsContainer;
    public ImageView evidenceAddButton;
    public ImageView detailsAddButton;

    // 输入项集合
    public final LinkedHashMap<Object, String> evidenceImages = new LinkedHashMap<>();
    public final LinkedHashMap<Object, String> detailsImages = new LinkedHashMap<>();

    // 上传本地路径和线上图片链接 URL 列表
    public final ArrayList<String> otherPicPaths = new ArrayList<>();
    public final ArrayList<String> dealPicPaths = new ArrayList<>();

    public FrameLayout reasonMenuFrame;
    public LinearLayout reasonMenuLayout;
    public LinearLayout reasonMenuAddLayout;
    /**
     * Built on the first opening of the menu and reused afterwards, so its start and end heights
     * stay fixed at the values measured that first time.
     */
    public ValueAnimator menuAnimator;
    public TextView reasonInput;
    public TextView reasonTextInMenu;
    public EditText orderNumInput;
    public EditText refundNumInput;
    public TextView yuanText;
    // 微信号
    public EditText wechatIdInput;
    public LinearLayout exampleLayout;

    // 表单校验提示
    public TextView remindReasonView;
    public TextView remindDetailsView;
    public TextView remindOrderNumView;
    public TextView remindRefundNumView;
    public TextView remindOrderDetailsView;
    public TextView remindWechatView;

    public TextView submitView;

    // 表单文字输入框获得焦点时
    public EditText focusedEditText;
    public LoadingDialog loadingDialog;

    /**
     * Returns false so the EditText still gets the touch for its own focus and cursor handling; it
     * only records which field was pressed.
     */
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (v instanceof EditText) {
                    focusedEditText = (EditText) v;
                }
            }
            return false;
        }
    };
    /**
     * One watcher is shared by the description, order number and contact fields, so onTextChanged
     * uses focusedEditText to decide whether the description counter should change.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            if (focusedEditText == RefundFormActivity.this.detailsInput) {
                // The counter changes only up to 100 characters; at 101 characters the label keeps
                // showing 100.
                if (s.length() <= 100) {
                    detailsCountText.setText(getString(R.string.text_details_num, s.length()));
                }
            }
        }

        @Override
        public final void afterTextChanged(Editable s) {
            // Passes false so no reminder is shown while the user types; onClick later reads the
            // selected state to choose between submitting and highlighting errors.
            submitView.setSelected(validateForm(false));
        }
    };

    public Handler workerHandler;
    public HandlerThread workerThread;

    // 正在进行的上传任务数量
    public int pendingUploads;
    public final Semaphore uploadPermits = new Semaphore(2);

    public WechatRefund refundRequest;
    /**
     * Starts true, so runOnUiIfAlive drops every task until onCreate clears it.
     */
    public boolean destroyed = true;

    /**
     * On each ACTION_DOWN it hides the keyboard when the tap lands outside the focused EditText,
     * and closes the reason menu when the tap lands outside reasonMenuLayout; the event is always
     * passed on.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            boolean mIsShouldHideInput = false;
            if (v instanceof EditText) {
                int[] l = {0, 0};
                v.getLocationInWindow(l);
                // The field's window rectangle is compared with strict inequalities, so a tap
                // exactly on an edge pixel counts as outside and hides the keyboard.
                int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
                mIsShouldHideInput = !(ev.getX() > left && ev.getX() < right &&
                    ev.getY() > top && ev.getY() < bottom);
            }
            if (mIsShouldHideInput) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);
                }
                // This path returns before the menu check, so a tap that only dismisses the
                // keyboard leaves an open reason menu as it is.
                v.clearFocus();
                return super.dispatchTouchEvent(ev);
            }
            // 没有焦点的时候
            if (!(v instanceof EditText)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);
                }
            }

            int[] l = {0, 0};
            reasonMenuLayout.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + reasonMenuLayout.getHeight(), right = left + reasonMenuLayout.getWidth();
            boolean clickInsideMenu = (ev.getX() > left && ev.getX() < right
                && ev.getY() > top && ev.getY() < bottom);

            // Closing goes through toggleReasonMenu, which does nothing while the opening
            // animation is still running.
            if (!clickInsideMenu) {
                toggleReasonMenu(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_form);

        // Must be cleared before any runOnUiIfAlive call below; otherwise the menu setup task at
        // the reason list step would be dropped.
        destroyed = false;

        workerThread = new HandlerThread("RefundForm");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());

        // Prefers the external app files directory when storage is mounted and falls back to
        // internal files; if both are null, appDataDir stays null and saveRefundDraft and
        // buildImageUrl return early.
        File gpuMgmtDir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            gpuMgmtDir = App.context.getExternalFilesDir("");
        }
        if (gpuMgmtDir == null) {
            gpuMgmtDir = App.context.getFilesDir();
        }
        if (gpuMgmtDir != null) {
            appDataDir = gpuMgmtDir.getAbsolutePath();
        }

        rootView = findViewById(R.id.root_view);

        scrollView = findViewById(R.id.scroll_view);
        backButton = findViewById(R.id.btn_back);
        reasonBar = findViewById(R.id.rl_reason_bar);
        reasonBarInMenu = findViewById(R.id.rl_reason_bar_in_menu);
        detailsInput = findViewById(R.id.et_details_content);
        detailsCountText = findViewById(R.id.tv_details_num);

        evidenceCountText = findViewById(R.id.tv_evi_num);
        orderDetailsCountText = findViewById(R.id.tv_order_details_num);
        orderDetailsTipText = findViewById(R.id.tv_order_details_tip);

        // 图片输入区
        evidenceContainer = findViewById(R.id.ll_evi_img_area);
        orderDetailsContainer = findViewById(R.id.ll_order_details_bar);
        evidenceAddButton = findViewById(R.id.cv_evidence_empty);
        detailsAddButton = findViewById(R.id.cv_details_empty);

        // 其他输入项
        reasonMenuFrame = findViewById(R.id.fl_refund_reason_menu);
        reasonMenuLayout = findViewById(R.id.ll_refund_reason_menu);
        reasonMenuAddLayout = findViewById(R.id.ll_refund_reason_menu_add);
        reasonInput = findViewById(R.id.tv_refund_reason);
        reasonTextInMenu = findViewById(R.id.tv_refund_reason_in_menu);
        orderNumInput = findViewById(R.id.et_order_num);
        refundNumInput = findViewById(R.id.et_refund_num);
        yuanText = findViewById(R.id.tv_yuan);
        wechatIdInput = findViewById(R.id.et_vx_num);
        exampleLayout = findViewById(R.id.ll_show_example);

        // 填写不正确/未填写提示
        remindReasonView = findViewById(R.id.tv_remind_reason);
        remindDetailsView = findViewById(R.id.tv_remind_details);
        remindOrderNumView = findViewById(R.id.tv_remind_order_num);
        remindRefundNumView = findViewById(R.id.tv_remind_refund_num);
        remindOrderDetailsView = findViewById(R.id.tv_remind_order_details);
        remindWechatView = findViewById(R.id.tv_remind_vx);

        submitView = findViewById(R.id.tv_submit);
        permissionTipsLayout = findViewById(R.id.rl_permission_tips);

        // The built-in reasons fill the menu at once; onCreate runs on the UI thread, so
        // runOnUiThread runs ReasonMenuSetupTask right away rather than queueing it.
        WechatRefundReasonResponse refundReasonConfig = new WechatRefundReasonResponse();
        refundReasonConfig.reasons = Arrays.asList(
                new WechatRefundReasonResponse.WechatRefundReasonConfig("重复扣款"),
                new WechatRefundReasonResponse.WechatRefundReasonConfig("付款后未能成功解锁VIP资源"),
                new WechatRefundReasonResponse.WechatRefundReasonConfig("对商品或服务不满意"),
                new WechatRefundReasonResponse.WechatRefundReasonConfig("存在应用BUG"),
                new WechatRefundReasonResponse.WechatRefundReasonConfig("其他原因")
        );
        runOnUiIfAlive(new ReasonMenuSetupTask(this, refundReasonConfig));
        FeedbackManager feedbackManager = FeedbackManager.getInstance();
        ReasonListCallback b = new ReasonListCallback(this);
        // The reason list request carries only appId; the reply is handed to ReasonListCallback
        // through the ReasonResponseCallback wrapper.
        HashMap map = new HashMap(1);
        map.put("appId", feedbackManager.appId);
        HttpManager instance = HttpManager.instance;
        instance.request("https://support.refund-service.example/guest/list/refund/reason", map, new ReasonResponseCallback(b));

        detailsCountText.setText(getString(R.string.text_details_num, 0));
        // Posted rather than run directly, so the measure tasks run after the containers have gone
        // through layout.
        evidenceContainer.post(new EvidenceAreaMeasureTask(this));
        evidenceCountText.setText(getString(R.string.img_dvi_num, 0));

        orderDetailsContainer.post(new DetailsAreaMeasureTask(this));
        orderDetailsCountText.setText(getString(R.string.img_dvi_num, 0));

        backButton.setOnClickListener(this);
        reasonBar.setOnClickListener(this);
        reasonBarInMenu.setOnClickListener(this);
        reasonMenuFrame.setOnClickListener(this);
        evidenceAddButton.setOnClickListener(this);
        detailsAddButton.setOnClickListener(this);
        exampleLayout.setOnClickListener(this);
        submitView.setOnClickListener(this);

        detailsInput.setOnTouchListener(touchListener);
        orderNumInput.setOnTouchListener(touchListener);
        refundNumInput.setOnTouchListener(touchListener);
        wechatIdInput.setOnTouchListener(touchListener);

        detailsInput.addTextChangedListener(textWatcher);
        orderNumInput.addTextChangedListener(textWatcher);
        // The amount field gets DecimalTextWatcher instead of the shared watcher; that watcher
        // calls validateForm itself after normalizing the text.
        refundNumInput.addTextChangedListener(new DecimalTextWatcher(refundNumInput));
        wechatIdInput.addTextChangedListener(textWatcher);

        new KeyboardStateWatcher(getWindow().getDecorView(), new KeyboardChangeListener(this));

        // Posted last, so WorkerInitTask runs on the worker thread after all views and listeners
        // are set up.
        workerHandler.post(new WorkerInitTask(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Setting the flag makes later runOnUiIfAlive calls, such as those from network callbacks,
        // skip their UI work.
        destroyed = true;
        workerThread.quitSafely();
    }

    @Override
    public final void onBackPressed() {
        // The draft is written before the default handling finishes the activity.
        saveRefundDraft();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // A repeated tap on the same view is ignored.
        if (ViewClickUtils.isFastClick(v)) {
            return;
        }
        if (v == backButton) {
            saveRefundDraft();
            finish();
        } else if (v == reasonBar || v == reasonBarInMenu) {
            // The menu opens when its frame is hidden and closes when it is visible.
            toggleReasonMenu(reasonMenuFrame.getVisibility() != View.VISIBLE);
        }  else if (v == evidenceAddButton) {
            requestImagePick(REQ_CODE_PERMISSION_ADD_EVI_IMG);
        } else if (v == detailsAddButton) {
            requestImagePick(REQ_CODE_PERMISSION_ADD_DETAILS_IMG);
        } else if (v == exampleLayout) {
            ExampleDialog exampleDialog = new ExampleDialog(rootView, this);
            ExampleDismissAction clickListener = new ExampleDismissAction(this, exampleDialog);
            exampleDialog.closeButton.setOnClickListener(new ClickListenerWrapper(clickListener));
        } else if (v == submitView) {
            // Submission starts only when the button is selected, which means the last validation
            // passed, and no loading dialog is showing; this blocks a second submit while one is
            // in flight.
            if (submitView.isSelected() && !(loadingDialog != null && loadingDialog.isShowing())) {
                // 提交
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                }
                loadingDialog.show();
                submitting = false;
                new Thread(new SubmitTask(this)).start();
            } else {
                // An invalid form shows every failing reminder and scrolls to the first one
                // instead.
                validateForm(true);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The tips overlay shown by requestImagePick is removed before the result is checked.
        permissionTipsLayout.setVisibility(View.GONE);
        // One denied permission shows a toast and stops; an empty result array, as from a
        // cancelled request, passes the loop and opens the picker.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, R.string.text_no_permission_for_album, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The request code that started the permission request decides which area the picked image
        // goes to, the same way as the tail of requestImagePick.
        if (requestCode == REQ_CODE_PERMISSION_ADD_EVI_IMG) {
            pendingImageTarget = evidenceAddButton;
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, REQ_CODE_ALBUM_SELECT);
        } else if (requestCode == REQ_CODE_PERMISSION_ADD_DETAILS_IMG) {
            pendingImageTarget = detailsAddButton;
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, REQ_CODE_ALBUM_SELECT);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data changes nothing.
        if (resultCode != RESULT_OK) return;
        if (data == null) return;
        // 选择图片
        if (requestCode == REQ_CODE_ALBUM_SELECT && data.getData() != null) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.show();
            // The copy runs on a plain new thread so file I/O stays off the UI thread;
            // ImageAddTask hides the loading dialog afterwards.
            new Thread(new ImageCopyTask(this, data)).start();
        }
    }

    /**
     * Removes the directory at the files path joined with "feedback/compress", then reports the
     * error on the UI thread unless the activity is gone.
     */
    public static void handleUploadError(RefundFormActivity activity, ErrorType errorType) {
        File dir = new File(activity.getFilesDir().getAbsolutePath() + "/feedback/compress");
        if (dir.exists()) {
            FileUtils.delete(dir);
        }
        activity.runOnUiIfAlive(new UploadFailureTask(activity, errorType));
    }

    /**
     * Saves the current form to appDataDir/adrefund/wxrefund.json and sets REFUND_HISTORY to true;
     * it does nothing without a data directory or while uploads are pending.
     */
    public final void saveRefundDraft() {
        if (TextUtils.isEmpty(appDataDir)) {
            return;
        }
        if (pendingUploads != 0) {
            return;
        }
        WechatRefund refund = new WechatRefund();
        refund.refundReason = reasonInput.getText().toString();
        refund.refundReasonDetail = detailsInput.getText().toString();
        for (Map.Entry<Object, String> e : evidenceImages.entrySet()) {
            refund.otherPics.add(e.getValue());
        }
        refund.wxorderNum = orderNumInput.getText().toString();
        try {
            // An empty or non-numeric amount makes Float.valueOf throw, so the draft stores 0; an
            // empty field is saved as 0.0.
            refund.wxorderMoney = Float.valueOf(refundNumInput.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            refund.wxorderMoney = 0f;
        }
        for (Map.Entry<Object, String> e : detailsImages.entrySet()) {
            refund.dealPics.add(e.getValue());
        }
        refund.wxid = wechatIdInput.getText().toString();
        try {
            String jsonString = JsonUtils.toJson(refund);
            // A failed write is only logged, and the REFUND_HISTORY flag below is still set.
            FileUtils.writeString(jsonString, appDataDir + "/adrefund/wxrefund.json");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (prefs == null) {
            prefs = getSharedPreferences("SP_NAME", MODE_PRIVATE);
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("REFUND_HISTORY", true);
        edit.apply();
    }

    /**
     * Maps a path to a file of the same name under appDataDir/adrefund/img; for example
     * "/x/y/a.png" gives appDataDir + "/adrefund/img/a.png".
     */
    public static String buildImageUrl(RefundFormActivity activity, String path) {
        if (TextUtils.isEmpty(activity.appDataDir) || path == null) {
            return "";
        }
        String[] split = path.split("/");
        // "/".split("/") yields an empty array and returns "", while "" yields one empty element
        // and gives the bare img directory path with a trailing slash.
        if (split.length > 0) {
            String name = split[split.length - 1];
            return activity.appDataDir + "/adrefund/img/" + name;
        }
        return "";
    }

    /**
     * Adds an evidence image card; the container holds three children besides the cards, so
     * childCount - 3 is both the number of cards already shown and the insert position.
     */
    public static void addEvidenceImage(RefundFormActivity activity, String path) {
        int index = activity.evidenceContainer.getChildCount() - 3;
        // With three cards, index is 3 and the fourth image is dropped; a container with fewer
        // than three children also drops it.
        if (index < 0 || index > 2) return;
        RefundImgCardView card = new RefundImgCardView(activity);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(activity.evidenceImageSize, activity.evidenceImageSize);
        p.rightMargin = DensityUtils.dp2px(10f);
        card.setLayoutParams(p);
        card.setOnClickListener(new EvidenceImageClickListener(activity));
        // Inserting at index places each new card after the earlier ones and before the three
        // fixed children; for example, the first card goes in at position 0 when childCount is 3.
        activity.evidenceContainer.addView(card, index);
        card.setImgPath(path);
        activity.evidenceCountText.setText(activity.getString(R.string.img_dvi_num, index + 1));
        // The third card (index 2) hides the add button, so the user cannot start a fourth pick.
        if (index == 2) {
            activity.evidenceAddButton.setVisibility(View.GONE);
        }
        // The random UUID is both the card's tag and the map key, so the card view and its path
        // can be matched by tag.
        Object tag = UUID.randomUUID();
        card.setTag(tag);
        activity.evidenceImages.put(tag, path);
        // Evidence images are not required by validateForm, but the state is refreshed anyway so
        // the button matches the whole form.
        activity.submitView.setSelected(activity.validateForm(false));
    }

    /**
     * Adds an order screenshot card using the same index rules as addEvidenceImage; at least one
     * screenshot is required for the form to be valid.
     */
    public static void addDetailsImage(RefundFormActivity activity, String path) {
        int index = activity.orderDetailsContainer.getChildCount() - 3;
        if (index < 0 || index > 2) return;
        RefundImgCardView card = new RefundImgCardView(activity);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(activity.detailsImageSize, activity.detailsImageSize);
        p.rightMargin = DensityUtils.dp2px(10f);
        card.setLayoutParams(p);
        card.setOnClickListener(new DetailsImageClickListener(activity));
        activity.orderDetailsContainer.addView(card, index);
        card.setImgPath(path);
        activity.orderDetailsCountText.setText(activity.getString(R.string.img_dvi_num, index + 1));
        if (index == 2) {
            activity.detailsAddButton.setVisibility(View.GONE);
        }
        Object tag = UUID.randomUUID();
        card.setTag(tag);
        activity.detailsImages.put(tag, path);
        activity.submitView.setSelected(activity.validateForm(false));
    }

    // 将提示控件的坐标转换到滚动内容的坐标系后滚动过去
    public final void scrollToView(TextView remindView) {
        // Builds the ancestor chains of remindView and of the scroll content, counts their shared
        // ancestors from the root end, maps a point up to the deepest shared ancestor and then
        // down into the scroll content, and uses the result as the scroll offset.
        View current = remindView;
        // The point starts at the top centre of the reminder, so the scroll brings the reminder's
        // top edge to the top of the viewport.
        PointF point = new PointF(remindView.getWidth() / 2.0F, 0.0F);
        View scrollContent = scrollView.getChildAt(0);
        // The scratch array in NetworkUtils is shared between calls, so this must only run on one
        // thread at a time, as it does from UI-thread validation.
        if (NetworkUtils.tempPoint == null) {
            NetworkUtils.tempPoint = new float[2];
        }
        float[] coords = NetworkUtils.tempPoint;
        coords[0] = point.x;
        coords[1] = point.y;
        ArrayList<View> fromChain = new ArrayList<>();
        fromChain.add(remindView);
        while (current.getParent() != null && current.getParent() instanceof View) {
            current = (View) current.getParent();
            fromChain.add(current);
        }
        ArrayList<View> toChain = new ArrayList<>();
        toChain.add(scrollContent);
        while (scrollContent.getParent() != null && scrollContent.getParent() instanceof View) {
            scrollContent = (ViewGroup) scrollContent.getParent();
            toChain.add(scrollContent);
        }
        int fromSize = fromChain.size();
        int toSize = toChain.size();
        int min = Math.min(fromSize, toSize);
        int commonCount = 0;
        // Both chains end at the window root, so they are compared from their last elements
        // backwards until they differ.
        for (int level = 0; level < min && fromChain.get(fromSize - level - 1) == toChain.get(toSize - level - 1); level++) {
            commonCount++;
        }
        if (commonCount != 0) {
            int index = 0;
            while (index < fromSize - commonCount) {
                View child = fromChain.get(index);
                index++;
                View parent = fromChain.get(index);
                Matrix matrix = child.getMatrix();
                if (!matrix.isIdentity()) {
                    matrix.mapPoints(coords);
                }
                // Going up one level adds the child's offset in its parent minus the parent's
                // scroll; for example, x = 50 in a child at left 20 inside an unscrolled parent
                // becomes 70.
                coords[0] -= (float) (parent.getScrollX() - child.getLeft());
                coords[1] -= (float) (parent.getScrollY() - child.getTop());
            }
            int step = 0;
            while (true) {
                int remaining = toSize - commonCount;
                if (step >= remaining) {
                    break;
                }
                // On step 0, parentIndex points at the deepest shared ancestor, and each later
                // step moves one level nearer the scroll content.
                int parentIndex = remaining - step;
                View parent = toChain.get(parentIndex);
                View child = toChain.get(parentIndex - 1);
                // Going down reverses the upward step: the parent's scroll is added and the
                // child's left and top are subtracted, then the child's inverse transform is
                // applied.
                coords[0] += (float) (parent.getScrollX() - child.getLeft());
                coords[1] += (float) (parent.getScrollY() - child.getTop());
                Matrix matrix = child.getMatrix();
                if (!matrix.isIdentity()) {
                    if (NetworkUtils.tempMatrix == null) {
                        NetworkUtils.tempMatrix = new Matrix();
                    }
                    Matrix inverse = NetworkUtils.tempMatrix;
                    // A transform that cannot be inverted leaves the point unmapped at that level.
                    if (matrix.invert(inverse)) {
                        inverse.mapPoints(coords);
                    }
                }
                step++;
            }
        } else {
            // Without a shared ancestor the point is never converted, so the scroll goes to the
            // reminder's local coordinates.
            Log.e("TAG", "convertPointFromViewToView: not in a same view tree");
        }
        point.set(coords[0], coords[1]);
        scrollView.scrollTo((int) point.x, (int) point.y);
    }

    /**
     * Checks the reason, description, order number, amount, order screenshot and contact ID in
     * that order and returns true only if all pass; with highlight set it shows each failing
     * reminder and scrolls to the first one.
     */
    public final boolean validateForm(boolean highlight) {
        boolean valid = true;
        // Ensures only the first failing field causes a scroll, so later failures do not scroll
        // past it.
        boolean firstErrorVisible = false;

        // 退款原因
        if (TextUtils.isEmpty(reasonInput.getText().toString())) {
            if (highlight) {
                remindReasonView.setVisibility(View.VISIBLE);
                scrollToView(remindReasonView);
                firstErrorVisible = true;
            }
            valid = false;
        } else {
            // Passing checks hide their reminder even when highlight is false, so a field hides
            // its error as soon as it is fixed while typing.
            remindReasonView.setVisibility(View.GONE);
        }

        // 退款详情
        String details = detailsInput.getText().toString().trim();
        // The description must be at least 10 characters after trimming; "  abc  " trims to "abc",
        // length 3, and gets the shorter-text message instead of the empty-field one.
        if (TextUtils.isEmpty(details) || details.length() < 10) {
            if (TextUtils.isEmpty(details)) {
                if (highlight) {
                    remindDetailsView.setVisibility(View.VISIBLE);
                    remindDetailsView.setText(getText(R.string.text_remind));
                    if (!firstErrorVisible) {
                        scrollToView(remindDetailsView);
                        firstErrorVisible = true;
                    }
                }
            } else {
                if (highlight) {
                    remindDetailsView.setVisibility(View.VISIBLE);
                    remindDetailsView.setText(getString(R.string.text_remind_2));
                    if (!firstErrorVisible) {
                        scrollToView(remindDetailsView);
                        firstErrorVisible = true;
                    }
                }
            }
            valid = false;
        } else {
            remindDetailsView.setVisibility(View.GONE);
        }

        // 订单号
        String orderNum = orderNumInput.getText().toString().trim();
        if (TextUtils.isEmpty(orderNum)) {
            if (highlight) {
                remindOrderNumView.setVisibility(View.VISIBLE);
                if (!firstErrorVisible) {
                    scrollToView(remindOrderNumView);
                    firstErrorVisible = true;
                }
            }
            valid = false;
        } else {
            remindOrderNumView.setVisibility(View.GONE);
        }

        // 退款金额
        String refundSum = refundNumInput.getText().toString();
        if (TextUtils.isEmpty(refundSum)) {
            if (highlight) {
                remindRefundNumView.setVisibility(View.VISIBLE);
                if (!firstErrorVisible) {
                    scrollToView(remindRefundNumView);
                    firstErrorVisible = true;
                }
            }
            valid = false;
        } else {
            // A value that cannot be parsed counts as 0; "0.00" or the "0." produced by
            // DecimalTextWatcher also give 0 and fail the check.
            float sum;
            try {
                sum = Float.parseFloat(refundSum);
            } catch (Exception e) {
                e.printStackTrace();
                sum = 0;
            }
            // The and-operation keeps any earlier failure, so a valid amount cannot turn valid
            // back to true.
            valid = sum > 0 && valid;
            if (sum > 0) {
                remindRefundNumView.setVisibility(View.GONE);
            } else {
                if (highlight) {
                    remindRefundNumView.setVisibility(View.VISIBLE);
                    if (!firstErrorVisible) {
                        scrollToView(remindRefundNumView);
                        firstErrorVisible = true;
                    }
                }
            }
        }

        // 订单截图
        if (detailsImages.size() <= 0) {
            if (highlight) {
                remindOrderDetailsView.setVisibility(View.VISIBLE);
                if (!firstErrorVisible) {
                    // For a missing order screenshot the scroll target is submitView.
                    scrollToView(submitView);
                    firstErrorVisible = true;
                }
            }
            valid = false;
        } else {
            remindOrderDetailsView.setVisibility(View.GONE);
        }

        // 微信号
        String wechatId = wechatIdInput.getText().toString().trim();
        if (TextUtils.isEmpty(wechatId)) {
            if (highlight) {
                remindWechatView.setVisibility(View.VISIBLE);
                if (!firstErrorVisible) {
                    // As the last check it does not update firstErrorVisible, since nothing after
                    // it reads the flag.
                    scrollToView(remindWechatView);
                }
            }
            valid = false;
        } else {
            remindWechatView.setVisibility(View.GONE);
        }
        return valid;
    }

    /**
     * Opening animates the menu from the bar's height up to its full height over 200 ms; closing
     * hides the frame at once without animation, and both do nothing while an animation is
     * running.
     */
    public final void toggleReasonMenu(boolean visible) {
        if (menuAnimator != null && menuAnimator.isRunning()) {
            return;
        }
        if (visible) {
            // The full height must be read before the layout is shrunk; INVISIBLE still takes part
            // in layout, so the hidden menu keeps a valid height.
            int endHeight = reasonMenuLayout.getHeight();
            reasonMenuLayout.getLayoutParams().height = reasonBarInMenu.getHeight();
            reasonMenuLayout.requestLayout();
            reasonMenuFrame.setVisibility(View.VISIBLE);
            if (menuAnimator == null) {
                menuAnimator = ValueAnimator.ofInt(reasonMenuLayout.getLayoutParams().height,
                       endHeight);
                menuAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        reasonMenuLayout.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                        reasonMenuLayout.requestLayout();
                    }
                });
                menuAnimator.setDuration(200);
            }
            menuAnimator.start();
        } else {
            reasonMenuFrame.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Picks the permission set by API level (media permissions from 33, storage permissions from
     * 22 to 32, none below), requests the whole set if any one is missing, and otherwise opens the
     * image picker at once.
     */
    public final void requestImagePick(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String[] permissions = mediaPermissions;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    PermissionRecorder requester = PermissionRecorder.instance;
                    // The tips overlay is shown on the very first request or when the system says
                    // a rationale should be shown; the request is recorded either way.
                    if (requester.getRequestCount(permissions) == 0 || ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                        permissionTipsLayout.setVisibility(View.VISIBLE);
                    }
                    requester.increaseRequestCount(permissions);
                    // Returns after the request; onRequestPermissionsResult gets the same request
                    // code and continues the pick from there.
                    ActivityCompat.requestPermissions(this, permissions, requestCode);
                    return;
                }
            }
        } else if (Build.VERSION.SDK_INT > 21) {
            String[] permissions = storagePermissions;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    PermissionRecorder requester = PermissionRecorder.instance;
                    if (requester.getRequestCount(permissions) == 0 || ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                        permissionTipsLayout.setVisibility(View.VISIBLE);
                    }
                    requester.increaseRequestCount(permissions);
                    ActivityCompat.requestPermissions(this, permissions, requestCode);
                    return;
                }
            }
        }
        // All permissions are granted at this point, so the picker opens directly with the same
        // target choice that onRequestPermissionsResult makes.
        if (requestCode == REQ_CODE_PERMISSION_ADD_EVI_IMG) {
            pendingImageTarget = evidenceAddButton;
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, REQ_CODE_ALBUM_SELECT);
        } else if (requestCode == REQ_CODE_PERMISSION_ADD_DETAILS_IMG) {
            pendingImageTarget = detailsAddButton;
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, REQ_CODE_ALBUM_SELECT);
        }
    }

    /**
     * Collects the form values, encodes them as JSON, passes the JSON through DataCodec.encode and
     * sends it as a single "data" part of a multipart POST form; the result arrives through
     * SubmitCallback.
     */
    public final void submitRefund() {
        ArrayList<String> dealPics = new ArrayList<>();
        ArrayList<String> otherPics = new ArrayList<>();
        String refundReason = reasonInput.getText().toString();
        String detail = detailsInput.getText().toString();
        String orderNum = orderNumInput.getText().toString();
        // Submission starts only after validateForm passed, and that check requires this text to
        // parse to a positive number.
        float refundSum = Float.parseFloat(refundNumInput.getText().toString().trim());
        dealPics.addAll(dealPicPaths);
        otherPics.addAll(otherPicPaths);
        String wxId = wechatIdInput.getText().toString();

        FeedbackManager feedbackManager = FeedbackManager.getInstance();
        SubmitCallback submitCallback = new SubmitCallback(this);
        String appId = feedbackManager.appId;
        String token = feedbackManager.getToken();
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("token", token);
        params.put("wxorderNum", orderNum);
        params.put("wxorderMoney", refundSum);
        params.put("refundReason", refundReason);
        params.put("refundReasonDetail", detail);
        params.put("dealPics", dealPics);
        params.put("otherPics", otherPics);
        params.put("wxid", wxId);
        HttpManager httpManager = HttpManager.instance;
        String json;
        try {
            json = JsonUtils.toJson(params);
        } catch (JsonProcessingException e) {
            // A JSON failure is reported through the same callback as a network error and ends the
            // method before any request is built.
            submitCallback.onError(ErrorType.ParameterConstructError, "参数构造失败");
            return;
        }
        String data = DataCodec.encode(json);
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM);
        bodyBuilder.addFormDataPart("data", data);
        MultipartBody body = bodyBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://support.refund-service.example/guest/c/refund/order");
        requestBuilder.method("POST", body);
        Request request = requestBuilder.build();
        OkHttpClient client = httpManager.client;
        // enqueue runs the call asynchronously, so SubmitCallback may run off the UI thread, which
        // is why it routes all UI work through runOnUiIfAlive.
        client.newCall(request).enqueue(new ResponseCallback(submitCallback));
    }

    /**
     * Drops the task once onDestroy ran or the activity is finishing, so late callbacks cannot
     * touch dismissed views; on the UI thread runOnUiThread runs the task at once.
     */
    public final void runOnUiIfAlive(Runnable task) {
        if (destroyed || isFinishing()) {
            return;
        }
        runOnUiThread(task);
    }

    /**
     * Copies the picked image into the app files area under a millisecond-timestamp .png name on a
     * background thread, then hands the path to ImageAddTask on the UI thread.
     */
    private static class ImageCopyTask implements Runnable {
        private final RefundFormActivity activity;
        private final Intent intent;

        ImageCopyTask(RefundFormActivity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }

        @Override
        public void run() {
            RefundFormActivity activity = this.activity;

            // 保存位图
            String resultDir = activity.getFilesDir().getAbsolutePath() + "/feedback/media";
            String resultPath = resultDir + "/" + System.currentTimeMillis() + ".png";
            Uri uri = intent.getData();
            String path = uri.toString();
            if (path != null) {
                if (!AlignMath.fileExists(resultPath)) {
                    try {
                        FileUtils.createFile(resultPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    String resultPathTemp = resultPath + "temp";
                    {
                        // A content URI is read through the ContentResolver into the temp file;
                        // any other string is treated as a file path and copied.
                        if (!TextUtils.isEmpty(path) && path.startsWith("content://")) {
                            if (!AlignMath.fileExists(resultPathTemp)) {
                                Uri file = Uri.parse(path);
                                File desFile = new File(resultPathTemp);
                                if (file.getAuthority() != null) {
                                    InputStream is = null;
                                    try {
                                        is = activity.getContentResolver().openInputStream(file);
                                        Files.copy(is, desFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                                        path = desFile.getPath();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        // The stream is closed in finally so a failed copy does
                                        // not leak it; a failed close is only logged.
                                        if (is != null) {
                                            try {
                                                is.close();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // 复制文件（如果不是相册选的）
                            if (!AlignMath.fileExists(resultPathTemp)) {
                                FileUtils.copyFile(path, resultPathTemp);
                            }
                        }
                    }
                    // The copy goes to a temp file first and is then renamed over the final name,
                    // with any existing file at that name deleted first.
                    File targetFile = new File(resultPath);
                    File tempFile = new File(resultPathTemp);
                    if (targetFile.exists()) {
                        targetFile.delete();
                    }
                    if (tempFile.exists()) {
                        tempFile.renameTo(targetFile);
                    }
                }
            }
            // Always posted, even when nothing was copied, so the loading dialog shown in
            // onActivityResult is always dismissed.
            activity.runOnUiThread(new ImageAddTask(this, resultPath));
        }

        /**
         * Puts the copied image into whichever area pendingImageTarget names; if it matches
         * neither add button, the image is ignored.
         */
        private static class ImageAddTask implements Runnable {
            private final ImageCopyTask copyTask;
            private final String path;

            ImageAddTask(ImageCopyTask copyTask, String path) {
                this.copyTask = copyTask;
                this.path = path;
            }

            @Override
            public void run() {
                RefundFormActivity activity = copyTask.activity;
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                if (!new File(path).exists()) {
                    return;
                }
                View target = activity.pendingImageTarget;

                if (target == activity.evidenceAddButton) {
                    addEvidenceImage(activity, path);
                } else if (target == activity.detailsAddButton) {
                    addDetailsImage(activity, path);
                }
            }
        }
    }

    /**
     * Keeps the amount field to at most 8 characters, two decimal places and no extra leading
     * zeros, then refreshes the submit state.
     */
    public final class DecimalTextWatcher implements TextWatcher {
        public EditText target = null;

        public DecimalTextWatcher(EditText target) {
            this.target = target;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged(Editable s) {
            if (target == null) {
                return;
            }
            try {
                String str = s.toString();
                // The watcher removes itself before changing the text and adds itself back
                // afterwards; without this, each s.replace would call afterTextChanged again.
                target.removeTextChangedListener(this);
                InputFilter[] filters = {new InputFilter.LengthFilter(8)};
                target.setFilters(filters);
                // 删除“.”后任意输入两位之后数字
                if (str.contains(".") && str.length() - 1 - str.indexOf(".") > 2) {
                    str = str.substring(0, str.indexOf(".") + 2 + 1);
                    s.replace(0, s.length(), str.trim());
                }
                // 只输入“.”时在前面补0
                if (str.trim().equals(".")) {
                    str = "0" + str;
                    s.replace(0, s.length(), str.trim());
                }
                // 以0开头去掉首位的逻辑
                if (str.startsWith("0") && str.trim().length() > 1) {
                    if (!str.startsWith(".", 1)) {
                        s.replace(0, 1, "");
                    }
                }

                target.addTextChangedListener(this);
                // This watcher replaces the shared one on the amount field, so it has to refresh
                // the submit button itself.
                submitView.setSelected(validateForm(false));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Bridges the HTTP result back to the form: both methods may run off the UI thread and hand
     * their UI work to runOnUiIfAlive.
     */
    private static class SubmitCallback implements HttpManager.Callback {
        private final RefundFormActivity activity;

        SubmitCallback(RefundFormActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onError(ErrorType errorCode, String err) {
            SubmitFailureTask task = new SubmitFailureTask(this, errorCode);
            activity.runOnUiIfAlive(task);
        }

        @Override
        public void onSuccess(String reqId) {
            RefundFormActivity activity = this.activity;
            // On success the compress and media directories under the files path are removed
            // before the UI is told, so the copied images are deleted on the callback thread.
            File dir = new File(activity.getFilesDir().getAbsolutePath() + "/feedback/compress");
            if (dir.exists()) {
                FileUtils.delete(dir);
            }
            dir = new File(activity.getFilesDir().getAbsolutePath() + "/feedback/media");
            if (dir.exists()) {
                FileUtils.delete(dir);
            }
            activity.runOnUiIfAlive(new SubmitSuccessTask(this));
        }

        /**
         * Hides the loading dialog and shows a message chosen by error type: a network message, a
         * retry message for a failed JSON build, or a general failure message.
         */
        private static class SubmitFailureTask implements Runnable {
            private final SubmitCallback callback;
            private final ErrorType errorCode;

            SubmitFailureTask(SubmitCallback callback, ErrorType errorCode) {
                this.callback = callback;
                this.errorCode = errorCode;
            }

            @Override
            public void run() {
                SubmitCallback callback = this.callback;
                RefundFormActivity activity = callback.activity;
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }

                ConfirmDialog dialog = new ConfirmDialog(activity);
                if (errorCode == ErrorType.NetwordError) {
                    dialog.setMessage(activity.getString(R.string.network_error))
                        .setPositiveButton(activity.getString(R.string.ask_2_sure), null).show();
                } else if (errorCode == ErrorType.ParameterConstructError) {
                    dialog.setMessage(activity.getString(R.string.text_submit_failed_try_again))
                        .setPositiveButton(activity.getString(R.string.ask_2_sure), null).show();
                } else {
                    dialog.setMessage(activity.getString(R.string.submit_failed))
                        .setPositiveButton(activity.getString(R.string.ask_2_sure), null).show();
                }
            }
        }

        /**
         * Hides the loading dialog, sets SHOW_REFUND_ENTRY and clears the REFUND_HISTORY flag that
         * saveRefundDraft sets, then shows the confirmation dialog.
         */
        private static class SubmitSuccessTask implements Runnable {
            private final SubmitCallback callback;

            public SubmitSuccessTask(SubmitCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                SubmitCallback callback = this.callback;
                RefundFormActivity activity = callback.activity;
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                SharedPreferences pref = activity.prefs;
                if (pref == null) {
                    // Creates the store lazily under the same name as saveRefundDraft, so clearing
                    // REFUND_HISTORY here overrides the flag written there.
                    pref = activity.prefs = activity.getSharedPreferences("SP_NAME", MODE_PRIVATE);
                }
                SharedPreferences.Editor edit = pref.edit();
                edit.putBoolean("SHOW_REFUND_ENTRY", true);
                edit.putBoolean("REFUND_HISTORY", false);
                edit.apply();
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setMessage(activity.getString(R.string.ask_2_title))
                    .setPositiveButton(activity.getString(R.string.ask_2_sure), new SuccessDialogListener(this)).show();
            }

            private static class SuccessDialogListener implements ActionDialog.CommonDialogListener {
                private final SubmitSuccessTask task;

                public SuccessDialogListener(SubmitSuccessTask task) {
                    this.task = task;
                }

                /** OK on the success dialog: the form is done, so the refund list can close. */
                @Override
                public void onDialogAction(ActionDialog dialog, int which) {
                    dialog.dismiss();
                    RefundFormActivity activity = task.callback.activity;
                    activity.setResult(RESULT_OK);
                    activity.finish();
                }
            }
        }
    }
}
