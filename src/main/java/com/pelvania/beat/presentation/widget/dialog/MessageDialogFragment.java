/*
 * Shows a message dialog with a transparent, untitled window. All content handling comes from
 * BaseDialogFragment.onViewCreated, which fills the title, message and buttons from the arguments.
 * MessageBuilder passes its arguments and listener to a new fragment, and build returns create.
 */
package com.pelvania.beat.presentation.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.pelvania.beat.R;

/**
 * 信息展示
 */
public final class MessageDialogFragment extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Done here because onCreateView runs before the dialog shows its content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = inflater.inflate(R.layout.v4_fragment_dialog_message, container, false);
        return contentView;
    }

    public static final class MessageBuilder extends DialogBuilder {
        /**
         * The listener is set by field right after the arguments, so the returned fragment is
         * ready to show.
         */
        public MessageDialogFragment create() {
            MessageDialogFragment fragment = new MessageDialogFragment();
            fragment.setArguments(args);
            fragment.setListener(listener);
            return fragment;
        }


        @Override
        public BaseDialogFragment build() {
            return create();
        }
    }

}
