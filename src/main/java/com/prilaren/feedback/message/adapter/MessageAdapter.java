/*
 * Builds each chat row in code as a padded FrameLayout that holds one content view chosen by
 * message type. Preset questions get a nested RecyclerView, images an ImageView, and every other
 * type a TextView. Binding fills that view and sets its colours and which side it sits on. A tap
 * on a row goes to messageClickCallback and a pick in a question list goes to optionClickCallback,
 * each only when it is set.
 */
package com.prilaren.feedback.message.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.cn.R;
import com.prilaren.feedback.http.response.AppQuestion;
import com.prilaren.feedback.message.Message;
import com.prilaren.feedback.message.MessageType;

import java.util.ArrayList;
import java.util.List;

import app.callback.ResultCallback;
import app.util.DensityUtils;

/**
 * The chat's rows by message type: text (the user's on the right, the service's on the left), the
 * preset questions to pick from, the "ask more" prompt, tips and images. A tap on a row goes to
 * messageClickCallback, a chosen question to optionClickCallback.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    public ResultCallback<Message> messageClickCallback;
    public ResultCallback<AppQuestion> optionClickCallback;
    /**
     * The list starts empty, so getItemCount is 0 before setMessages runs. setMessages then keeps
     * the given list itself, not a copy.
     */
    private List<Message> messages = new ArrayList<>();

    public void setMessages(List<Message> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the message type's typeValue, so onCreateViewHolder picks the content
        // view by comparing it with MessageType values.
        return messages.get(position).getType().typeValue;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout row = new FrameLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 8 dp, converted to pixels, pads the row and also the inside of text bubbles.
        int pad = DensityUtils.dp2px(8f);
        row.setPadding(pad, pad, pad, pad);
        View content;
        if (viewType == MessageType.OPTION.typeValue) {
            RecyclerView options = new RecyclerView(parent.getContext());
            options.setLayoutManager(new LinearLayoutManager(parent.getContext()));
            content = options;
        } else if (viewType == MessageType.IMAGE.typeValue) {
            content = new ImageView(parent.getContext());
        } else {
            TextView text = new TextView(parent.getContext());
            text.setPadding(pad, pad, pad, pad);
            content = text;
        }
        // Question lists take the full width, while other content wraps so that the gravity set in
        // binding can move it to the start, the end or the centre.
        row.addView(content, new FrameLayout.LayoutParams(viewType == MessageType.OPTION.typeValue
                ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MessageViewHolder(row, content);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        Message message = messages.get(position);
        // The listener is set again on every bind because holders are reused, and each listener
        // holds the message at this position.
        holder.itemView.setOnClickListener(v -> {
            if (messageClickCallback != null) {
                messageClickCallback.onCallback(message);
            }
        });
        // These layout params are changed below and set back at the end, so that the new gravity
        // takes effect on the reused view.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.content.getLayoutParams();
        MessageType type = message.getType();
        if (type == MessageType.OPTION) {
            // A new OptionAdapter is made on every bind, so the reused nested list shows this
            // message's questions.
            OptionAdapter options = new OptionAdapter();
            options.questions = message.getQuestions();
            options.selectListener = question -> {
                if (optionClickCallback != null) {
                    optionClickCallback.onCallback(question);
                }
            };
            ((RecyclerView) holder.content).setAdapter(options);
        } else if (type == MessageType.IMAGE) {
            // The message content is handed to Glide as the image source.
            Glide.with(holder.content).load(message.getContent()).into((ImageView) holder.content);
        } else {
            TextView text = (TextView) holder.content;
            boolean user = message.isUserMessage();
            // The ask row shows a fixed string resource instead of the message content.
            text.setText(type == MessageType.ASK ? text.getContext().getString(R.string.text_feedback_ask) : message.getContent());
            // Tips are grey with no background and centred, the user's text is white on blue at
            // the end side, and the service's text is dark on light grey at the start side.
            text.setTextColor(type == MessageType.TIP ? Color.GRAY : user ? Color.WHITE : Color.parseColor("#222222"));
            text.setBackgroundColor(type == MessageType.TIP ? Color.TRANSPARENT
                    : user ? Color.parseColor("#3A7AFE") : Color.parseColor("#F2F3F7"));
            params.gravity = type == MessageType.TIP ? Gravity.CENTER_HORIZONTAL : user ? Gravity.END : Gravity.START;
        }
        holder.content.setLayoutParams(params);
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        public final View content;

        public MessageViewHolder(View itemView, View content) {
            super(itemView);
            this.content = content;
        }
    }
}
