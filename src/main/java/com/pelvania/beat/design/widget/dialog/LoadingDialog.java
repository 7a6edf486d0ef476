/*
 * Dialog that fills its window with the v4_dialog_video_process layout and shows a status text
 * that callers can change while it is open.
 */
package com.pelvania.beat.design.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvania.beat.design.DesignResources;

public final class LoadingDialog extends Dialog {
    private TextView statusView;

    public LoadingDialog(Context context) {
        super(context, DesignResources.StyleRes.V4_Dialog);
        View view = LayoutInflater.from(context)
                .inflate(DesignResources.LayoutRes.v4_dialog_video_process, null, false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(view, lp);
        statusView = (TextView) view.findViewById(DesignResources.IdRes.status);
        // Touches outside the dialog do not dismiss it; the back key still can, since
        // setCancelable is not changed here.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Returns this so calls can be chained, for example new
     * LoadingDialog(ctx).setMessage(text).show().
     */
    public LoadingDialog setMessage(String status) {
        statusView.setText(status);
        return this;
    }
}
