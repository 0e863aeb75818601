/*
 * Shows a title, a message and a confirm label, all given to the constructor, in an AlertDialog
 * hosted by a DialogFragment, so callers show it through a FragmentManager with a tag; the
 * positive button forwards to Listener.onConfirm and a fixed negative button to onCancel.
 */
package com.pritania.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Shows a grant and its tip; confirm watches another video for the doubled amount.
 */
public class ScoreChangeTipDialog extends DialogFragment {
    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    private final String title;
    /**
     * A CharSequence rather than a String, so styled text such as the Html.fromHtml result from
     * DialogUtil keeps its spans.
     */
    private final CharSequence message;
    private final String confirmText;
    private final Listener listener;

    public ScoreChangeTipDialog(String title, CharSequence message, String confirmText, Listener listener) {
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext throws unless the fragment is attached, which holds once show has added
        // it.
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, (dialog, which) -> listener.onConfirm())
                .setNegativeButton("放弃", (dialog, which) -> listener.onCancel())
                .create();
    }
}
