/*
 * Runs one feed tab. It loads pages of episodes through ListUseCase and FeedRepository, maps them
 * to FeedModel with FeedModelMapper, and keeps the feeds list and the FeedView in step. Each row
 * action except report first posts a FeedItemState on the RxBus and then sends a request, whose
 * subscriber shows the outcome or an error. Every tab presenter hears those posts through
 * registerEvents and patches or removes its own copy of the row. getFeeds() has to run before any
 * load callback, and a Handler timer gated by isActive brings row changes to a close by calling
 * back into the view.
 */
package com.pelvania.beat.presentation.module.feed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.Episode;
import com.pelvania.beat.domain.exception.ErrorSource;
import com.pelvania.beat.domain.exception.ErrorWrapper;
import com.pelvania.beat.domain.repository.FeedRepository;
import com.pelvania.beat.domain.repository.param.FeedParam;
import com.pelvania.beat.domain.subscriber.DefaultSubscriber;
import com.pelvania.beat.domain.subscriber.feed.ItemUseCase;
import com.pelvania.beat.domain.subscriber.feed.ListUseCase;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.error.ExceptionMessages;
import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.model.mapper.FeedModelMapper;
import com.pelvania.beat.presentation.module.Navigator;
import com.pelvania.beat.presentation.module.account.AccountParams;
import com.pelvania.beat.presentation.module.account.AccountUtils;
import com.pelvania.beat.presentation.module.account.setting.ClearCacheEvent;
import com.pelvania.beat.presentation.module.base.BasePresenter;
import com.pelvania.beat.presentation.module.core.WifiConnectedEvent;
import com.pelvania.beat.presentation.view.ViewContext;
import com.pelvania.toolkit.util.DelayRunner;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Base presenter for one feed tab. Subclasses supply getSourceType(), which tags every
 * FeedItemState this presenter posts. Incoming item events are mostly skipped when their source
 * equals that value.
 */
public abstract class FeedPresenter extends BasePresenter {

    /**
     * Page size sent with every list request. Pages are numbered from 0, so page 1 asks for items
     * 10 to 19.
     */
    protected final static int PAGE_SIZE = 10;

    @Inject ListUseCase feedListUseCase;
    @Inject ItemUseCase secretUseCase;
    @Inject protected FeedRepository feedRepository;
    @Inject protected WorkExecutor ioExecutor;
    @Inject protected ObserveScheduler postExecutionThread;
    @Inject protected FeedModelMapper feedModelMapper;

    @Inject FeedSettings feedSettings;
    @Inject protected RxBus eventBus;

    /**
     * The attached view. Many callbacks check it for null and do nothing while it is missing.
     */
    public FeedView view;
    /**
     * Handed out by getFeeds() and then changed in place by the load, update and remove paths. It
     * is null before getFeeds() and again after destroy().
     */
    protected List<FeedModel> feeds;
    /**
     * The account whose feeds this tab shows. Its id goes into every page request, and it is the
     * payload of the mode-2 account events.
     */
    protected AccountModel account;
    /**
     * The signed-in user. Its id goes into every like, unlike, secret, unsecret, shield, report
     * and delete request, and onAccountEvent replaces it when a mode-4 AccountParams arrives.
     */
    protected AccountModel signInAccount;

    protected int sourceType = 0;
    /**
     * Zero-based number of the last requested page. loadFirstPage resets it and loadNextPage
     * pre-increments it.
     */
    protected int pageIndex = 0;

    /**
     * Last value taken from a ViewType bus event. isTabVisible treats 0 as visible.
     */
    private int tabType;
    /**
     * Gates scheduleTimer: while this is false, no delayed message is queued.
     */
    protected boolean isActive = false;

