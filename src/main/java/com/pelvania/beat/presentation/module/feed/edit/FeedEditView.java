package com.pelvania.beat.presentation.module.feed.edit;

import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.model.FeedThemeModel;
import com.pelvania.beat.presentation.view.PageView;

import java.util.List;

/**
 * Screen driven by FeedEditPresenter. showThemes receives the blank theme at index 0 and the index
 * to preselect.
 */
interface FeedEditView extends PageView {

    void openPreview(FeedModel feed);

    void showVideo(String path);

    void showThemes(List<FeedThemeModel> themes, int selectedPosition);

    void hideVideo();

    void navigateToFeeds();

    void navigateBackToDrafts();

    /**
     * reset draft models
     */
    void resetDraft();

    void hideProgress();

    void showPublished();

    /**
     * show transcoding progress
     */
    void showTranscodeProgress();

    /**
     * hide transcoding progress
     */
    void hideTranscodeProgress();

    /**
     * Closes the dialog left by transcoding, on success or error.
     */
    void hideDialog();

    void showBlankTheme();
}
