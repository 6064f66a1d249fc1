package app.feedback.message.option.listener;

import android.widget.CompoundButton;

import com.prilaren.feedback.http.response.AppQuestion;
import com.prilaren.feedback.message.adapter.OptionAdapter;

/**
 * Checking a preset question's box chooses it, as a tap on its row does.
 */
public class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final OptionAdapter.OptionViewHolder holder;
    private final AppQuestion question;

    public CheckChangeListener(OptionAdapter.OptionViewHolder holder, AppQuestion question) {
        this.holder = holder;
        this.question = question;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            new ItemClickListener(holder, question).onClick(button);
        }
    }
}
