/*
 * Shows a dialog with a transparent, untitled window and up to three stacked action rows. Each row
 * appears only when its text argument is non-empty. BaseDialogFragment.onViewCreated runs first
 * and fills the title, message and button views. This class then fills the above, middle and below
 * actions and wires each visible one to the shared click handler, which reports to the listener.
 * ActionsBuilder fills the argument Bundle through the inherited setters and hands the Bundle and
 * the listener to a new fragment.
 */
package com.pelvania.beat.presentation.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.pelvania.beat.R;

/**
 * 动作选择
 */
public final class ActionsDialogFragment extends BaseDialogFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.v4_fragment_dialog_action, container, false);
        // Done here because onCreateView runs before the dialog shows its content; the transparent
        // background leaves only the inflated layout visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The above row has no divider. The middle and below rows hide their divider together with
        // the text, so no stray separator remains when an action is absent.
        TextView actionView = (TextView) view.findViewById(R.id.action_above);
        String actionText = getArguments().getString(ACTION_ABOVE);
        if (!TextUtils.isEmpty(actionText)) {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(actionText);
            bindClickListener(actionView);
        } else {
            actionView.setVisibility(View.GONE);
        }

        actionView = (TextView) view.findViewById(R.id.action_middle);
        actionText = getArguments().getString(ACTION_MIDDLE);
        View divider = view.findViewById(R.id.middle_divider);
        if (!TextUtils.isEmpty(actionText)) {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(actionText);
            bindClickListener(actionView);
            divider.setVisibility(View.VISIBLE);
        } else {
            actionView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);

        }

        actionView = (TextView) view.findViewById(R.id.action_below);
        actionText = getArguments().getString(ACTION_BELOW);
        divider = view.findViewById(R.id.below_divider);
        if (!TextUtils.isEmpty(actionText)) {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(actionText);
            bindClickListener(actionView);
            divider.setVisibility(View.VISIBLE);

        } else {
            actionView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    public static final class ActionsBuilder extends DialogBuilder {

        /**
         * Sets the listener by field right after the arguments, so the fragment is complete when
         * it is returned.
         */
        public ActionsDialogFragment create() {
            ActionsDialogFragment fragment = new ActionsDialogFragment();
            fragment.setArguments(args);
            fragment.setListener(listener);
            return fragment;
        }

        @Override
        public BaseDialogFragment build() {
            // Delegates to create, so both methods yield a fragment carrying this builder's
            // arguments and listener.
            return create();
        }
    }

}
