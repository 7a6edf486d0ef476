/*
 * Converts a FeedThemeModel into native EffectParams by copying its attribute, pattern and pcmPath
 * into id, bitrate and track directory.
 */
package com.pelvania.beat.presentation.model.mapper;

import com.pelvania.beat.presentation.model.FeedThemeModel;
import com.pelvania.ffmpegandroid.EffectParams;

import javax.inject.Inject;

public final class ThemeMapper {

    @Inject
    public ThemeMapper() {
    }

    /**
     * All other theme fields are ignored, and a null model throws NullPointerException.
     */
    public EffectParams transformNative(FeedThemeModel feedThemeModel) {
        EffectParams effectParams = new EffectParams();
        effectParams.setId(feedThemeModel.getAttribute());
        effectParams.setBitrate(feedThemeModel.getPattern());
        effectParams.setTrackDir(feedThemeModel.getPcmPath());
        return effectParams;
    }
}
