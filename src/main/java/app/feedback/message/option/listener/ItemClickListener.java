package app.feedback.message.option.listener;

import android.view.View;

import com.prilaren.feedback.http.response.AppQuestion;
import com.prilaren.feedback.message.adapter.OptionAdapter;

/**
 * A tap on a preset question: the first choice of the list is kept, the list shrinks to it and
 * the adapter's listener is told.
 */
public class ItemClickListener implements View.OnClickListener {
    private final OptionAdapter.OptionViewHolder holder;
    private final AppQuestion question;

    public ItemClickListener(OptionAdapter.OptionViewHolder holder, AppQuestion question) {
        this.holder = holder;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        OptionAdapter adapter = holder.getAdapter();
        if (adapter.selectedQuestion != null) {
            return;
        }
        adapter.selectedQuestion = question;
        adapter.refreshSelection();
        if (adapter.selectListener != null) {
            adapter.selectListener.onOptionSelect(question);
        }
    }
}
