/*
 * Screen operations the presenter drives: the video preview, the theme list, the publish panel,
 * the progress dialog, and the save, disabled-save, delete and next buttons.
 */
package com.pelvania.beat.presentation.module.feed.edit;

import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.model.FeedThemeModel;
import com.pelvania.beat.presentation.view.PageView;

import java.util.List;

interface FeedEditView extends PageView {

    void showPublishPanel(FeedModel feed);

    void showVideo(String path);

    /**
     * selectedPosition indexes into themes; the presenter works it out by matching the draft's
     * theme id.
     */
    void showThemes(List<FeedThemeModel> themes, int selectedPosition);

    void hideVideo();

    void showDeleteButton();

    void showDisabledSaveButton();

    /**
     * show the draft deleted message
     */
    void showDraftDeleted();

    void showSaveButton();

    void showDraftSaved();

    /**
     * show the next button
     */
    void showNextButton();

    /**
     * show transcoding progress
     */
    void showTranscodeProgress();

    void hideDialog();

    void hideNextButton();
}
