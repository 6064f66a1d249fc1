/*
 * Adapts a dismiss action to a click listener, so each click on the view it is set on runs that
 * action.
 */
package dialog;

import android.view.View;

import refundform.ExampleDismissAction;

/**
 * Runs the wrapped action on a click.
 */
public class ClickListenerWrapper implements View.OnClickListener {
    private final ExampleDismissAction action;

    public ClickListenerWrapper(ExampleDismissAction action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        action.run();
    }
}
