/*
 * Drives the home feed list and the publishing of new posts. A page load first searches the
 * signed-in account's feeds and caches that result. It then runs the base first- or next-page load
 * and drops each loaded episode whose title matches a cached one. Publish events arrive on the
 * event bus, get a row in feeds and a place in publishQueue, and are sent one at a time through
 * feedRepository.addFeed, with CreateFeedSubscriber's callbacks moving the queue on. A failed
 * event can be sent again through onFeedChanged when the same video and theme are published again.
 */
package com.pelvania.beat.presentation.module.home;

import android.app.Activity;

import com.pelvania.beat.domain.Episode;
import com.pelvania.beat.domain.Record;
import com.pelvania.beat.domain.exception.ErrorSource;
import com.pelvania.beat.domain.exception.ErrorWrapper;
import com.pelvania.beat.domain.subscriber.DefaultSubscriber;
import com.pelvania.beat.domain.repository.FeedPublishRepository;
import com.pelvania.beat.domain.repository.param.FeedParam;
import com.pelvania.beat.domain.repository.param.FeedVideoParam;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.error.ExceptionMessages;
import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.module.feed.FeedPresenter;
import com.pelvania.beat.presentation.module.feed.edit.FeedPublishEvent;
import com.pelvania.beat.presentation.module.feed.share.ShareDataSet;
import com.pelvania.beat.presentation.module.feed.share.ShareDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Publishing: publishQueue's head is the event in flight. Success removes it and onCompleted
 * submits the next head. An error moves it to publishedEvents and saves it as a draft through
 * draftRepository.
 */
public final class HomeFeedPresenter extends FeedPresenter {

  /**
   * Repository work is subscribed on this executor through Schedulers.from, and results are
   * observed on postExecutionThread.
   */
  @Inject WorkExecutor executor;
  @Inject FeedPublishRepository draftRepository;
  /**
   * Set by the first non-empty batch; until then appendFeeds clears any rows already in feeds
   * before adding.
   */
  private boolean initialLoaded = false;
  private boolean refreshing = false;
  /**
   * Filled by the account's feed search and used by removeDuplicates, which clears it after one
   * use, so it filters a single load.
   */
  private List<Episode> cachedFeeds = new ArrayList<>();
  private Queue<FeedPublishEvent> publishQueue = new LinkedList<>();
  /**
   * Searched by feed id in onFeedChanged; an entry leaves this list only when it is requeued
   * there.
   */
  private List<FeedPublishEvent> publishedEvents = new LinkedList<>();

  @Inject HomeFeedPresenter() {
  }

  /**
   * A non-empty batch replaces every row. An empty batch adds nothing, so the empty state shows
   * only if feeds was already empty.
   */
  @Override protected void onFeedsLoaded(List<Episode> loadedFeeds) {
    if (!loadedFeeds.isEmpty()) {
      feeds.clear();
      initialLoaded = true;
    }
    feeds.addAll(feedModelMapper.transform(loadedFeeds));
    if (feeds.isEmpty()) {
      showEmptyState();
    } else {
      view.showFeedList(feeds);
    }
  }

  @Override public void onResume() {
    isActive = true;
    super.onResume();
  }

  /**
   * After the base handling, the feed id is recorded as private in feedRepository; unsecretFeed
   * mirrors this with deletePrivateFeed.
   */
  @Override protected void secretFeed(FeedModel model, int index) {
    super.secretFeed(model, index);
    FeedParam param = new FeedParam().setFeedId(model.getFeedId());
    feedRepository.savePrivateFeed(param);
  }

  /**
   * Unlike onFeedsLoaded, this clears rows only before the first non-empty load; later batches are
   * appended and only the new models go to the view.
   */
  @Override protected void appendFeeds(List<Episode> loadedFeeds) {
    if (!initialLoaded && !loadedFeeds.isEmpty()) {
      feeds.clear();
      initialLoaded = true;
    }
    List<FeedModel> models = feedModelMapper.transform(loadedFeeds);
    feeds.addAll(models);
    if (feeds.isEmpty()) {
      showEmptyState();
    } else {
      view.appendFeedList(models);
    }
  }

