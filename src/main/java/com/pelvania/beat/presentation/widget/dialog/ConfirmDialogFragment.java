/*
 * Shows a confirmation dialog whose title and two action labels are string resource ids stored in
 * the argument Bundle by ConfirmBuilder. AbstractDialogBuilder.build creates the fragment through
 * ConfirmBuilder.create and attaches the Bundle. onViewCreated reads the ids back with the static
 * getters and replaces a view's text only when the id is positive. Both action views share one
 * click handler that reports the dialog id and the clicked view to ActionListener. The listener is
 * set on the fragment after build, not on the builder.
 */
package com.pelvania.beat.presentation.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.pelvania.beat.R;

public final class ConfirmDialogFragment extends DialogFragment {

    /**
     * Set through setActionListener after build; stays null if never set.
     */
    private ActionListener           actionListener;

    public interface ActionListener {

        boolean onAction(int dialogId, View view);

    }

    public ConfirmDialogFragment setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    /**
     * With no listener, any click dismisses. With one, the dialog dismisses only when onAction
     * returns true.
     */
    protected void bindClickListener(View clickView) {
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    // Yields 0 when setDialogId was never called.
                    int dialogId = getArguments().getInt(ConfirmBuilder.DIALOG_ID);
                    if (actionListener.onAction(dialogId, view)) {
                        dismiss();
                    }
                } else {
                    dismiss();
                }

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate because setStyle only takes effect before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the default title and window background before content is attached, so only the
        // inflated layout is drawn.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return LayoutInflater.from(getActivity()).inflate(R.layout.v4_apt_common_dialog, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);

        TextView titleView = (TextView) view.findViewById(R.id.title);
        // The getters return 0 when a key is absent. Resource ids are never 0, so the check keeps
        // the layout's default text for unset entries.
        int tvId = ConfirmBuilder.getTitleRes(args);
        if (tvId > 0) {
            titleView.setText(getString(tvId));
        }

        TextView negativeView = (TextView) view.findViewById(R.id.action0);
        tvId = ConfirmBuilder.getPositiveRes(args);
        if (tvId > 0) {
            negativeView.setText(getString(tvId));
        }
        // Bound whether or not a label was set, so the view reacts to clicks even with its default
        // text.
        bindClickListener(negativeView);

        TextView positiveView = (TextView) view.findViewById(R.id.action1);
        tvId = ConfirmBuilder.getNegativeRes(args);
        if (tvId > 0) {
            positiveView.setText(getString(tvId));
        }
        bindClickListener(positiveView);
    }

    /**
     * Writes into the inherited args Bundle. The static getters let the fragment read the same
     * keys without a builder instance.
     */
    public static class ConfirmBuilder extends AbstractDialogBuilder {

        public static int getTitleRes(@NonNull Bundle args) {
            return args.getInt(TITLE, 0);
        }

        public static int getNegativeRes(@NonNull Bundle args) {
            return args.getInt(NEGATIVE, 0);
        }

        public static int getPositiveRes(@NonNull Bundle args) {
            return args.getInt(POSITIVE, 0);
        }

        public ConfirmBuilder setDialogId(int dialogId) {
            args.putInt(DIALOG_ID, dialogId);
            return this;
        }

        /**
         * Private keys, so only this builder's setters and getters touch these entries.
         */
        private static final String DIALOG_ID = "DIALOG_ID";

        private static final String TITLE = "TITLE";

        private static final String NEGATIVE = "NEGATIVE";

        private static final String POSITIVE = "POSITIVE";


        @Override
        protected ConfirmDialogFragment create() {
            // AbstractDialogBuilder.build attaches args after this returns.
            return new ConfirmDialogFragment();
        }

        /**
         * 中间表述文本
         */
        public ConfirmBuilder setTitle(@StringRes int resId) {
            args.putInt(TITLE, resId);
            return this;
        }

        /**
         * 选项文本
         */
        public ConfirmBuilder setNegative(@StringRes int resId) {
            args.putInt(NEGATIVE, resId);
            return this;
        }

        public ConfirmBuilder setPositive(@StringRes int resId) {
            args.putInt(POSITIVE, resId);
            return this;
        }
    }
}
