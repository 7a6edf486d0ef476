/*
 * Keeps the version name, file size and release notes in the fragment's arguments, which the
 * builder fills, while the listener lives only in a plain field that the builder sets directly.
 * Arguments survive a system recreation but the field does not, so onCreate closes a dialog that
 * comes back without a listener. onCreateDialog builds the AlertDialog from the arguments and
 * routes each button to the listener when one is set.
 */
package com.pelvania.beat.presentation.module.func.update;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.pelvania.beat.R;

/**
 * Offers a new app version: title with version name and file size, the release notes as message,
 * and two buttons, update and ignore. Either button closes the dialog and calls the listener.
 */
public final class UpdateDialogFragment extends DialogFragment {

    /**
     * Argument keys shared by the builder and onCreateDialog.
     */
    private static final String VERSION_NAME = "update.version.name";
    private static final String FILE_SIZE = "update.file.size";
    private static final String DESCRIPTION = "update.description";

    /**
     * Not saved in arguments or state; only build sets it.
     */
    private UpdateActionListener actionListener;

    /**
     * onUpdate answers the positive button, onIgnore the negative.
     */
    public interface UpdateActionListener {
        void onUpdate();

        void onIgnore();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the system recreates has lost its listener, so it closes instead of offering
        // buttons that do nothing.
        if (actionListener == null) {
            // The state-loss variant keeps the dismissal from failing when state has already been
            // saved.
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The title fills R.string.auto_update_title with version name then file size; a value
        // never set reads as null.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.auto_update_title,
                        args.getString(VERSION_NAME), args.getString(FILE_SIZE)))
                .setMessage(args.getString(DESCRIPTION))
                .setPositiveButton(R.string.auto_update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Guards a click that arrives without a listener.
                        if (actionListener != null) {
                            actionListener.onUpdate();
                        }
                    }
                })
                .setNegativeButton(R.string.auto_update_ignore, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (actionListener != null) {
                            actionListener.onIgnore();
                        }
                    }
                })
                .create();
    }

    /**
     * Every setter is optional; a missing string reads as null in the dialog.
     */
    public static final class UpdateDialogBuilder {
        private final Bundle args = new Bundle();
        private UpdateActionListener actionListener;

        public UpdateDialogBuilder setVersionName(String versionName) {
            args.putString(VERSION_NAME, versionName);
            return this;
        }

        public UpdateDialogBuilder setFileSize(String fileSize) {
            args.putString(FILE_SIZE, fileSize);
            return this;
        }

        public UpdateDialogBuilder setDescription(String description) {
            args.putString(DESCRIPTION, description);
            return this;
        }

        public UpdateDialogBuilder setActionListener(UpdateActionListener actionListener) {
            this.actionListener = actionListener;
            return this;
        }

        public UpdateDialogFragment build() {
            UpdateDialogFragment fragment = new UpdateDialogFragment();
            fragment.setArguments(args);
            // The builder is nested, so it can set the private field without a setter.
            fragment.actionListener = actionListener;
            return fragment;
        }
    }
}
