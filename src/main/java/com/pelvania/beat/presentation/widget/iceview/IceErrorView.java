/*
 * Placeholder for error states. It gives AbsIceView its own layout and returns the three
 * ButterKnife-bound views through the IceView getters, which the base class uses for text, icon
 * and action clicks.
 */
package com.pelvania.beat.presentation.widget.iceview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvania.beat.R;

public final class IceErrorView extends AbsIceView {

    /**
     * Package-private so the binder in the same package can assign it. No initializer, because
     * binding happens during the superclass constructor and an initializer would reset it
     * afterwards.
     */
    @BindView(R.id.ice_btn)
    Button vActionBtn;

    @BindView(R.id.ice_des)
    TextView vIceDes;

    @BindView(R.id.ice_icon)
    ImageView vIceIcon;

    public IceErrorView(Context context) {
        super(context);
    }

    public IceErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IceErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Button getIceActionView() {
        return vActionBtn;
    }

    @Override
    public TextView getIceDesView() {
        return vIceDes;
    }

    @Override
    public ImageView getIceIconView() {
        return vIceIcon;
    }

    @Override
    protected int getLayoutResourceId() {
        // Overrides the base default and is read during construction, before this class's
        // constructor body runs.
        return R.layout.v4_apt_ice_error_view;
    }

}
