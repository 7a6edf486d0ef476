/*
 * Shared logic for a paged notification list of one type, which each subclass picks through
 * getMessageType. initSubscriptions subscribes to reminder events, loads the current account and
 * requests page 0; later pages come from scheduleLoadMore after a one-second timer. Results flow
 * through three private subscriber classes into handlers that update the local messages list and
 * push the changes to the MessageView, and each handler skips its work when no view is attached.
 * The list, the page counter and the account are shared by all requests, so initSubscriptions must
 * run before any load, refresh or delete.
 */
package com.pelvania.beat.presentation.module.message;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.VideoDetail;
import com.pelvania.beat.domain.exception.ErrorSource;
import com.pelvania.beat.domain.exception.ErrorWrapper;
import com.pelvania.beat.domain.subscriber.DefaultSubscriber;
import com.pelvania.beat.domain.notification.GetNotification;
import com.pelvania.beat.domain.notification.GetNotificationList;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.repository.param.NotificationParam;
import com.pelvania.beat.presentation.error.ExceptionMessages;
import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.model.MessageModel;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper;
import com.pelvania.beat.presentation.model.mapper.MessageModelMapper;
import com.pelvania.beat.presentation.module.Navigator;
import com.pelvania.beat.presentation.module.base.BasePresenter;
import com.pelvania.beat.presentation.module.reminder.ReminderMsg;
import com.pelvania.beat.presentation.module.reminder.ReminderSettings;
import com.pelvania.beat.presentation.view.ViewContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;

public abstract class MessagePresenter extends BasePresenter {

    @Inject GetNotificationList loadMessageUseCase;

    @Inject GetNotification deleteMessageUseCase;

    @Inject protected UserRepository userRepository;

    @Inject AccountModelMapper accountMapper;

    @Inject MessageModelMapper messageMapper;

    @Inject protected ReminderSettings reminderManager;

    @Inject protected RxBus eventBus;

    /**
     * Mirror of what the view shows; it is created in initSubscriptions, so it is null until then.
     */
    private List<MessageModel> messages;

    /**
     * Number of the last page requested.
     */
    private int page = 0;

    protected MessageView view;

    protected AccountModel account;

    @Override protected ViewContext getView() {
        return view;
    }

    protected abstract void onReminderReceived(ReminderMsg reminder);

    /**
     * Sent as the type of every list and delete request, so each subclass works only with its own
     * kind of notification.
     */
    protected abstract int getMessageType();

    public void attachView(MessageView messageView) {
        this.view = messageView;
    }

    void openAccount(MessageModel message) {
        Navigator.toAccountDetail(view.context(), message.getAccount());
    }

    public void openFeed(MessageModel messageModel, int position) {
        FeedModel feedModel = new FeedModel();
        feedModel.setFeedId(messageModel.getFeedId());
        Navigator.toFeedDetail(view.context(), feedModel);
    }

    @Override public void initSubscriptions() {
        super.initSubscriptions();

        subscribeReminders();

        messages = new ArrayList<>();
        // loadAccount must come first, because loadFirstPage reads account.getAccountId().
        loadAccount();
        loadFirstPage();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    void loadFirstPage() {
        // Example: a refresh sends page 0, two load-mores then send 1 and 2, and another refresh
        // starts again at 0.
        page = 0;
        NotificationParam param = new NotificationParam()
                .setAccountId(account.getAccountId())
                .setType(getMessageType())
                .setPageNo(page)
                .setPageSize(15);
        // RefreshSubscriber replaces the whole list with the result.
        subscriptions.add(loadMessageUseCase.execute(new RefreshSubscriber(), param));
    }

    // Requests the next page after a one-second delay.
    void scheduleLoadMore() {
        subscriptions.add(Observable.timer(1, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
            @Override public void call(Long aLong) {
                loadMore();
            }
        }));
    }

    void refresh() {
        loadFirstPage();
    }

    /**
     * page is pre-incremented, so the first call after a refresh requests page 1, with 15 items
     * per page as in loadFirstPage.
     */
    private void loadMore() {
        NotificationParam param = new NotificationParam()
                .setAccountId(account.getAccountId())
                .setType(getMessageType())
                .setPageNo(++page)
                .setPageSize(15);
        subscriptions.add(loadMessageUseCase.execute(new LoadMoreSubscriber(), param));
    }

    /**
     * Removes the item locally and from the view before the server call, so the row disappears at
     * once; a failed delete only shows a toast and does not put the row back. The index comes from
     * an id match in indexOf, while List.remove uses MessageModel.equals.
     */
    protected void deleteMessage(MessageModel message, int position) {
        int index = indexOf(message);
        messages.remove(message);
        view.removeItem(message, index);

        if (messages.isEmpty()) {
            view.hideLoading();
        }

        NotificationParam param = new NotificationParam()
                .setAccountId(account.getAccountId())
                .setNotifyId(message.getMessageId())
                .setType(getMessageType());
        subscriptions.add(deleteMessageUseCase.execute(new DeleteSubscriber(), param));
    }

