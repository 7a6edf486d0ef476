package com.pelvania.beat.presentation.module.home;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.pelvania.beat.R;

/**
 * The hint shown once, on the first run, about how the videos of the list play.
 */
public final class VideoPlayingTip extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.video_playing_tip)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