  /**
   * A matching failed event goes back to the tail of the queue. Its row gets status 4 at the given
   * index, then the event is submitted if it is the queue head.
   */
  @Override public void onFeedChanged(FeedModel model, int index) {
    for (int i = 0; i < publishedEvents.size(); i++) {
      FeedPublishEvent event = publishedEvents.get(i);
      FeedModel feed = event.getModel();
      if (isSameFeed(model, feed)) {
        publishedEvents.remove(event);
        publishQueue.offer(event);
        // The head is read after the offer, so it is this event only when the queue was otherwise
        // empty.
        final FeedPublishEvent nextEvent = publishQueue.peek();
        for (int j = 0; j < feeds.size(); j++) {
          FeedModel m = feeds.get(j);
          if (isSameFeed(m, model)) {
            feed.setPublishStatus(4);
            feeds.set(index, feed);
            view.showHideAt(m, index);
            if (nextEvent == event) {
              submitFeedUpdate(nextEvent);
            }
          }
        }
      }
    }
  }

  @Override public void onPauseTimer() {
    isActive = false;
    super.onPauseTimer();
  }

  @Override protected void unsecretFeed(FeedModel model, int index) {
    super.unsecretFeed(model, index);
    FeedParam param = new FeedParam().setFeedId(model.getFeedId());
    feedRepository.deletePrivateFeed(param);
  }

  /**
   * Does nothing once the view is detached; otherwise it filters out cached titles and replaces
   * the list.
   */
  @Override protected void onPageLoaded(List<Episode> loadedFeeds) {
    if (view != null) {
      List<Episode> unDuplicatedFeeds = removeDuplicates(loadedFeeds);
      onFeedsLoaded(unDuplicatedFeeds);
    }
  }

  /**
   * showLoading receives whether any episode survived filtering: 10 loaded episodes whose titles
   * are all cached give false.
   */
  @Override protected void onRefreshLoaded(List<Episode> loadedFeeds) {
    if (view != null) {
      List<Episode> unDuplicatedFeeds = removeDuplicates(loadedFeeds);
      appendFeeds(unDuplicatedFeeds);
      showLoading(!unDuplicatedFeeds.isEmpty());
    }
  }

