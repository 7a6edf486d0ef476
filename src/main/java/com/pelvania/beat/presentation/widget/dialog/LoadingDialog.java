/*
 * Shows a plain Dialog with the V4_Dialog style and a loading layout that fills the window.
 * setMessage changes its text and returns the dialog, so it can be chained before show. Touches
 * outside the dialog do not cancel it.
 */
package com.pelvania.beat.presentation.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvania.beat.R;

public final class LoadingDialog extends Dialog {

    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.V4_Dialog);

        View view = LayoutInflater.from(context).inflate(R.layout.v4_dialog_loading, null, false);
        setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                .LayoutParams.MATCH_PARENT));

        // Kept so setMessage can update the text after construction.
        messageView = (TextView) view.findViewById(R.id.content);

        setCanceledOnTouchOutside(false);
    }

    public final LoadingDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }
}
