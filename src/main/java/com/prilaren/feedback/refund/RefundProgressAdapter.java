/*
 * Binds each refund request to one card showing its order number, a status headline, timestamps
 * and a vertical trail of progress rows. The first entry of a request's progress list decides the
 * headline text and colour. The last entry supplies the submit and wait-check times and the icon.
 * Every entry before the last adds rows, built by RefundProgressItem, at the front of the card's
 * progressBar, ahead of two fixed children. Old rows are removed on each bind because holders are
 * recycled. Refused entries pass a ReapplyClickListener built from the holder and its refund.
 */
package com.prilaren.feedback.refund;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaren.feedback.refund.model.WechatRefund;
import com.prilaren.feedback.refund.model.WechatRefundProgress;
import com.prilaren.feedback.refund.model.WechatRefundProgressDto;
import com.calvinia.cartoon.cn.R;

import progress.RefundProgressItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.callback.ResultCallback;

public class RefundProgressAdapter extends RecyclerView.Adapter {

    /**
     * Taken from the parent in onCreateViewHolder; binding reads strings through it, which works
     * because RecyclerView creates a holder before it binds one.
     */
    public Context context;
    /**
     * May be null, in which case the list shows no cards.
     */
    public List<WechatRefundProgressDto> items;

    public ResultCallback<WechatRefund> refundCallback;

    public final class RefundProgressViewHolder extends RecyclerView.ViewHolder{
        public final ImageView checkIcon;
        public final LinearLayout progressBar;
        public final TextView checkStatusText;
        public final TextView submitTimeText;
        public final TextView waitCheckTimeText;
        public final TextView orderNumText;
        private final ColorStateList defaultStatusColors;

        public RefundProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            orderNumText = itemView.findViewById(R.id.tv_order_num);
            checkStatusText = itemView.findViewById(R.id.tv_check_status);
            defaultStatusColors = checkStatusText.getTextColors();
            progressBar = itemView.findViewById(R.id.ll_progress_bar);
            waitCheckTimeText = itemView.findViewById(R.id.tv_wait_check_time);
            submitTimeText = itemView.findViewById(R.id.tv_submit_time);
            checkIcon = itemView.findViewById(R.id.iv_check);
        }
    }

    @Override
    public int getItemCount() {
        return items == null? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof RefundProgressViewHolder) {
            RefundProgressViewHolder holder = (RefundProgressViewHolder)viewHolder;
            WechatRefundProgressDto data = items.get(position);
            // Returns before anything is set, so a recycled holder keeps the previous card's
            // content for a null entry.
            if (data == null) {
                return;
            }
            WechatRefund refund = data.refund;
            if (refund != null) {
                holder.orderNumText.setText(refund.wxorderNum);
            } else {
                holder.orderNumText.setText("");
            }
            List<WechatRefundProgress> progressList = data.refundProgressList;
            LinearLayout progressBar = holder.progressBar;
            // Drop the rows added by a previous bind; the last two children are fixed
            while (progressBar.getChildCount() > 2) {
                progressBar.removeView(progressBar.getChildAt(0));
            }
            // For a missing or empty progress list the order number is updated and the rows,
            // headline, times and icon are cleared.
            if (progressList == null || progressList.isEmpty()) {
                holder.checkStatusText.setText("");
                holder.submitTimeText.setText("");
                holder.waitCheckTimeText.setText("");
                holder.checkIcon.setImageDrawable(null);
                return;
            }
            // Position inside progressBar for the next new row; it only grows, so rows keep the
            // order of progressList.
            int insertIndex = 0;
            for (int index = 0; index < progressList.size(); index++) {
                WechatRefundProgress progress = progressList.get(index);
                if (progress == null) {
                    continue;
                }
                // Status 0 shows the waiting title, 1 the success text in green, and any other
                // value a refusal headline.
                if (index == 0) {
                    TextView statusText = holder.checkStatusText;
                    if (progress.progressStatus == 0) {
                        statusText.setText(context.getString(R.string.text_wait_check_title));
                        statusText.setTextColor(holder.defaultStatusColors);
                    } else if (progress.progressStatus.intValue() == 1) {
                        statusText.setText(context.getString(R.string.text_refund_suc));
                        statusText.setTextColor(Color.parseColor("#10CB4E"));
                    } else {
                        String refuseText = context.getString(R.string.text_refuse_refund);
                        String shortText = progress.shortText;
                        if (TextUtils.isEmpty(shortText)) {
                            statusText.setText(refuseText);
                            statusText.setTextColor(Color.parseColor("#F92250"));
                        } else {
                            // Only the text before the first underscore is shown, so "abc_def"
                            // becomes "abc"; red is used only when that text equals the refusal
                            // string, grey otherwise.
                            int separatorIndex = shortText.indexOf("_");
                            if (separatorIndex != -1) {
                                shortText = shortText.substring(0, separatorIndex);
                            }
                            statusText.setText(shortText);
                            if (TextUtils.equals(shortText, refuseText)) {
                                statusText.setTextColor(Color.parseColor("#F92250"));
                            } else {
                                statusText.setTextColor(Color.parseColor("#54576C"));
                            }
                        }
                    }
                }
                // For a one-entry list this is also index 0, so it gets the headline and the times
                // but adds no row, and the icon is the "now" variant; longer lists show the
                // "await" variant.
                if (index == progressList.size() - 1) {
                    // gmtCreate is passed to Date as epoch milliseconds and formatted to minutes
                    // in the device's default time zone.
                    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(progress.gmtCreate));
                    holder.submitTimeText.setText(time);
                    holder.waitCheckTimeText.setText(time);
                    int iconRes = progressList.size() > 1 ? R.drawable.feedback_icon_await
                            : R.drawable.feedback_icon_now;
                    holder.checkIcon.setImageResource(iconRes);
                } else if (progress.progressStatus.intValue() == 0) {
                    new RefundProgressItem(progressBar, insertIndex, context)
                            .bind(progress, true, false, null, index == 0);
                    new RefundProgressItem(progressBar, insertIndex + 1, context)
                            .bind(progress, false, false, null, false);
                    insertIndex += 2;
                } else if (progress.progressStatus.intValue() == 1) {
                    new RefundProgressItem(progressBar, insertIndex, context)
                            .bind(progress, false, false, null, index == 0);
                    insertIndex++;
                } else {
                    // The third argument to bind is true only when this entry is the first; the
                    // listener is passed either way.
                    new RefundProgressItem(progressBar, insertIndex, context)
                            .bind(progress, false, index == 0,
                                    new ReapplyClickListener(holder, refund), index == 0);
                    insertIndex++;
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Stored here for use by onBindViewHolder.
        context = viewGroup.getContext();
        // Inflated against the parent but not attached, because RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_refund_progress, viewGroup, false);
        return new RefundProgressViewHolder(view);
    }

    /** "Reapply" on a refused card: hands its refund to refundCallback. */
    public final class ReapplyClickListener implements View.OnClickListener {
        private final WechatRefund refund;

        public ReapplyClickListener(RefundProgressViewHolder holder, WechatRefund refund) {
            this.refund = refund;
        }

        @Override
        public void onClick(View v) {
            if (refundCallback != null) {
                refundCallback.onCallback(refund);
            }
        }
    }
}