  /**
   * Each FeedPublishEvent posted on eventBus reaches enqueuePublish on the result scheduler, so
   * queue and list changes happen there.
   */
  @Override protected void registerEvents() {
    super.registerEvents();
    subscriptions.add(
        eventBus.toObservable(FeedPublishEvent.class)
        .subscribeOn(Schedulers.from(executor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(new PublishEventAction())
        );
  }

  /**
   * The theme-feed page is requested first; RefreshFeedsSubscriber shows it and then starts
   * loadFirstPage, or starts it directly on error.
   */
  @Override protected void onResumeLoad() {
    postAccountEvent();
  }

  /**
   * refreshing records which base load to run after the private-feed search completes: false means
   * first page, true means next page.
   */
  @Override protected void loadFirstPage() {
    refreshing = false;
    loadPrivateFeeds();
  }

  @Override protected void loadNextPage() {
    refreshing = true;
    loadPrivateFeeds();
  }

  /**
   * Sent as the feed type in postAccountEvent's request.
   */
  @Override protected int getSourceType() {
    return 0;
  }

  /**
   * The view shows a message only when attached. The remaining steps run either way, so one
   * failure does not stop later queued events.
   */
  private void onPublishError(ErrorSource errorSource) {
    if (view != null) {
      String message = ExceptionMessages.getErrorMessage(view.context(), errorSource.getException());
      view.showMessage(message);
    }
    // The failed event must still be the head; element throws NoSuchElementException on an empty
    // queue.
    FeedPublishEvent event = publishQueue.element();
    markPublishing(event);
    publishedEvents.add(event);
    publishQueue.remove(event);
    saveAsDraft(event.getModel());
    submitNextPublish();
  }

  /**
   * Builds a draft with a new random id from the model's theme, video, original video and
   * thumbnail paths. deleteDrafts is called with the same parameter before saveDraft.
   */
  private void saveAsDraft(FeedModel model) {
    FeedVideoParam feedParam = new FeedVideoParam();
    feedParam
      .setFeedId(UUID.randomUUID().toString())
      .setFeedThemeId(model.getThemeId())
      .setFeedVideoFile(model.getVideoUrl())
      .setFeedOriginVideoFile(model.getOriginVideoUrl())
      .setThumbnailPath(model.getThumbnailUrl());
    draftRepository.deleteDrafts(feedParam);
    
    subscriptions.add(draftRepository.saveDraft(feedParam)
        .subscribeOn(Schedulers.from(executor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(new SaveDraftSubscriber())
        );
  }

  /**
   * Requests page pageIndex, ten items per page, of theme feeds for account.
   */
  private void postAccountEvent() {
    FeedParam request = new FeedParam();
    request.setAccountId(account.getAccountId())
      .setFeedType(getSourceType()).setPageNo(pageIndex).setPageSize(10);
    subscriptions.add(feedRepository.getThemeFeeds(request)
      .subscribeOn(Schedulers.from(executor))
      .observeOn(postExecutionThread.getScheduler())
      .subscribe(new RefreshFeedsSubscriber()));
  }

  /**
   * Searches signInAccount's feeds. LoadFeedsSubscriber caches the result in onNext and calls
   * onPrivateFeedsLoaded from onCompleted.
   */
  private void loadPrivateFeeds() {
    FeedParam request = new FeedParam().setAccountId(signInAccount.getAccountId());
    subscriptions.add(feedRepository.searchFeeds(request)
      .subscribeOn(Schedulers.from(executor))
      .observeOn(postExecutionThread.getScheduler())
      .subscribe(new LoadFeedsSubscriber()));
  }

  /**
   * Runs only from onCompleted of the private-feed search, after its result has been cached for
   * deduplication.
   */
  private void onPrivateFeedsLoaded() {
    if (refreshing) {
      // The super calls reach the base loads directly; this class's overrides would start another
      // search instead.
      super.loadNextPage();
    } else {
      super.loadFirstPage();
    }
  }

  private void onPublishCompleted() {
    submitNextPublish();
  }

  private void showUploadFailed() {
    if (view != null) {
      view.showUploadFailed();
    }
  }

  /**
   * With a view attached, the returned episode becomes the head event's model, its rows get status
   * 22 and its share options open. Then the head is removed and the timer cancelled. Without a
   * view, the head is only dropped.
   */
  private void onFeedCreated(Episode feed) {
    if (view != null) {
      FeedModel model = feedModelMapper.transform(feed);
      model.setAccountModel(signInAccount);
      model.setPublishStatus(22);
      FeedPublishEvent event = publishQueue.element();
      event.setModel(model);
      markPublishSuccess(event);
      publishQueue.remove(event);
      cancelTimer();
    } else {
      publishQueue.remove();
    }
  }

  /**
   * Sends the new head, if there is one. It runs after a success (from onCompleted) and after a
   * failure (from onPublishError).
   */
  private void submitNextPublish() {
    if (!publishQueue.isEmpty()) {
      submitFeedUpdate(publishQueue.peek());
    }
  }

  /**
   * Used when the theme-feed request fails, so the normal page load still runs.
   */
  private void onReportDone() {
    loadFirstPage();
  }

  /**
   * Matching row positions are found, and the status change and view update happen, on the result
   * scheduler.
   */
  private void markPublishing(final FeedPublishEvent event) {
    Observable
    .create(new Observable.OnSubscribe<Integer>() {
      @Override
      public void call(Subscriber<? super Integer> subscriber) {
        FeedModel model = event.getModel();
        for (int i = 0; i < feeds.size(); i++) {
          FeedModel m = feeds.get(i);
          if (isSameFeed(m, model)) {
            // Emits every matching index, not only the first.
            subscriber.onNext(i);
          }
        }
      }
    })
    .subscribeOn(postExecutionThread.getScheduler())
    .observeOn(postExecutionThread.getScheduler())
    .subscribe(new Action1<Integer>() {
      @Override
      public void call(Integer position) {
        FeedModel model = feeds.get(position);
        // Rows of the failed event get status 8, and showReportAt redraws each one.
        model.setPublishStatus(8);
        feeds.set(position, model);
        if (view != null) {
          view.showReportAt(model, position);
        }
      }
    });
  }

  /**
   * view is not null-checked here because its only caller, onFeedCreated, checks first. Each row
   * whose id matches gets the event's model, a redraw, and the share options.
   */
  private void markPublishSuccess(FeedPublishEvent event) {
    FeedModel model = event.getModel();
    for (int i = 0; i < feeds.size(); i++) {
      if (isSameFeed(feeds.get(i), model)) {
        model.setPublishStatus(22);
        feeds.set(i, model);
        view.showReportAt(model, i);
        view.showRefreshing();
        showPublishOptions(event);
      }
    }
  }

  /**
   * One ShareDialog is built for the event's model. Each platform code opens one share: 1 Qzone, 2
   * Weixin circle, 3 Sina; other codes are skipped. view.context() must be an Activity because it
   * is cast.
   */
  private void showPublishOptions(FeedPublishEvent event) {
    if (!event.getPlatforms().isEmpty()) {
      ShareDialog shareDialog = new ShareDialog((Activity) view.context(), new ShareDataSet(event.getModel()));
      for (Integer platForm : event.getPlatforms()) {
        if (platForm == 1) {
          shareDialog.shareDefaultQzone();
        } else if (platForm == 3) {
          shareDialog.shareDefaultSina();
        } else if (platForm == 2) {
          shareDialog.shareDefaultWeixinCircle();
        }
      }
    }
  }

  /**
   * An empty search result keeps the current cache. The list is stored by reference, so
   * removeDuplicates' clear also empties the list the subscriber received.
   */
  private void setPendingFeeds(List<Episode> feeds) {
    if (!feeds.isEmpty()) {
      this.cachedFeeds = feeds;
    }
  }

  /**
   * Shows the theme-feed page without filtering, then starts the account's feed search and the
   * base first-page load.
   */
  private void onRefreshFeeds(List<Episode> feeds) {
    onFeedsLoaded(feeds);
    loadFirstPage();
  }

  /**
   * Matches by title only, and each episode's title must be non-null.
   */
  private boolean containsFeed(Episode episode) {
    boolean alreadyExists = false;
    for (int i = 0; i < cachedFeeds.size(); i++) {
      if (episode.getTitle().equals(cachedFeeds.get(i).getTitle())) {
        alreadyExists = true;
        break;
      }
    }
    return alreadyExists;
  }

  /**
   * f1's feed id must be non-null; the ids are compared with equals.
   */
  private boolean isSameFeed(FeedModel f1, FeedModel f2) {
    return f1.getFeedId().equals(f2.getFeedId());
  }

  /**
   * A new post counts as a duplicate when a row has the same video URL and theme id. That first
   * row goes to onFeedChanged, which requeues it only if its event is in publishedEvents;
   * otherwise the post is just dropped.
   */
  private boolean hasDuplicate(FeedModel feed) {
    boolean hasMonitored = false;
    for (int i = 0; i < feeds.size(); i++) {
      FeedModel f = feeds.get(i);
      if (f.getVideoUrl().equals(feed.getVideoUrl())
          && f.getThemeId().equals(feed.getThemeId())) {
        hasMonitored = true;
        onFeedChanged(f, i);
        break;
      }
    }
    return hasMonitored;
  }

  /**
   * Removes matches in place from the passed list, then empties the cache. Example: cached titles
   * {A, B} and loaded {A, C} give {C}.
   */
  private List<Episode> removeDuplicates(List<Episode> episodes) {
    Iterator<Episode> iter = episodes.iterator();
    while (iter.hasNext()) {
      if (containsFeed(iter.next())) {
        iter.remove();
      }
    }
    cachedFeeds.clear();
    return episodes;
  }

  /**
   * For a new post, the account and a random feed id are set, the event is queued, and its row is
   * inserted before any submit.
   */
  private void enqueuePublish(FeedPublishEvent event) {
    FeedModel feed = event.getModel();
    if (hasDuplicate(feed)) {
      return;
    }

    feed.setAccountModel(account);
    feed.setFeedId(UUID.randomUUID().toString());
    event.setModel(feed);
    publishQueue.offer(event);
    FeedPublishEvent nextEvent = publishQueue.peek();
    
    // A sourceType of -1 inserts at the top; any other value is used as the index itself, so 2
    // puts the row third.
    int position = sourceType == -1 ? 0 : sourceType;
    feeds.add(position, feed);
    view.showRemoveAt(feed, position);
    // Submits this event only when it is the queue head, that is, the queue was empty before the offer.
    if (nextEvent == event) {
      submitFeedUpdate(nextEvent);
    }
  }

  /**
   * Copies id, title, video, theme and secret flag from the model, plus signInAccount's id, into
   * one addFeed request. Nothing here dequeues; CreateFeedSubscriber's callbacks do.
   */
  private void submitFeedUpdate(final FeedPublishEvent event) {
    FeedModel model = event.getModel();
    FeedParam feedParam = new FeedParam();
    feedParam.setFeedId(model.getFeedId());
    feedParam.setFeedTitle(model.getTitle());
    feedParam.setFeedVideoFile(model.getVideoUrl());
    feedParam.setFeedThemeId(model.getThemeId());
    feedParam.setAccountId(signInAccount.getAccountId());
    feedParam.setIsSecret(model.getIsSecret());
    subscriptions.add(feedRepository.addFeed(feedParam)
      .subscribeOn(Schedulers.from(executor))
      .observeOn(postExecutionThread.getScheduler())
      .subscribe(new CreateFeedSubscriber()));
  }

  /**
   * Handles the theme-feed page from postAccountEvent; a delivered page and an error both lead to
   * loadFirstPage.
   */
  private final class RefreshFeedsSubscriber extends DefaultSubscriber {
    @Override public void onNext(Object data) {
      List<Episode> feeds = (List<Episode>) data;
      refreshFeeds(feeds);
    }

    @Override public void onError(Throwable throwable) {
      onReportDone();
    }

    public void refreshFeeds(List<Episode> feeds) {
      onRefreshFeeds(feeds);
    }
  }

  /**
   * Caches results in onNext and starts the page load only in onCompleted, so the cache is set
   * before filtering.
   */
  private final class LoadFeedsSubscriber extends DefaultSubscriber {
    @Override public void onNext(Object data) {
      List<Episode> feeds = (List<Episode>) data;
      handleFeeds(feeds);
    }

    @Override public void onCompleted() {
      onPrivateFeedsLoaded();
    }

    public void handleFeeds(List<Episode> feeds) {
      setPendingFeeds(feeds);
    }
  }

  /**
   * On success, onNext removes the head and onCompleted submits the next one. On error,
   * onCompleted does not run, so onPublishError does both.
   */
  private final class CreateFeedSubscriber extends DefaultSubscriber {
    @Override public void onNext(Object data) {
      Episode feed = (Episode) data;
      handleEpisode(feed);
    }

    @Override public void onError(Throwable throwable) {
      onPublishError(new ErrorWrapper((Exception) throwable));
    }

    @Override public void onCompleted() {
      onPublishCompleted();
    }

    public void handleEpisode(Episode episode) {
      onFeedCreated(episode);
    }
  }

  /**
   * The upload-failure message appears only once the draft record arrives.
   */
  private final class SaveDraftSubscriber extends DefaultSubscriber {
    @Override public void onNext(Object data) {
      Record record = (Record) data;
      onDraftSaved(record);
    }

    public void onDraftSaved(Record record) {
      showUploadFailed();
    }
  }

  private final class PublishEventAction implements Action1<FeedPublishEvent> {
    @Override public void call(FeedPublishEvent event) {
      enqueuePublish(event);
    }
  }

}
