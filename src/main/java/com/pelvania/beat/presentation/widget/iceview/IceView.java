/*
 * Lets AbsIceView reach a subclass's action button, description text and icon views without
 * knowing its fields.
 */
package com.pelvania.beat.presentation.widget.iceview;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public interface IceView {

    Button getIceActionView();

    TextView getIceDesView();

    ImageView getIceIconView();

}
