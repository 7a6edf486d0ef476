/*
 * Shows tips through one static Toast, built on first use with a centered custom layout and reused
 * by every later showTip call.
 */
package com.pelvania.beat.design.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvania.beat.design.DesignResources;

/**
 * Shows short tips in a shared, centered toast with a custom layout.
 */
public final class TipToast {

    private static Toast toast;

    public static void initToast(Context context) {
        // The application context is used so the static toast never holds on to the Activity or
        // other context passed in.
        toast = new Toast(context.getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);//obtain the layout inflater from the application context
        View toastLayout = inflater.inflate(DesignResources.LayoutRes.v4_apt_tip, null);
        toast.setView(toastLayout);
    }

    public static void showTip(Context context, String msg) {
        // A null message is shown as "--" rather than passed to setText.
        if (msg == null) {
            msg = "--";
        }
        if (toast == null) {
            initToast(context);
        }
        final TextView meTv = (TextView)toast.getView().findViewById(DesignResources.IdRes.global_tip_tv);
        if(meTv!=null) {
            meTv.setText(msg);
            toast.show();
        }else{
            // Fallback when the layout lacks the tip TextView: a one-off standard toast built from
            // the caller's context.
            Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
        }
    }
}