    public abstract void onItemClick(MessageModel message, int position);

    /**
     * Rx delivers onNext before onCompleted, so showContent runs here and onRefreshCompleted then
     * calls showLoading; in MessageFragment both only end the pull indicator.
     */
    private void onRefreshSuccess(List<VideoDetail> baseFeeds) {
        if (view != null) {
            view.showContent();

            // Clears and refills the same list instance, then hands it to the view.
            messages.clear();
            messages.addAll(messageMapper.transform(baseFeeds));
            view.setMessages(messages);

            if (messages.isEmpty()) {
                view.hideLoading();
            }
        }
    }

    private void onLoadMoreSuccess(List<VideoDetail> baseFeeds) {
        if (view != null) {
            // An empty page shows the no-more toast, and the empty batch is still appended, which
            // adds nothing.
            if (baseFeeds.isEmpty()) {
                view.showNoMoreMessage();
            }

            List<MessageModel> moreList = messageMapper.transform(baseFeeds);
            messages.addAll(moreList);
            view.appendMessages(moreList);

            if (messages.isEmpty()) {
                view.hideLoading();
            }
        }
    }

    private void onRefreshCompleted() {
        if (view != null) {
            view.showLoading();
        }
    }

    private void onLoadMoreCompleted() {
        if (view != null) {
            view.showContent();
        }
    }

    /**
     * The error text comes from ExceptionMessages using the view's context, and the view switches
     * to its error screen.
     */
    private void onRefreshError(ErrorSource e) {
        if (view != null) {
            view.showLoading();
            String error = ExceptionMessages.getErrorMessage(view.context(), e.getException());
            view.showError(error);
        }
    }

    /**
     * A failed load-more also switches to the error screen, unlike a failed delete, which only
     * shows a toast.
     */
    private void onLoadMoreError(ErrorSource e) {
        if (view != null) {
            view.showContent();
            String error = ExceptionMessages.getErrorMessage(view.context(), e.getException());
            view.showError(error);
        }
    }

    private void onDeleteError(ErrorSource e) {
        if (view != null) {
            String error = ExceptionMessages.getErrorMessage(view.context(), e.getException());
            view.showToast(error);
        }
    }

    private void onDeleteCompleted() {
        if (view != null) {
            view.showDeleteSuccess();
        }
    }

    /**
     * Every ReminderMsg posted on the bus goes to onReminderReceived; the subscription is kept in
     * subscriptions with the load requests.
     */
    private void subscribeReminders() {
        subscriptions.add(eventBus.toObservable(ReminderMsg.class)
                .subscribe(new ReminderSubscriber()));
    }

    private void loadAccount() {
        account = accountMapper.transform(userRepository.getCurrentUser());
    }

    /**
     * Linear scan comparing messageId; it returns -1 when no entry matches, and deleteMessage
     * passes that value on to the view unchanged.
     */
    private int indexOf(MessageModel messageModel) {
        for (int i = 0; i < messages.size(); i++) {
            MessageModel message = messages.get(i);
            if (message.getMessageId().equals(messageModel.getMessageId())) {
                return i;
            }
        }
        return -1;
    }

    private final class ReminderSubscriber implements rx.functions.Action1<ReminderMsg> {
        @Override public void call(ReminderMsg reminderMsg) {
            onReminderReceived(reminderMsg);
        }
    }

    /**
     * Routes a first-page result: onNext replaces the list, onCompleted ends the indicator and
     * onError shows the error screen.
     */
    private final class RefreshSubscriber extends DefaultSubscriber<List<VideoDetail>> {

        @Override public void onCompleted() {
            onRefreshCompleted();
        }

        @Override public void onError(Throwable e) {
            onRefreshError(new ErrorWrapper((Exception) e));
        }

        @Override public void onNext(List<VideoDetail> baseFeeds) {
            onRefreshSuccess(baseFeeds);
        }
    }

    /**
     * The same three routes for later pages, appending instead of replacing.
     */
    private final class LoadMoreSubscriber extends DefaultSubscriber<List<VideoDetail>> {

        @Override public void onCompleted() {
            onLoadMoreCompleted();
        }

        @Override public void onError(Throwable e) {
            onLoadMoreError(new ErrorWrapper((Exception) e));
        }

        @Override public void onNext(List<VideoDetail> baseFeeds) {
            onLoadMoreSuccess(baseFeeds);
        }
    }

    /**
     * There is no onNext override, so the delete result is ignored and only completion or failure
     * reaches the view.
     */
    private final class DeleteSubscriber extends DefaultSubscriber<VideoDetail> {

        @Override public void onCompleted() {
            onDeleteCompleted();
        }

        @Override public void onError(Throwable e) {
            onDeleteError(new ErrorWrapper((Exception) e));
        }
    }
}
