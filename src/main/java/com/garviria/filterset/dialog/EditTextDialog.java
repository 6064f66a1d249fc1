/*
 * Shows a title-less dialog with a transparent window whose content is the FsDialogEditTextBinding
 * layout, with the cancel, done and editing views each given a listener that receives this
 * fragment. The binding is created in onCreateView and cleared in onDismiss, so it is non-null
 * only while the dialog's view exists.
 */
package com.garviria.filterset.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.effect.manager.dialog.CancelClickListener;
import app.effect.manager.dialog.DoneClickListener;
import app.effect.manager.dialog.EditClickListener;

import com.garviria.filterset.databinding.FsDialogEditTextBinding;

public class EditTextDialog extends DialogFragment {
    /**
     * Null before onCreateView runs and again after onDismiss.
     */
    public FsDialogEditTextBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() returns null when the fragment is used as an embedded fragment rather than
        // shown as a dialog, so the window setup is skipped in that case.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding = FsDialogEditTextBinding.inflate(inflater);
        binding.tvCancel.setOnClickListener(new CancelClickListener(this));
        binding.tvDone.setOnClickListener(new DoneClickListener(this));
        // The editing field starts empty each time the view is created.
        binding.tvEditing.setText(null);
        binding.tvEditing.setOnClickListener(new EditClickListener(this));
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        binding = null;
    }
}
