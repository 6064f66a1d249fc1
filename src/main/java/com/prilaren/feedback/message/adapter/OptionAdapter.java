/*
 * Shows a list of AppQuestion options in a RecyclerView, each row with the question text and a
 * checkbox. The public selectedQuestion, set from outside, decides which row is shown as selected
 * and disabled. Each bind attaches fresh click and check listeners that get the holder and its
 * question; the holder exposes its adapter so those listeners can reach the shared selection.
 * refreshSelection then cuts the list down to the chosen question and redraws.
 */
package com.prilaren.feedback.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.feedback.message.option.listener.CheckChangeListener;
import app.feedback.message.option.listener.ItemClickListener;

import com.prilaren.feedback.http.response.AppQuestion;
import com.calvinia.cartoon.cn.R;

import java.util.List;

/**
 * RecyclerView的选项适配器
 */
public class OptionAdapter extends RecyclerView.Adapter {

    public AppQuestion selectedQuestion = null;
    public List<AppQuestion> questions;
    public OnOptionSelectListener selectListener;

    public final void refreshSelection() {
        // Without a list or a selection it only redraws. Otherwise it clears the shared list in
        // place, so the caller's list shrinks to the single selected question as well.
        if (questions == null || selectedQuestion == null) {
            notifyDataSetChanged();
        } else {
            questions.clear();
            questions.add(selectedQuestion);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return questions != null ? questions.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder vh = (OptionViewHolder) holder;
        AppQuestion question = questions.get(position);
        // 显示是否被选中
        if (selectedQuestion != null && selectedQuestion.qid == question.qid) {
            vh.checkBox.setSelected(true);
            vh.checkBox.setEnabled(false);
        } else {
            vh.checkBox.setSelected(false);
            vh.checkBox.setEnabled(true);
        }
        vh.contentView.setText(question.getContent());// 设置内容
        // 监听
        vh.checkBox.setOnCheckedChangeListener(new CheckChangeListener(vh, question));
        vh.itemView.setOnClickListener(new ItemClickListener(vh, question));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_question, parent, false);
        return new OptionViewHolder(view);
    }

    /**
     * 选项的选择监听
     */
    public interface OnOptionSelectListener {
        void onOptionSelect(AppQuestion question);
    }

    /**
     * 选项的ViewHolder
     */
    public class OptionViewHolder extends RecyclerView.ViewHolder {

        public TextView contentView;
        public CheckBox checkBox;

        public OptionViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content);
            checkBox = itemView.findViewById(R.id.cb_select);
        }

        public OptionAdapter getAdapter() {
            // Gives listeners that only hold the ViewHolder a way back to the adapter's selection
            // and listener fields.
            return OptionAdapter.this;
        }
    }
}
