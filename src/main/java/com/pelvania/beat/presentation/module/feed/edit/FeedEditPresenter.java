package com.pelvania.beat.presentation.module.feed.edit;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.Record;
import com.pelvania.beat.domain.UserProfile;
import com.pelvania.beat.domain.exception.ErrorSource;
import com.pelvania.beat.domain.exception.ErrorWrapper;
import com.pelvania.beat.domain.repository.FeedPublishRepository;
import com.pelvania.beat.domain.repository.VersionRepository;
import com.pelvania.beat.domain.repository.param.FeedVideoParam;
import com.pelvania.beat.domain.subscriber.DefaultSubscriber;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.error.ExceptionMessages;
import com.pelvania.beat.presentation.model.FeedDraftModel;
import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.model.FeedThemeModel;
import com.pelvania.beat.presentation.model.mapper.FeedThemeModelMapper;
import com.pelvania.beat.presentation.model.mapper.ThemeMapper;
import com.pelvania.beat.presentation.module.Navigator;
import com.pelvania.beat.presentation.module.account.detail.AccountDetailActivity;
import com.pelvania.beat.presentation.module.base.BasePresenter;
import com.pelvania.beat.presentation.module.feed.draft.DraftEvent;
import com.pelvania.beat.presentation.view.ViewContext;
import com.pelvania.ffmpegandroid.EffectParams;
import com.pelvania.ffmpegandroid.MediaEffectManager;
import com.pelvania.ffmpegandroid.ProcessCallback;
import com.pelvania.toolkit.activity.ActivityStack;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

/**
 * 职责:
 * Provide and store feed information, listing feed themes, preview video with theme.
 */
class FeedEditPresenter extends BasePresenter implements ProcessCallback {

    /**
     * Null until attachView is called. The callbacks check it before use.
     */
    private FeedEditView view;

    @Inject ThemeMapper themeMapper;
    @Inject FeedPublishRepository draftRepository;
    @Inject VersionRepository themeRepository;

    @Inject RxBus eventBus;

    // origin of the draft as passed in the bundle (16 or 32); picks the button for a saved draft.
    private int draftOrigin;
    private String initialVideoPath;
    /**
     * Index of the draft's theme when the list first loads. It is compared with selectedThemeIndex
     * to choose which button to show once a saved draft is found.
     */
    private int initialThemeIndex;
    private int selectedThemeIndex;
    /**
     * Set when the lookup finds a saved draft and cleared once the buttons are set. If the lookup
     * completes with no draft, the save button is shown.
     */
    private boolean draftFound = false;
    private FeedDraftModel draft;

    private final ObserveScheduler postExecutionThread;
    private final WorkExecutor threadExecutor;
    private final FeedThemeModelMapper feedThemeModelMapper;
    private MediaEffectManager ffmpegRunner;

    @Inject
    FeedEditPresenter(ObserveScheduler postExecutionThread,
                      WorkExecutor threadExecutor,
                      FeedThemeModelMapper feedThemeModelMapper) {
        this.postExecutionThread = postExecutionThread;
        this.threadExecutor = threadExecutor;
        this.feedThemeModelMapper = feedThemeModelMapper;
    }

    @Override
    protected ViewContext getView() {
        return view;
    }

    @Override
    public void initSubscriptions() {
        super.initSubscriptions();
        // Uses the application context, so the runner does not hold on to the screen's Context.
        ffmpegRunner = new MediaEffectManager(view.context().getApplicationContext());
        ffmpegRunner.setCallback(this);
        loadThemes();
    }

    public void release() {
        destroy();
    }

    /**
     * A null state leaves every field at its default. A missing draft leaves initialVideoPath
     * null.
     */
    void restoreState(Bundle state) {
        if (state != null) {
            draftOrigin = state.getInt("feed_draft_origin");
            draft = state.getParcelable("feed_draft");
            if (draft != null) {
                initialVideoPath = draft.getVideoPath();
            }
        }
    }

    /**
     * The last match wins, and no match falls back to 0, the blank theme. Example: with [blank, A,
     * B] and a draft on B, the result is 2, and it is also stored as initialThemeIndex.
     */
    private int findSelectedIndex(List<FeedThemeModel> themes) {
        int selected = 0;
        for (int i = 0; i < themes.size(); i++) {
            if (themes.get(i).getId().equals(draft.getThemeId())) {
                selected = i;
            }
        }
        initialThemeIndex = selected;
        return selected;
    }

