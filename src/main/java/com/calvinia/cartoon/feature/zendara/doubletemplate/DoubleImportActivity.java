/*
 * Lets the user choose one photo for each side of a two-person template, then hands both to an
 * upload screen. onCreate checks that every required view exists, builds the binding, reads the
 * current template from AppSession by edit type, loads its two preview images and sizes the
 * preview card. Tapping a side records which side was tapped and opens DoubleAlbumActivity through
 * the launcher registered in onCreate. The result callback reads the shared AlbumSelection, builds
 * FaceModel objects and assigns them to sides. Swap exchanges the two models, and start passes
 * both as extras to an upload activity chosen by whether an animate item is set.
 */
package com.calvinia.cartoon.feature.zendara.doubletemplate;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.Glide;
import com.calvinia.cartoon.App;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import butterknife.ButterKnife;
import butterknife.OnClick;

import face.FaceModel;

import com.bumptech.glide.RequestBuilder;
import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.bean.DoubleMixItem;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityDoubleImportBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.view.AlbumTipsRelativeLayout;

import java.util.ArrayList;

import app.resource.manager.AnimateManager;
import app.manager.AppSession;
import app.analytics.Analytics;

import app.util.DensityUtils;

import v4.AlbumSelection;
import v4.Photo;

public class DoubleImportActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set in onCreate, either from the session (edit type 7) or by looking up the animate item's
     * doubleMixId (edit type 4); onCreate finishes the activity if it stays null.
     */
    public DoubleMixItem doubleMixItem;
    /**
     * Written just before the album is launched and read in the result callback to decide which
     * side receives the first selected photo.
     */
    public boolean isLeftFaceSelected;
    /**
     * Only ever reassigned here, never mutated: swap and the result callback replace the
     * reference, so the object sent on is whichever one the field holds when start is tapped.
     */
    public FaceModel leftFaceModel = new FaceModel();   //左边个体图片
    public FaceModel rightFaceModel = new FaceModel();  //右边个体图片
    /**
     * Shared by both side-click handlers; the intent is the same for both, so the side is told
     * apart only by isLeftFaceSelected.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher;

    public ActivityDoubleImportBinding binding;
    /**
     * Handed on as 1 or 0 through the AppSession singleton when start is tapped, not as an intent
     * extra.
     */
    public boolean isSwapped;

    /**
     * Non-null only for edit type 4; onClickStart uses it to choose DoubleAnimateUploadActivity
     * over DoubleUploadActivity.
     */
    public AnimateItem animateItem;

    @Override
    public final void onBackPressed() {
        // Back press takes the same path as the back icon, so the history redirect and the event
        // apply to both.
        onClickIvBack();
    }

    /**
     * 加载左边选中的预览图
     */
    public final void loadLeftPreview(String url) {
        // An empty path, as from a FaceModel with no cropPath, clears the face image and puts the
        // side back in its add-icon state.
        if (TextUtils.isEmpty(url)) {
            binding.ivLeftFace.setImageDrawable(null);
            setLeftPreviewVisible(false);
        }

        // Unlike the preview loads in onCreate, which pass an ImageView, this load passes a
        // CustomTarget whose onResourceReady sets the drawable itself, so it can also switch the side's
        // visibility.
        RequestBuilder<Drawable> load = Glide.with(this)
                .load(url);
        load.into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                binding.ivLeftFace.setImageDrawable(resource);
                // ivLeftSelectBg's visibility acts as the flag for the whole group, since
                // setLeftPreviewVisible always toggles it with the others; the group is switched
                // on only while still hidden.
                if (binding.ivLeftSelectBg.getVisibility() != View.VISIBLE) {
                    setLeftPreviewVisible(true);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * 加载右边选择的预览图
     */
    public final void loadRightPreview(String url) {
        // Mirrors loadLeftPreview for the right side, with ivRightSelectBg as the group's
        // visibility flag.
        if (TextUtils.isEmpty(url)) {
            binding.ivRightFace.setImageDrawable(null);
            setRightPreviewVisible(false);
        }

        RequestBuilder<Drawable> load = Glide.with(this)
                .load(url);
        load.into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                binding.ivRightFace.setImageDrawable(resource);
                if (binding.ivRightSelectBg.getVisibility() != View.VISIBLE) {
                    setRightPreviewVisible(true);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    //设置左边预览图是否可见
    public final void setLeftPreviewVisible(boolean isVisible) {
        // Face, mask, edit icon and selection background move together while the add icon takes
        // the opposite state, so a side shows either a chosen face or the add prompt, never both.
        binding.ivLeftFace.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.ivLeftFaceMask.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.ivLeftFaceEditIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.ivLeftSelectBg.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.ivLeftFaceAddIcon.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    //设置右边预览图是否可见
    public final void setRightPreviewVisible(boolean isVisible) {
        binding.ivRightFace.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.ivRightFaceMask.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.ivRightFaceEditIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.ivRightSelectBg.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.ivRightFaceAddIcon.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.iv_back)
    public void onClickIvBack() {
        // With the isFromHistory extra true, MainActivity is started before finishing; the extra
        // defaults to false, so other callers just finish.
        if (getIntent().getBooleanExtra("isFromHistory", false)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
        // finish() only schedules the close, so this event is still sent.
        Analytics.logEvent("双人模板导入页1_返回");
    }

    //点击左边选图
    @OnClick(2131297322)
    public void onClickLeftFace() {
        Analytics.logEvent("双人模板导入页1_点击左侧加号");
        // Set before launching because the result callback reads it to route the first selected
        // photo to the left side.
        isLeftFaceSelected = true;
        Intent intent = new Intent(this, DoubleAlbumActivity.class);
        activityResultLauncher.launch(intent);
    }

    //点击右边选图
    @OnClick(2131297384)
    public void onClickRightFace() {
        Analytics.logEvent("双人模板导入页1_点击右侧加号");
        // False routes the first selected photo to the right side in the result callback.
        isLeftFaceSelected = false;
        Intent intent = new Intent(this, DoubleAlbumActivity.class);
        activityResultLauncher.launch(intent);
    }

    @OnClick(R.id.bt_start)
    public void onClickStart() {
        Analytics.logEvent("双人模板导入页1_开始按钮");

        AppSession.instance.swapped = isSwapped ? 1 : 0;

        Intent intent;
        // animateItem is set only for edit type 4, so its presence selects the animate upload
        // screen; both screens get the same two extras.
        if (animateItem == null) {
            intent = new Intent(this, DoubleUploadActivity.class);
        } else {
            intent = new Intent(this, DoubleAnimateUploadActivity.class);
        }
        // faceModel1 is always the current left model and faceModel2 the right, after any swaps.
        intent.putExtra("faceModel1", leftFaceModel);
        intent.putExtra("faceModel2", rightFaceModel);
        startActivity(intent);
    }

    @OnClick(R.id.iv_change)
    public void onClickSwitchLeftAndRight() {
        Analytics.logEvent("双人模板导入页1_点击交换按钮");
        // hasLeft and hasRight hold whether each cropPath is empty, so the swap runs whenever at
        // least one side has a crop path. Example: left empty and right set gives true and false,
        // the models swap, the left now shows the former right image and the right returns to its
        // add icon.
        boolean hasLeft = TextUtils.isEmpty(leftFaceModel.cropPath);
        boolean hasRight = TextUtils.isEmpty(rightFaceModel.cropPath);
        if (!hasLeft || !hasRight) {
            FaceModel tempModel = leftFaceModel;
            leftFaceModel = rightFaceModel;
            rightFaceModel = tempModel;
            isSwapped = !isSwapped;
            // Both sides are reloaded after swapping references so the previews follow the models;
            // a side whose new cropPath is empty goes back to its add icon.
            loadLeftPreview(leftFaceModel.cropPath);
            loadRightPreview(rightFaceModel.cropPath);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the root can be checked before it becomes the content view.
        View root = getLayoutInflater().inflate(R.layout.activity_double_import, null, false);

        // 逐个查找布局中必需的控件，缺失时抛出异常
        int id;
        // Each check stores the id being looked up and breaks out on the first missing view, so
        // the exception after the block names exactly that view; reaching the end builds the
        // binding and returns.
        missingId:
        {
            id = R.id.bt_start;
            TextView btStart = ViewBindings.findChildViewById(root, id);
            if (btStart == null) {
                break missingId;
            }
            id = R.id.cv_left_face;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.cv_preview;
            CardView cvPreview = ViewBindings.findChildViewById(root, id);
            if (cvPreview == null) {
                break missingId;
            }
            id = R.id.cv_right_face;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.iv_back;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.iv_change;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.iv_left_face;
            ImageView ivLeftFace = ViewBindings.findChildViewById(root, id);
            if (ivLeftFace == null) {
                break missingId;
            }
            id = R.id.iv_left_face_add_icon;
            ImageView ivLeftFaceAddIcon = ViewBindings.findChildViewById(root, id);
            if (ivLeftFaceAddIcon == null) {
                break missingId;
            }
            id = R.id.iv_left_face_edit_icon;
            ImageView ivLeftFaceEditIcon = ViewBindings.findChildViewById(root, id);
            if (ivLeftFaceEditIcon == null) {
                break missingId;
            }
            id = R.id.iv_left_face_mask;
            View ivLeftFaceMask = ViewBindings.findChildViewById(root, id);
            if (ivLeftFaceMask == null) {
                break missingId;
            }
            id = R.id.iv_left_select_bg;
            ImageView ivLeftSelectBg = ViewBindings.findChildViewById(root, id);
            if (ivLeftSelectBg == null) {
                break missingId;
            }
            id = R.id.iv_left_text;
            ImageView ivLeftText = ViewBindings.findChildViewById(root, id);
            if (ivLeftText == null) {
                break missingId;
            }
            id = R.id.iv_preview;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.iv_preview_left;
            ImageView ivPreviewLeft = ViewBindings.findChildViewById(root, id);
            if (ivPreviewLeft == null) {
                break missingId;
            }
            id = R.id.iv_preview_right;
            ImageView ivPreviewRight = ViewBindings.findChildViewById(root, id);
            if (ivPreviewRight == null) {
                break missingId;
            }
            id = R.id.iv_right_face;
            ImageView ivRightFace = ViewBindings.findChildViewById(root, id);
            if (ivRightFace == null) {
                break missingId;
            }
            id = R.id.iv_right_face_add_icon;
            ImageView ivRightFaceAddIcon = ViewBindings.findChildViewById(root, id);
            if (ivRightFaceAddIcon == null) {
                break missingId;
            }
            id = R.id.iv_right_face_edit_icon;
            ImageView ivRightFaceEditIcon = ViewBindings.findChildViewById(root, id);
            if (ivRightFaceEditIcon == null) {
                break missingId;
            }
            id = R.id.iv_right_face_mask;
            View ivRightFaceMask = ViewBindings.findChildViewById(root, id);
            if (ivRightFaceMask == null) {
                break missingId;
            }
            id = R.id.iv_right_select_bg;
            ImageView ivRightSelectBg = ViewBindings.findChildViewById(root, id);
            if (ivRightSelectBg == null) {
                break missingId;
            }
            id = R.id.iv_right_text;
            ImageView ivRightText = ViewBindings.findChildViewById(root, id);
            if (ivRightText == null) {
                break missingId;
            }
            id = R.id.iv_warn;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.rlCenter;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.rl_left;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.rl_preview;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.rl_right;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.rl_tips;
            AlbumTipsRelativeLayout rlTips = ViewBindings.findChildViewById(root, id);
            if (rlTips == null) {
                break missingId;
            }
            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = ViewBindings.findChildViewById(root, id);
            if (rlTopBar == null) {
                break missingId;
            }
            id = R.id.tv_debug_hint;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.tv_select_two_photo;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.tv_tip_left_right;
            TextView tvTipLeftRight = ViewBindings.findChildViewById(root, id);
            if (tvTipLeftRight == null) {
                break missingId;
            }
            id = R.id.tv_tips;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(root, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The binding is built only after every lookup succeeded, so none of its fields is
            // null afterwards.
            binding = new ActivityDoubleImportBinding((ConstraintLayout) root,
                    btStart, cvPreview, ivLeftFace, ivLeftFaceAddIcon, ivLeftFaceEditIcon,
                    ivLeftFaceMask, ivLeftSelectBg, ivLeftText, ivPreviewLeft, ivPreviewRight,
                    ivRightFace, ivRightFaceAddIcon, ivRightFaceEditIcon, ivRightFaceMask, ivRightSelectBg,
                    ivRightText, rlTips, rlTopBar, tvTipLeftRight, tvTitle);
            setContentView(root);
            // setContentView has to come first, because ButterKnife.bind searches the activity's
            // content view for the @OnClick targets.
            ButterKnife.bind(this);
            adaptTopBar(binding.rlTopBar);

            Context context = App.context;
            binding.ivLeftText.setImageResource(R.drawable.importpage_img_left_zh);
            binding.ivRightText.setImageResource(R.drawable.importpage_img_right_zh);

            Analytics.logEvent("双人模板导入页1_进入");
            // The card's margin layout params are read once and reused: the tips overlay copies
            // the card's corner radius and left margin, and the same object is resized and set
            // back below.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.cvPreview.getLayoutParams();
            binding.rlTips.setRadius(binding.cvPreview.getRadius());
            binding.rlTips.setHorizontalPadding(lp.leftMargin);
            binding.rlTips.setColor(Color.parseColor("#99161622"));

            // Width available to the card: screen width minus the left margin counted twice.
            int width = DensityUtils.getScreenWidth() - lp.leftMargin * 2;
            float ratio = 0;
            // Edit type 7 takes the item straight from the session; a missing item ends the screen
            // before anything is loaded.
            if (AppSession.instance.getTemplateType() == 7) {
                doubleMixItem = AppSession.instance.doubleMixItem;
                if (doubleMixItem == null) {
                    finish();
                    return;
                }

                // Cast to float before dividing so the ratio keeps its fraction; integer division
                // would turn a 600 by 800 item into 0.
                ratio = (float) doubleMixItem.width / doubleMixItem.height;
                Glide.with(this)
                        .load(doubleMixItem.getPreviewOrigin())
                        .into(binding.ivPreviewLeft);
                Glide.with(this)
                        .load(doubleMixItem.getPreviewUrl())
                        .into(binding.ivPreviewRight);
                binding.tvTitle.setText(doubleMixItem.display.zh);
            } else if (AppSession.instance.getTemplateType() == 4) {
                animateItem = AppSession.instance.animateItem;
                doubleMixItem = AnimateManager.instance.getDoubleMixItem(animateItem.doubleMixId);
                if (doubleMixItem == null) {
                    finish();
                    return;
                }
                if (animateItem.id == 990048) {
                    // For this one item id the left/right tip text is hidden.
                    binding.tvTipLeftRight.setVisibility(View.GONE);
                }

                ratio = (float) animateItem.width / animateItem.height;
                Glide.with(this)
                        .load(animateItem.getPreviewOrigin())
                        .into(binding.ivPreviewLeft);
                Glide.with(this)
                        .load(animateItem.getPreviewUrl())
                        .into(binding.ivPreviewRight);
                binding.tvTitle.setText(animateItem.display.zh);
            }

            // Covers every other edit type, where doubleMixItem is still null and ratio still 0,
            // so the height division below never runs with a zero ratio.
            if (doubleMixItem == null) {
                finish();
                return;
            }

            // Each half of the card is width/2 wide and the height keeps the item's aspect ratio
            // there. Example: width 1000 and a 600 by 800 item give ratio 0.75 and height 1000 / 2
            // / 0.75 = 666 after truncation.
            lp.height = (int) (width / 2f / ratio);
            binding.cvPreview.setLayoutParams(lp);

            // Registered in onCreate because AndroidX allows registerForActivityResult only before
            // the activity is started.
            activityResultLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // Only RESULT_OK is handled, and the photos are read from the
                            // AlbumSelection singleton rather than from the result intent.
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                ArrayList<Photo> photos = AlbumSelection.getInstance().getSelectedPhotos();
                                if (photos == null || photos.isEmpty()) {
                                    return;
                                }

                                // Photo 0 always becomes leftModel; cropPath is set only when a
                                // cartoon path exists, otherwise it keeps the FaceModel default
                                // and that side shows the add icon.
                                FaceModel leftModel = new FaceModel();
                                leftModel.originPath = photos.get(0).getPath();
                                if (!TextUtils.isEmpty(photos.get(0).getCartoonPath())) {
                                    leftModel.cropPath = photos.get(0).getCartoonPath();
                                }

                                FaceModel rightModel = new FaceModel();
                                if (photos.size() == 1) {
                                    // With one photo, the side that was not tapped keeps its
                                    // current model.
                                    if (isLeftFaceSelected) {
                                        rightModel = rightFaceModel;
                                    } else {
                                        rightModel = leftFaceModel;
                                    }
                                } else if (photos.size() >= 2) {
                                    leftModel.originPath = photos.get(0).getPath();
                                    if (!TextUtils.isEmpty(photos.get(0).getCartoonPath())) {
                                        leftModel.cropPath = photos.get(0).getCartoonPath();
                                    }
                                    // With two or more photos, photo 1 goes to the side opposite
                                    // the tapped one; any further photos are ignored.
                                    rightModel.originPath = photos.get(1).getPath();
                                    if (!TextUtils.isEmpty(photos.get(1).getCartoonPath())) {
                                        rightModel.cropPath = photos.get(1).getCartoonPath();
                                    }
                                } else {
                                    return;
                                }

                                // leftModel and rightModel are relative to the tapped side; this
                                // maps them onto screen sides. Example: tapping right with two
                                // photos puts photo 0 on the right and photo 1 on the left.
                                if (isLeftFaceSelected) {
                                    leftFaceModel = leftModel;
                                    rightFaceModel = rightModel;
                                } else {
                                    leftFaceModel = rightModel;
                                    rightFaceModel = leftModel;
                                }

                                // Previews are driven by cropPath only; originPath is carried to
                                // the next screen but never shown here.
                                loadLeftPreview(leftFaceModel.cropPath);
                                loadRightPreview(rightFaceModel.cropPath);
                            }
                        }
                    });
            return;
        }
        // Reached only through a break; getResourceName turns the recorded id into its resource
        // name for the message.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