    /**
     * Handler-backed timer. Only message 2 does anything, and it ends a change window by calling
     * onDelayedRefresh.
     */
    private DelayRunner timerHandler = new DelayRunner(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // message 2 is the delayed refresh scheduled by scheduleTimer()
                case 2:
                    onDelayedRefresh();
                    break;
                default:
                    break;
            }
            // Returning true marks every message as handled, including unknown ones.
            return true;
        }
    });

    void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Reads both accounts from the keys "account" and "sign_in_account". A null bundle leaves the
     * fields as they were, so loadFirstPage needs account set some other way.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.account = savedInstanceState.
                    getParcelable("account");
            this.signInAccount = savedInstanceState.
                    getParcelable("sign_in_account");
        }
    }

    void openAccountPage(AccountModel account) {
        Navigator.toAccountDetail(view.context(), account);
    }

    void showFeedDetail(FeedModel feed) {
        this.view.showFeedDetailView(feed);
    }

    protected abstract int getSourceType();

    /**
     * Empty hook that subclasses can override.
     */
    public void onFeedChanged(FeedModel feed, int position) {

    }

    void setView(FeedView view) {
        this.view = view;
    }

    /**
     * Replaces the whole list contents with the mapped page, so a first page always starts fresh.
     * An empty result shows the empty state instead of the list.
     */
    protected void onFeedsLoaded(List<Episode> episodes) {
        feeds.clear();
        feeds.addAll(feedModelMapper.transform(episodes));
        if (feeds.isEmpty()) {
            showEmptyState();
        } else {
            view.showFeedList(feeds);
        }
    }

    /**
     * Activating queues the 100 ms timer. Deactivating removes the pending message and tells the
     * view its update is complete.
     */
    void setActive(boolean isActive) {
        this.isActive = isActive;
        if (isActive) {
            scheduleTimer();
        } else {
            cancelTimer();
        }
    }

    /**
     * Only queues the timer, which does nothing unless setActive(true) came first.
     */
    public void onResume() {
        scheduleTimer();
    }

    /**
     * Compares through AccountUtils.isSameAccount, with the signed-in account as the first
     * argument.
     */
    protected boolean isSignInAccount(AccountModel account) {
        return AccountUtils.isSameAccount(this.signInAccount, account);
    }

    /**
     * Posts code 2 before the request, so other tabs redraw the row before the server answers. A
     * failed request only shows an error message.
     */
    void likeFeed(FeedModel feed) {
        publishFeedEvent(feed, 2);
        FeedParam param = new FeedParam().setAccountId(signInAccount.getAccountId())
                .setFeedId(feed.getFeedId());
        Observable<Episode> observable = feedRepository.likeFeed(param);
        // This request subscribes on a new thread instead of ioExecutor, and its result arrives on
        // the post-execution scheduler.
        subscriptions.add(observable.subscribeOn(Schedulers.newThread())
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(new LikeSubscriber()));
    }

    /**
     * The feed is mutated in place before event code 50 is published.
     */
    protected void secretFeed(FeedModel feed, int position) {
        // The same flag value goes into the model, the event and the request, so all three agree.
        int isSecret = 1;
        feed.setIsSecret(isSecret);
        publishFeedEvent(feed, 50);
        FeedParam param = new FeedParam()
                .setAccountId(signInAccount.getAccountId())
                .setFeedId(feed.getFeedId())
                .setIsSecret(isSecret);
        // Goes through ItemUseCase rather than the repository. SecretSubscriber shows the outcome
        // and posts an account event.
        subscriptions.add(secretUseCase
                .execute(new SecretSubscriber(), param));
    }

    /**
     * Adds the mapped page at the end. The empty check covers the whole list, so an empty page
     * after earlier pages still calls appendFeedList with an empty list.
     */
    protected void appendFeeds(List<Episode> episodes) {
        List<FeedModel> list = feedModelMapper.transform(episodes);
        this.feeds.addAll(list);
        if (this.feeds.isEmpty()) {
            showEmptyState();
        } else {
            view.appendFeedList(list);
        }
    }

    protected void showLoading(boolean isShow) {
        if (this.view != null) {
            this.view.setLoading(isShow);
        }
    }

    /**
     * Same effect as onPause().
     */
    public void onPauseTimer() {
        cancelTimer();
    }

    /**
     * Posts code 4 first, then sends the unlike request on ioExecutor. shieldFeed also calls this
     * for feeds that are liked.
     */
    void unlikeFeed(FeedModel feed) {
        publishFeedEvent(feed, 4);
        FeedParam param = new FeedParam().setAccountId(signInAccount.getAccountId())
                .setFeedId(feed.getFeedId());
        Observable<Episode> observable = feedRepository
                .unlikeFeed(param);
        subscriptions.add(observable.subscribeOn(Schedulers.from(ioExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(new UnlikeSubscriber()));
    }

    /**
     * Mirrors secretFeed with flag 0 and code 100. The model changes before the event is posted,
     * so listeners get the new flag.
     */
    protected void unsecretFeed(FeedModel feed, int position) {
        int isSecret = 0;
        feed.setIsSecret(isSecret);
        publishFeedEvent(feed, 100);
        FeedParam param = new FeedParam()
                .setAccountId(signInAccount.getAccountId())
                .setFeedId(feed.getFeedId())
                .setIsSecret(isSecret);
        subscriptions.add(secretUseCase
                .execute(new UnsecretSubscriber(), param));
    }

    /**
     * Without a view the page is dropped and feeds stays as it was.
     */
    protected void onPageLoaded(List<Episode> episodes) {
        if (this.view != null) {
            onFeedsLoaded(episodes);
        }
    }

    @Override
    protected ViewContext getView() {
        return this.view;
    }

    /**
     * Report posts no FeedItemState, so no tab changes its list; only the outcome or error message
     * is shown.
     */
    void reportFeed(FeedModel feed) {
        FeedParam param = new FeedParam().setAccountId(signInAccount.getAccountId())
                .setFeedId(feed.getFeedId());
        Observable<Episode> observable = feedRepository
                .reportFeed(param);
        subscriptions.add(observable.subscribeOn(Schedulers.from(ioExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(new ReportSubscriber()));
    }

    /**
     * An already-liked feed first goes through unlikeFeed(), which posts code 4 and sends its own
     * request. Code 22 is posted after that.
     */
    void shieldFeed(FeedModel feed, int position) {
        if (feed.isLike()) {
            unlikeFeed(feed);
        }
        publishFeedEvent(feed, 22);
        FeedParam param = new FeedParam().setAccountId(signInAccount.getAccountId())
                .setFeedId(feed.getFeedId());
        Observable<Episode> observable = feedRepository
                .shieldFeed(param);
        subscriptions.add(observable.subscribeOn(Schedulers.from(ioExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(new ShieldSubscriber()));
    }

    /**
     * Load-more result. It appends the page and keeps the loading indicator on while the page had
     * items: 10 episodes give setLoading(true), and 0 episodes give setLoading(false), which marks
     * the end.
     */
    protected void onRefreshLoaded(List<Episode> episodes) {
        if (this.view != null) {
            appendFeeds(episodes);
            showLoading(!episodes.isEmpty());
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Cleared after super.destroy(), so getFeeds() has to run again before the list methods
        // are used.
        this.feeds = null;
    }

    void showCommentPage(FeedModel feed) {
        Navigator.toFeedComment(view.context(), feed);
    }

    /**
     * Posts code 0 before the request, and code 0 ignores the source, so every tab, this one
     * included, drops the row through removeFeed. DeleteSubscriber only reports the outcome.
     */
    void deleteFeed(FeedModel feed, int position) {
        publishFeedEvent(feed, 0);
        FeedParam param = new FeedParam()
                .setAccountId(signInAccount.getAccountId())
                .setFeedId(feed.getFeedId());
        subscriptions.add(feedRepository.deleteFeed(param)
                .subscribeOn(Schedulers.from(ioExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(new DeleteSubscriber()));
    }

    public void onPause() {
        cancelTimer();
    }

    @Override
    public void initSubscriptions() {
        // Bus listeners are registered before the first page load starts, so events posted while
        // it runs reach this presenter.
        super.initSubscriptions();
        registerEvents();
        onResumeLoad();
    }

    /**
     * Replaces the feed with the same id in the list and refreshes its row.
     *
     * @param feed
     */
    protected void updateFeed(FeedModel feed) {
        // Matches by feed id through indexOfFeed, so the stored instance is swapped for the given
        // one. An unknown id or a missing view changes nothing.
        if (this.view != null) {
            int index = indexOfFeed(feed);
            if (index != -1) {
                this.feeds.set(index, feed);
                view.showFeedAt(feed, index);
            }
        }
    }

    void showFeedActions(FeedModel feed, int position) {
        // The position argument is not used. The index comes from feeds.indexOf, which relies on
        // FeedModel.equals and gives -1 for an instance not in the list. Feeds owned by the
        // signed-in user get the privacy menu, and all others get the like menu.
        int index = this.feeds.indexOf(feed);
        if (isSignInAccount(feed.getAccountModel())) {
            showFeedOrSecret(feed, index);
        } else {
            showFeedAction(feed, index);
        }
    }


    /**
     * Adds five bus streams to subscriptions. Each listener casts the event to the type it was
     * registered for.
     */
    protected void registerEvents() {
        subscriptions.add(eventBus.toObservable(AccountParams.class)
                .subscribe(new AccountEventSubscriber()));
        subscriptions.add(eventBus.toObservable(ViewType.class)
                .subscribe(new FeedCountSubscriber()));
        subscriptions.add(eventBus.toObservable(FeedItemState.class)
                .subscribe(new FeedEventSubscriber()));
        subscriptions.add(eventBus.toObservable(ClearCacheEvent.class)
                .subscribe(new SettingSubscriber()));
        subscriptions.add(eventBus.toObservable(WifiConnectedEvent.class)
                .subscribe(new CoreRefreshSubscriber()));
    }

    /**
     * Restarts the 100 ms timer, removes the row by id, and passes its old index to updateFeedAt.
     * When the timer fires, onRemoveCompleted follows. Nothing happens without a view.
     */
    protected void removeFeed(FeedModel feed) {
        if (view != null) {
            cancelTimer();
            scheduleTimer();
            int index = indexOfFeed(feed);
            if (index != -1) {
                feeds.remove(index);
                view.updateFeedAt(feed, index);
            }
        }
    }

    /**
     * The source argument is compared with getSourceType(). Equal values skip both the timer
     * restart and the update.
     */
    protected void onFeedLiked(FeedModel feed, int source) {
        if (source != getSourceType()) {
            cancelTimer();
            scheduleTimer();
            updateFeed(feed);
        }
    }

    /**
     * Hook run by initSubscriptions. Subclasses can override it to change the first load.
     */
    protected void onResumeLoad() {
        loadFirstPage();
    }

    /**
     * Unlike onFeedLiked, this does not restart the timer.
     */
    protected void onFeedUnliked(FeedModel feed, int source) {
        if (source != getSourceType()) {
            updateFeed(feed);
        }
    }

    boolean isTabVisible() {
        return tabType == 0;
    }

    /**
     * Resets the page number to 0 and loads through ListUseCase. account has to be non-null here.
     * The result replaces the list via onPageLoaded.
     */
    protected void loadFirstPage() {
        pageIndex = 0;
        FeedParam param = new FeedParam()
                .setAccountId(account.getAccountId())
                .setFeedType(getSourceType())
                .setPageNo(pageIndex)
                .setPageSize(PAGE_SIZE);
        subscriptions.add(feedListUseCase
                .execute(new InitialLoadSubscriber(), param));
    }

    /**
     * Reloads page 0 and posts a mode-2 account event for this.account.
     */
    void refreshAll() {
        loadFirstPage();
        refreshAccountEvent();
    }

    /**
     * Each call makes a new empty list and drops the old one, so anyone holding the previous list
     * no longer sees changes.
     */
    List<FeedModel> getFeeds() {
        this.feeds = new ArrayList<FeedModel>();
        return this.feeds;
    }

    /**
     * The pre-increment sends the next number: after the first page (0), calls ask for 1, then 2,
     * and so on. This request goes straight to the repository rather than through ListUseCase, and
     * onRefreshLoaded appends the result.
     */
    protected void loadNextPage() {
        FeedParam param = new FeedParam()
                .setAccountId(account.getAccountId())
                .setFeedType(getSourceType())
                .setPageNo(++pageIndex)
                .setPageSize(PAGE_SIZE);
        Observable<List<Episode>> observable = feedRepository
                .getFeeds(param);
        subscriptions.add(observable.subscribeOn(Schedulers.from(ioExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(new LoadMoreSubscriber()));
    }

    /**
     * Always hides loading. For the signed-in user's own feed it then only hides the refresh
     * indicator; for any other account the view shows its load-more error.
     */
    protected void showEmptyState() {
        this.view.hideLoading();
        if (isSignInAccount(this.account)) {
            this.view.hideRefreshing();
        } else {
            this.view.showLoadMoreError();
        }
    }

    /**
     * Queues message 2 for 100 ms later, but only while active. Callers pair it with cancelTimer
     * so that repeated changes restart the delay instead of queuing several messages.
     */
    void scheduleTimer() {
        if (this.isActive) {
            this.timerHandler.sendEmptyMessageDelayed(2, 100L);
        }
    }

    /**
     * Removes any pending message 2, then tells the view its update is complete even if nothing
     * was queued.
     */
    protected void cancelTimer() {
        timerHandler.removeMessages(2);
        if (view != null) {
            view.onUpdateCompleted();
        }
    }

    /**
     * Shows the current list again after a cache-clear event, without reloading it.
     */
    private void showFeeds() {
        if (this.feeds.isEmpty()) {
            showEmptyState();
        } else {
            view.showFeedList(this.feeds);
        }
    }

    /**
     * Runs on a Wi-Fi event: it hides the empty view and restarts the timer but does not reload.
     */
    private void resetFeedView() {
        if (view != null) {
            view.hideEmptyView();
            cancelTimer();
            scheduleTimer();
        }
    }

    private void refreshAccountEvent() {
        postAccountEvent();
    }

    /**
     * Runs when message 2 fires after the 100 ms delay.
     */
    private void onDelayedRefresh() {
        if (this.view != null) {
            view.onRemoveCompleted();
        }
    }

    /**
     * Linear search by feed id. The argument's id is on the left of equals, so it must not be
     * null.
     */
    private int indexOfFeed(FeedModel feed) {
        FeedModel f;
        for (int i = 0; i < this.feeds.size(); i++) {
            f = this.feeds.get(i);
            if ((feed.getFeedId()).equals(f.getFeedId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same search as indexOfFeed, but it returns the stored instance, or null when no id matches.
     */
    private FeedModel findFeedById(String feedId) {
        for (int i = 0; i < this.feeds.size(); i++) {
            if (feedId.equals(this.feeds.get(i).getFeedId())) {
                return this.feeds.get(i);
            }
        }
        return null;
    }

    /**
     * A secret feed gets the private-state menu, and a public one gets the make-secret menu.
     */
    private void showFeedOrSecret(FeedModel feed, int position) {
        if (feed.isSecret()) {
            view.showPrivateAt(feed, position);
        } else {
            view.showSecretAt(feed, position);
        }
    }

    private void showFeedAction(FeedModel feed, int position) {
        view.showLikeAt(feed, position);
    }

    private void onFeedSecret(FeedModel feed, int source) {
        if (source != getSourceType()) {
            updateFeed(feed);
        }
    }

    private void onFeedCommentRemoved(FeedModel feed, int source) {
        if (source != getSourceType()) {
            // Copies only the count onto this list's own instance, keeping its other fields,
            // before the row is redrawn.
            FeedModel f = findFeedById(feed.getFeedId());
            if (f != null) {
                f.setCommentTotal(feed.getCommentTotal());
                updateFeed(f);
            }
        }
    }

    /**
     * The source is ignored, so the tab that posted the event also removes the shielded row.
     */
    private void onFeedShielded(FeedModel feed, int source) {
        removeFeed(feed);
    }

    private void onFeedCommented(FeedModel feed, int source) {
        if (source != getSourceType()) {
            updateFeed(feed);
        }
    }

    private void onFeedUnsecret(FeedModel feed, int source) {
        if (source != getSourceType()) {
            updateFeed(feed);
        }
    }

    /**
     * Posts mode 2 with this tab's account. onAccountEvent acts only on mode 4, so these posts
     * never change signInAccount.
     */
    private void postAccountEvent() {
        eventBus.post(new AccountParams().setAccount(this.account).setMode(2));
    }

    private void onShieldDone() {
        if (this.view != null) {
            view.showShielded();
        }
        // The account event is posted even when no view is attached.
        postAccountEvent();
    }

    private void onReportDone() {
        if (this.view != null) {
            view.showReported();
        }
    }

    private void onSecretDone() {
        if (this.view != null) {
            view.showMadePrivate();
        }
        postAccountEvent();
    }

    private void onUnsecretDone() {
        if (this.view != null) {
            view.showMadePublic();
        }
    }

    private void onDeleteDone() {
        if (this.view != null) {
            // Unlike onShieldDone, this posts the account event only while a view is attached. The
            // empty state appears if removing the row left the list empty.
            view.showDeleted();
            if (this.feeds.isEmpty()) {
                showEmptyState();
            }
            postAccountEvent();
        }
    }

    private void onLikeDone() {
        postAccountEvent();
    }

    private void onUnlikeDone() {
        postAccountEvent();
    }

    private void onInitialDone() {
        if (view != null) {
            view.showLoading();
        }
    }

    private void onAccountEvent(AccountParams params) {
        // Takes the new signed-in account only for mode 4 and only while a view is attached.
        if (view != null && params.getMode() == 4) {
            signInAccount = params.getAccount();
        }
    }

    private void showError(ErrorSource errorSource) {
        if (this.view != null) {
            Exception e = errorSource.getException();
            // Converts the exception to text through ExceptionMessages. Nothing is shown without a
            // view.
            String message = ExceptionMessages.getErrorMessage(view.context(), e);
            view.showError(message);
        }
    }

    /**
     * Codes 2, 4, 22, 50, 100 and 0 match those posted by likeFeed, unlikeFeed, shieldFeed,
     * secretFeed, unsecretFeed and deleteFeed. 296 and 598 come from other posters. The poster's
     * source is passed on.
     */
    private void onFeedEvent(FeedItemState state) {
        int code = state.getCode();
        switch (code) {
            case 2:
                onFeedLiked(state.getModel(), state.getSource());
                break;
            case 4:
                onFeedUnliked(state.getModel(), state.getSource());
                break;
            case 22:
                onFeedShielded(state.getModel(), state.getSource());
                break;
            case 50:
                onFeedSecret(state.getModel(), state.getSource());
                break;
            case 100:
                onFeedUnsecret(state.getModel(), state.getSource());
                break;
            case 296:
                onFeedCommented(state.getModel(), state.getSource());
                break;
            case 598:
                onFeedCommentRemoved(state.getModel(), state.getSource());
                break;
            // Like code 22, code 0 ignores the source.
            case 0:
                removeFeedItem(state.getModel());
                break;
            default:
                break;
        }
    }

    private void removeFeedItem(FeedModel feed) {
        removeFeed(feed);
    }

    private void publishFeedEvent(FeedModel feed, int code) {
        // Every event carries this tab's getSourceType() as its source, which the receiving tabs
        // compare with their own.
        eventBus.post(new FeedItemState(getSourceType())
                .setCode(code)
                .setModel(feed));
    }

    private void onReportError(ErrorSource error) {
        showError(error);
    }

    private void onSecretError(ErrorSource error) {
        showError(error);
    }

    private void onUnsecretError(ErrorSource error) {
        showError(error);
    }

    private void onShieldError(ErrorSource errorSource) {
        showError(errorSource);
    }

    private void onDeleteError(ErrorSource errorSource) {
        showError(errorSource);
    }

    private void onLikeError(ErrorSource errorSource) {
        showError(errorSource);
    }

    private void onUnlikeError(ErrorSource errorSource) {
        showError(errorSource);
    }

    private void onLoadMoreError(ErrorSource errorSource) {
        if (this.view != null) {
            // The empty state comes first only if nothing is loaded. The load-more indicator is
            // then stopped and the error shown.
            if (this.feeds.isEmpty()) {
                showEmptyState();
            }
            this.view.setLoading(false);
            Exception e = errorSource.getException();
            String message = ExceptionMessages.getErrorMessage(view.context(), e);
            view.showError(message);
        }
    }

    private void onInitialLoadError(ErrorSource errorSource) {
        if (this.view != null) {
            if (this.feeds.isEmpty()) {
                showEmptyState();
            }
            // Calls showLoading() on error as well, then shows the message.
            this.view.showLoading();
            Exception e = errorSource.getException();
            String message = ExceptionMessages.getErrorMessage(view.context(), e);
            view.showError(message);
        }
    }

    /**
     * Overrides only completion and error. onNext is not overridden here, and the same holds for
     * the other single-request subscribers below.
     */
    private final class ReportSubscriber extends DefaultSubscriber<Episode> {

        @Override
        public void onCompleted() {
            onReportDone();
        }

        @Override
        public void onError(Throwable e) {
            onReportError(new ErrorWrapper((Exception) e));
        }
    }

    private final class LikeSubscriber extends DefaultSubscriber<Episode> {

        @Override
        public void onCompleted() {
            onLikeDone();
        }

        @Override
        public void onError(Throwable e) {
            onLikeError(new ErrorWrapper((Exception) e));
        }
    }

    private final class UnlikeSubscriber extends DefaultSubscriber<Episode> {

        @Override
        public void onCompleted() {
            onUnlikeDone();
        }

        @Override
        public void onError(Throwable e) {
            onUnlikeError(new ErrorWrapper((Exception) e));
        }
    }

    private final class DeleteSubscriber extends DefaultSubscriber<Episode> {

        @Override
        public void onCompleted() {
            onDeleteDone();
        }

        @Override
        public void onError(Throwable e) {
            onDeleteError(new ErrorWrapper((Exception) e));
        }
    }

    private final class ShieldSubscriber extends DefaultSubscriber<Episode> {

        @Override
        public void onCompleted() {
            onShieldDone();
        }

        @Override
        public void onError(Throwable e) {
            onShieldError(new ErrorWrapper((Exception) e));
        }
    }

    private final class UnsecretSubscriber extends DefaultSubscriber<Episode> {

        @Override
        public void onCompleted() {
            onUnsecretDone();
        }

        @Override
        public void onError(Throwable e) {
            onUnsecretError(new ErrorWrapper((Exception) e));
        }
    }

    private final class SecretSubscriber extends DefaultSubscriber<Episode> {

        @Override
        public void onCompleted() {
            onSecretDone();
        }

        @Override
        public void onError(Throwable e) {
            onSecretError(new ErrorWrapper((Exception) e));
        }
    }

    /**
     * Raw subscriber: onNext casts the emitted object to List<Episode> and appends it. It has no
     * onCompleted override.
     */
    private final class LoadMoreSubscriber extends DefaultSubscriber {

        @Override
        public void onNext(Object object) {
            onFeeds((List<Episode>) object);
        }

        void onFeeds(List<Episode> episodes) {
            onRefreshLoaded(episodes);
        }

        @Override
        public void onError(Throwable e) {
            onLoadMoreError(new ErrorWrapper((Exception) e));
        }
    }

    private final class InitialLoadSubscriber extends DefaultSubscriber {

        /**
         * Each emitted list replaces the feeds, and completion then calls view.showLoading().
         */
        @Override
        public void onNext(Object object) {
            onFeeds((List<Episode>) object);
        }

        void onFeeds(List<Episode> episodes) {
            onPageLoaded(episodes);
        }

        @Override
        public void onCompleted() {
            onInitialDone();
        }

        @Override
        public void onError(Throwable e) {
            onInitialLoadError(new ErrorWrapper((Exception) e));
        }
    }

    /**
     * Keeps tabType in step with ViewType events for isTabVisible.
     */
    private final class FeedCountSubscriber implements Action1 {

        void onEvent(ViewType viewType) {
            tabType = viewType.getValue();
        }

        @Override
        public void call(Object t) {
            onEvent((ViewType) t);
        }
    }

    /**
     * A Wi-Fi event resets the empty view and the timer.
     */
    private final class CoreRefreshSubscriber implements Action1 {

        void onEvent(WifiConnectedEvent event) {
            resetFeedView();
        }

        @Override
        public void call(Object t) {
            onEvent((WifiConnectedEvent) t);
        }
    }

    /**
     * Sends each FeedItemState to onFeedEvent's code switch.
     */
    private final class FeedEventSubscriber implements Action1 {

        void onEvent(FeedItemState state) {
            onFeedEvent(state);
        }

        @Override
        public void call(Object t) {
            onEvent((FeedItemState) t);
        }
    }

    /**
     * Sends each AccountParams to onAccountEvent, which acts only on mode 4.
     */
    private final class AccountEventSubscriber implements Action1 {

        void onEvent(AccountParams params) {
            onAccountEvent(params);
        }

        @Override
        public void call(Object t) {
            onEvent((AccountParams) t);
        }
    }

    /**
     * A cache-clear event shows the current list again.
     */
    private final class SettingSubscriber implements Action1 {

        void onEvent(ClearCacheEvent event) {
            showFeeds();
        }

        @Override
        public void call(Object t) {
            onEvent((ClearCacheEvent) t);
        }
    }
}
