/*
 * Provides the shared machinery for dialog fragments driven by their arguments. A builder stores
 * text and an id in a Bundle under private keys. onViewCreated reads those keys back to show or
 * hide the title, message, positive, negative and cancel views. Every clickable view is wired
 * through bindClickListener, which passes the dialog id, the clicked view and the current message
 * text to the listener. The dialog is dismissed when the listener returns true or when there is no
 * listener. Subclasses supply the layout in onCreateView and must call super.onViewCreated, so
 * messageView is set before any click reads it.
 */
package com.pelvania.beat.presentation.widget.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvania.beat.R;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Held only in memory; builders set it right after constructing the fragment.
     */
    private DialogActionListener listener;

    /**
     * Assigned in onViewCreated and read on every click, so each subclass layout must contain the
     * message view id.
     */
    private TextView             messageView;

    /**
     * Each setter writes into args and returns this for chaining. Setters call toString on their
     * argument, so a null argument throws NullPointerException.
     */
    public static abstract class DialogBuilder<T extends BaseDialogFragment> {

        protected DialogActionListener listener;

        protected Bundle               args;

        public DialogBuilder() {
            args = new Bundle();
        }

        public DialogBuilder<T> setId(int dialogId) {
            // The click handler reads this back with getInt, which yields 0 when no id was set, so
            // dialogs built without an id report 0.
            this.args.putInt(DIALOG_ID, dialogId);
            return this;
        }

        public DialogBuilder<T> setListener(DialogActionListener listener) {
            this.listener = listener;
            return this;
        }

        public DialogBuilder<T> setTitle(CharSequence title) {
            this.args.putString(TITLE, title.toString());
            return this;
        }

        public DialogBuilder<T> setMessage(CharSequence message) {
            this.args.putString(MESSAGE, message.toString());
            return this;
        }

        public DialogBuilder<T> setPositive(CharSequence positive) {
            this.args.putString(POSITIVE, positive.toString());
            return this;
        }

        public DialogBuilder<T> setAboveAction(CharSequence action) {
            this.args.putString(ACTION_ABOVE, action.toString());
            return this;
        }

        public DialogBuilder<T> setMiddleAction(CharSequence action) {
            this.args.putString(ACTION_MIDDLE, action.toString());
            return this;
        }

        public DialogBuilder<T> setBelowAction(CharSequence action) {
            this.args.putString(ACTION_BELOW, action.toString());
            return this;
        }

        public abstract T build();

    }

    /**
     * Returns this for chaining; builders call it right after setArguments.
     */
    protected BaseDialogFragment setListener(DialogActionListener listener) {
        this.listener = listener;
        return this;
    }

    public interface DialogActionListener {
        /**
         * Returning true makes the click handler dismiss the dialog; returning false leaves it
         * open.
         */
        boolean onAction(int dialogId, View view, String message);
    }

    /**
     * With no listener, any click dismisses at once. Otherwise the listener gets the id, the view
     * and the message text, and the dialog dismisses only if it returns true.
     */
    protected void bindClickListener(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) {
                    dismiss();
                } else {
                    int dialogId = getArguments().getInt(DIALOG_ID);
                    // The message text is read even while the message view is GONE, so a hidden
                    // message still yields whatever text the view holds.
                    if (listener.onAction(dialogId, view, messageView.getText().toString())) {
                        dismiss();
                    }
                }
            }
        });
    }

    private static final String DIALOG_ID      = "pelvania.dialog.id";

    private static final String TITLE          = "pelvania.dialog.title";

    private static final String MESSAGE        = "pelvania.dialog.message";

    private static final String HINT           = "pelvania.dialog.hint";

    private static final String POSITIVE       = "pelvania.dialog.positive";

    private static final String NEGATIVE       = "pelvania.dialog.negative";

    /**
     * These three keys are protected so that ActionsDialogFragment can read them; the other keys
     * stay private to this class and its builder.
     */
    protected static final String ACTION_ABOVE   = "pelvania.dialog.action.above";

    protected static final String ACTION_MIDDLE  = "pelvania.dialog.action.middle";

    protected static final String ACTION_BELOW   = "pelvania.dialog.action.below";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate because setStyle only takes effect before the dialog itself is
        // created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_Dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);

        // Each view follows one rule. A non-empty argument shows the view and sets its text; a
        // null or empty one hides it with GONE so it takes no space.
        TextView titleView = (TextView) view.findViewById(R.id.v4_dialog_title);
        String title = getArguments().getString(TITLE);
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        messageView = (TextView) view.findViewById(R.id.v4_dialog_message);
        String message = getArguments().getString(MESSAGE);
        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }

        String hint = getArguments().getString(HINT);
        if (!TextUtils.isEmpty(hint)) {
            // Applied only when the hint is non-empty; otherwise the layout's own hint stays.
            messageView.setHint(hint);
        }

        TextView positiveView = (TextView) view.findViewById(R.id.v4_dialog_action_positive);
        String positive = getArguments().getString(POSITIVE);
        if (!TextUtils.isEmpty(positive)) {
            positiveView.setVisibility(View.VISIBLE);
            positiveView.setText(positive);
            bindClickListener(positiveView);
        } else {
            positiveView.setVisibility(View.GONE);
        }

        TextView negative = (TextView) view.findViewById(R.id.v4_dialog_action_negative);
        String negativeText = getArguments().getString(NEGATIVE);
        if (!TextUtils.isEmpty(negativeText)) {
            negative.setVisibility(View.VISIBLE);
            negative.setText(negativeText);
            bindClickListener(negative);
        } else {
            negative.setVisibility(View.GONE);
        }

        TextView cancelView = (TextView) view.findViewById(R.id.cancel);
        // The cancel view is optional, so layouts without R.id.cancel simply skip it, unlike the
        // other views, which are used without a null check.
        if (cancelView != null) {
            bindClickListener(cancelView);
        }
    }
}
