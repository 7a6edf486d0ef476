/*
 * Loads drafts from the repository and pushes them to the attached view. initSubscriptions starts
 * one load and listens on the bus for DraftEvent reload requests. Each load runs on the work
 * executor and delivers to DraftSubscriber on the observe scheduler. Every result is announced on
 * the bus as a code -2 DraftEvent carrying the count, then mapped to view models and shown.
 * Results that arrive with no view attached are not shown, and openDraft needs an attached view.
 */
package com.pelvania.beat.presentation.module.feed.draft;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.Record;
import com.pelvania.beat.domain.repository.FeedPublishRepository;
import com.pelvania.beat.domain.subscriber.DefaultSubscriber;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.model.FeedDraftModel;
import com.pelvania.beat.presentation.model.mapper.FeedDraftModelMapper;
import com.pelvania.beat.presentation.module.Navigator;
import com.pelvania.beat.presentation.module.base.BasePresenter;
import com.pelvania.beat.presentation.view.ViewContext;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

final class FeedDraftPresenter extends BasePresenter {

    /**
     * Filled by field injection after the constructor runs, so they are still null inside it.
     */
    @Inject FeedPublishRepository repository;
    @Inject RxBus rxBus;

    private final ObserveScheduler postExecutionThread;
    private final WorkExecutor threadExecutor;

    private final FeedDraftModelMapper mapper;

    private FeedDraftListView view;

    @Inject public FeedDraftPresenter(
            ObserveScheduler postExecutionThread,
            WorkExecutor threadExecutor,
            FeedDraftModelMapper mapper) {
        this.postExecutionThread = postExecutionThread;
        this.threadExecutor = threadExecutor;
        this.mapper = mapper;
    }

    private void onDraftsLoaded(List<Record> drafts) {
        // Posted before mapping, so bus listeners learn the count even when no view is attached.
        final DraftEvent event = new DraftEvent(-2);
        event.setCount(drafts.size());
        rxBus.post(event);
        showDrafts(mapper.transform(drafts));
    }

    private void showDrafts(List<FeedDraftModel> draftModels) {
        if (view != null) {
            // An empty list is still sent so old rows are cleared, and hideLoading then fills the
            // empty-state view.
            if (draftModels.isEmpty()) {
                view.showDrafts(draftModels);
                view.hideLoading();
            } else {
                view.showDrafts(draftModels);
            }
        }
    }

    private void observeDraftEvents() {
        subscriptions.add(rxBus.toObservable(DraftEvent.class)
                .subscribe(new Action1<DraftEvent>() {
                    @Override public void call(DraftEvent event) {
                        // Code -1 asks for the drafts to be reloaded.
                        if (event.getCode() == -1) {
                            loadDrafts();
                        }
                    }
                }));
    }

    private void loadDrafts() {
        // Each reload adds a new subscription to the set, alongside any earlier ones.
        subscriptions.add(repository.getDrafts()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(new DraftSubscriber()));
    }

    @Override public void initSubscriptions() {
        super.initSubscriptions();
        loadDrafts();
        observeDraftEvents();
    }

    void openDraft(FeedDraftModel draftModel) {
        Navigator.toFeedEdit(view.context(), draftModel,
                16);
    }

    public void attachView(FeedDraftListView view) {
        this.view = view;
    }

    public void resume() {

    }

    public void pause(){

    }

    @Override protected ViewContext getView() {
        return view;
    }

    /**
     * Only onNext is overridden; completion and errors keep DefaultSubscriber's handling.
     */
    private final class DraftSubscriber extends DefaultSubscriber<List<Record>> {
        public void handleDrafts(List<Record> drafts) {
            FeedDraftPresenter.this.onDraftsLoaded(drafts);
        }

        @Override public void onNext(List<Record> drafts) {
            handleDrafts(drafts);
        }
    }
}