    /**
     * @param theme   applied theme
     * @param position position of given theme
     */
    void selectTheme(FeedThemeModel theme, int position) {
        // Recorded before any work, so showButtonsForFoundDraft compares against the latest pick.
        selectedThemeIndex = position;
        view.hideVideo();
        draft.setThemeId(theme.getId());
        // Position 0 is the blank theme prepended by showThemes, which needs no transcoding.
        if (position == 0) {
            resetToBlankTheme();
            view.hideNextButton();
        } else {
            transcodeVideo(theme);
            view.showNextButton();
        }
    }

    void onPublish(FeedPublishEvent event) {
        selectedThemeIndex = 0;
        deleteDrafts();
        eventBus.post(event);

        ActivityStack.getInstance().removeActivity(AccountDetailActivity.class);

        Navigator.toHome(view.context());
        ((Activity) view.context()).finish();
    }

    public void attachView(FeedEditView view) {
        this.view = view;
    }

    @Override
    public void onError(Exception e) {
        if (view != null) {
            view.hideDialog();
        }
    }

    /**
     * A non-empty output makes the draft point at the transcoded file. findDraft runs even when
     * the output is empty.
     */
    @Override
    public void onSuccess(String outputFile) {
        if (view != null) {
            view.hideDialog();
            if (!TextUtils.isEmpty(outputFile)) {
                draft.setVideoPath(outputFile);
                view.showVideo(outputFile);
            }
            findDraft();
        }
    }

    /**
     * The transcode progress is shown once processing starts. The dialog is hidden later, on
     * success or error.
     */
    @Override
    public void onStart() {
        if (view != null) {
            view.showTranscodeProgress();
        }
    }

    // transcode video to fit given theme.
    private void transcodeVideo(FeedThemeModel themeModel) {
        EffectParams params = themeMapper.transformNative(themeModel);
        // Always starts from the origin video, so switching themes never applies effects on top of
        // an already processed file.
        ffmpegRunner.startProcessing(draft.getOriginVideoPath(), params, "2M");
    }

    private void showThemes(List<UserProfile> themes) {
        if (view != null) {
            List<FeedThemeModel> result = new ArrayList<>();
            // The blank theme is prepended so adapter index 0 always means blank. Repository
            // themes shift up by one.
            result.add(createBlankTheme());
            result.addAll(feedThemeModelMapper.transform(themes));
            view.showThemes(result, findSelectedIndex(result));
        }
    }

    public void showVideoPreview() {
        if (!TextUtils.isEmpty(draft.getVideoPath())) {
            view.showVideo(draft.getVideoPath());
        }
    }

    public void hideVideoPreview() {
        if (view != null) {
            view.hideVideo();
        }
    }

    void openPublishPanel() {
        FeedModel feedModel = new FeedModel();
        feedModel.setFeedId(draft.getFeedId());
        feedModel.setThemeId(draft.getThemeId());
        feedModel.setVideoUrl(draft.getVideoPath());
        feedModel.setOriginVideoUrl(draft.getOriginVideoPath());
        feedModel.setThumbnailUrl(draft.getVideoThumbnailPath());
        view.showPublishPanel(feedModel);
    }

    private void findDraft() {
        // A draft with no theme id is sent as "blank".
        String targetThemeId = draft.getThemeId() == null ? "blank" : draft.getThemeId();
        FeedVideoParam param = new FeedVideoParam()
                .setFeedOriginVideoFile(draft.getOriginVideoPath())
                .setFeedThemeId(targetThemeId);
        subscriptions.add(draftRepository.getDraft(param)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(new FindDraftSubscriber()));
    }

    // save the edited video as a draft.
    void saveDraft() {
        // Drafts of this video and theme are deleted before the new one is saved.
        deleteDrafts();
        FeedVideoParam param = new FeedVideoParam();
        // Each saved draft gets a fresh random feed id.
        param.setFeedId(UUID.randomUUID().toString())
                .setFeedThemeId(draft.getThemeId())
                .setFeedVideoFile(draft.getVideoPath())
                .setFeedOriginVideoFile(draft.getOriginVideoPath())
                .setThumbnailPath(draft.getVideoThumbnailPath());
        subscriptions.add(
                draftRepository.saveDraft(param)
                        .subscribeOn(Schedulers.from(threadExecutor))
                        .observeOn(postExecutionThread.getScheduler())
                        .subscribe(new SaveDraftSubscriber())
        );
    }

