/*
 * Supplies pages to a ViewPager that appears endless: getCount reports Integer.MAX_VALUE, and each
 * pager position is folded onto the model list with a modulo. Each page inflates an item layout
 * and loads through Glide either a template's preview image or a static image plus an optional
 * animated webp. Whichever image first finishes loading for the page at currentPosition runs
 * firstLoadAction once, and firstLoadPending then stays false. A page is clickable unless loading
 * found its template item missing.
 */
package com.calvinia.cartoon.feature.function.newpop;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.cdn.CdnManager;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.base.PreviewItem;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;

import com.bumptech.glide.load.DataSource;

import java.util.List;

import manager.CartoonGroupManager;
import manager.ToonItemManager;
import app.resource.manager.MixManager;
import manager.ExtraGroupManager;

import popdialog.NewPopItemCallback;
import popdialog.NewPopItemClickListener;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.Target;

public class NewPopAdapter extends PagerAdapter {

    public final int itemLayoutId;
    public final List<NewPopModel> models;

    public NewPopItemCallback listener;

    /**
     * Compared with each page's raw pager position, not the folded index; nothing in this class
     * assigns it or firstLoadAction.
     */
    public int currentPosition;

    public Runnable firstLoadAction;

    /**
     * Starts true and is only ever cleared, right after firstLoadAction runs, so later loads skip
     * the action.
     */
    public boolean firstLoadPending = true;

    public NewPopAdapter(List<NewPopModel> models) {
        super();
        this.models = models;
        itemLayoutId = R.layout.item_new_pop;
    }

    @Override
    public int getCount() {
        // Reported as effectively unlimited so the pager never reaches an end; instantiateItem
        // wraps positions back onto models.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page View itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // models must be non-empty, since position % 0 throws ArithmeticException; with three
        // models, position 7 maps to 7 % 3 = 1.
        int realPosition = position % models.size();
        NewPopModel model = models.get(realPosition);
        Context context = container.getContext();
        View view = LayoutInflater.from(context).inflate(itemLayoutId, null);
        ImageView ivPicture = view.findViewById(R.id.iv_picture);
        boolean clickable = loadPicture(ivPicture, model, position);
        container.addView(view);
        // A page whose template item is missing gets no click handler
        if (clickable) {
            // The listener receives the raw pager position, not realPosition.
            view.setOnClickListener(new NewPopItemClickListener(this, position));
        }
        return view;
    }

    /**
     * Loads the page's preview; returns false when the template item can't be found.
     */
    private boolean loadPicture(ImageView imageView, NewPopModel model, int position) {
        // Set once the animated webp is ready so the static image won't replace it
        boolean[] isPictureLoaded = new boolean[]{false};
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.importpage_loading_image);
        try {
            // Type 0 marks a template entry (see isTemplate); its preview comes from the item
            // looked up by tpId.
            if (model.type == 0) {
                HomeToonItem toonItem = ToonItemManager.getInstance().findToonItem(model.tpId);
                if (toonItem == null) {
                    // Returning false leaves the page with no image request and no click listener.
                    return false;
                }
                PreviewItem previewItem = new PreviewItem();
                // Item types 1, 2 and 4 pick the repository to search; any other type keeps the
                // freshly constructed PreviewItem.
                if (toonItem.type == 1) {
                    previewItem = CartoonGroupManager.instance.findCartoonGroup(toonItem.id);
                } else if (toonItem.type == 2) {
                    previewItem = MixManager.instance.findById(toonItem.id);
                } else if (toonItem.type == 4) {
                    previewItem = ExtraGroupManager.instance.findExtraGroup(toonItem.id);
                }
                // Stays empty when the repository lookup returns null.
                String previewUrl = "";
                if (previewItem != null) {
                    previewUrl = previewItem.getPreviewUrl();
                }
                Glide.with(imageView).load(previewUrl)
                        .apply(options)
                        .listener(new RequestListener<Drawable>() {

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Only the page currently shown may trigger the first-load action;
                                // pages loaded off screen leave it pending.
                                if (firstLoadAction != null && firstLoadPending) {
                                    if (position == currentPosition) {
                                        firstLoadAction.run();
                                        firstLoadPending = false;
                                    }
                                }
                                return false;
                            }
                        })
                        .into(imageView);
            } else {
                // The static image and the webp are both requested by file name under the same
                // previews folder; an empty name skips that request.
                String picUrl = CdnManager.getInstance().getUrl(true, "function/newpop/previews/" + model.image);
                if (!TextUtils.isEmpty(model.image)) {
                    RequestBuilder<Bitmap> bitmapRequest = Glide.with(imageView)
                            .asBitmap()
                            .load(picUrl)
                            .apply(options);
                    // This target's onResourceReady receives the decoded bitmap and sets it on the view
                    // itself, which lets it skip that step when the webp has already arrived.
                    bitmapRequest.into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            if (firstLoadAction != null && firstLoadPending) {
                                if (position == currentPosition) {
                                    firstLoadAction.run();
                                    firstLoadPending = false;
                                }
                            }
                            // isPictureLoaded is a one-element array so the webp callback can set
                            // it from inside an anonymous class; once it is true, a late static
                            // bitmap no longer overwrites the animated image.
                            if (!isPictureLoaded[0]) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable drawable) {
                        }
                    });
                }

                // The animated webp is requested after the static image; when ready, it sets
                // isPictureLoaded so a slower static bitmap will not replace it.
                if (!TextUtils.isEmpty(model.webp)) {
                    String webpUrl = CdnManager.getInstance().getUrl(true, "function/newpop/previews/" + model.webp);
                    RequestBuilder<Drawable> settings =
                            Glide.with(imageView)
                                    .load(webpUrl)
                                    .apply(options)
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed
                                                (@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady
                                                (Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            if (firstLoadAction != null && firstLoadPending) {
                                                if (position == currentPosition) {
                                                    firstLoadAction.run();
                                                    firstLoadPending = false;
                                                }
                                            }
                                            isPictureLoaded[0] = true;
                                            return false;
                                        }
                                    });
                    settings.into(imageView);
                }
            }
        } catch (OutOfMemoryError error) {
            error.toString();
            // On OutOfMemoryError the view is cleared, yet the method still returns true, so the
            // page stays clickable.
            imageView.setImageBitmap(null);
        }
        return true;
    }
}