    void deleteDraft() {
        deleteDrafts();
        view.showDraftDeleted();
        view.showSaveButton();
        eventBus.post(new DraftEvent(-1));
        // Finishes only when the video path is the same as at restoreState. Otherwise the screen
        // stays open.
        if (draft.getVideoPath().equals(initialVideoPath)) {
            ((Activity) view.context()).finish();
        }
    }

    private void onDraftLookupDone() {
        if (this.view != null) {
            if (draftFound) {
                showButtonsForFoundDraft();
            }
            else {
                onNoDraftFound();
            }
        }
    }

    private void onNoDraftFound() {
        view.showSaveButton();
    }

    private void showButtonsForFoundDraft() {
        // Origin 32 (the recorder) always shows save disabled. Origin 16 (the draft list) shows
        // delete only if the theme is unchanged. Any other origin sets no button but still clears
        // draftFound.
        if (draftOrigin == 32) {
            view.showDisabledSaveButton();
        } else if (draftOrigin == 16) {
            if (initialThemeIndex == selectedThemeIndex) {
                view.showDeleteButton();
            } else {
                view.showDisabledSaveButton();
            }
        }
        // Cleared so the next lookup must find the draft again before the buttons change.
        draftFound = false;
    }

    // reset to default theme
    private void resetToBlankTheme() {
        view.hideVideo();
        draft.setThemeId("blank");
        // Blank means the untouched origin video, so the path is restored without transcoding.
        draft.setVideoPath(draft.getOriginVideoPath());
        view.showVideo(draft.getOriginVideoPath());
        findDraft();
    }

    private void deleteDrafts() {
        FeedVideoParam videoParam = new FeedVideoParam();
        videoParam.setFeedThemeId(draft.getThemeId())
                .setFeedOriginVideoFile(draft.getOriginVideoPath());
        draftRepository.deleteDrafts(videoParam);
    }

    private void loadThemes() {
        subscriptions.add(themeRepository.getThemes()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(new ThemeListSubscriber()));
    }

    private FeedThemeModel createBlankTheme() {
        FeedThemeModel themeModel = new FeedThemeModel();
        // The same "blank" id that findDraft sends for a draft with no theme.
        themeModel.setId("blank");
        return themeModel;
    }

    private void showError(ErrorSource source) {
        if (view != null) {
            String message = ExceptionMessages.getErrorMessage(view.context(), source.getException());
            view.showError(message);
        }
    }

    private void onDraftSaved() {
        if (view != null) {
            view.showDraftSaved();
            findDraft();
            eventBus.post(new DraftEvent(-1));
        }
    }

    private final class ThemeListSubscriber extends DefaultSubscriber<List<UserProfile>> {

        public void handleThemes(List<UserProfile> result) {
            FeedEditPresenter.this.showThemes(result);
        }

        @Override
        public void onError(Throwable e) {
            showError(new ErrorWrapper((Exception) e));
        }

        @Override
        public void onNext(List<UserProfile> profiles) {
            handleThemes(profiles);
        }
    }

    /**
     * onNext only sets the flag. The button decision is made in onCompleted, through
     * onDraftLookupDone.
     */
    private final class FindDraftSubscriber extends DefaultSubscriber<Record> {
        @Override
        public void onNext(Record record) {
            markDraftFound(record);
        }

        public void markDraftFound(Record record) {
            draftFound = true;
        }

        @Override
        public void onCompleted() {
            onDraftLookupDone();
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.showSaveButton();
            }
            showError(new ErrorWrapper((Exception) e));
        }
    }

    private final class SaveDraftSubscriber extends DefaultSubscriber<Record> {

        public void finishSave(Record record) {
            onDraftSaved();
        }

        @Override
        public void onNext(Record record) {
            finishSave(record);
        }

        @Override
        public void onError(Throwable e) {
            showError(new ErrorWrapper((Exception) e));
        }
    }
}
