/*
 * Base screen for a paged message list: it inflates the list layout, binds the views and wires a
 * pull-to-refresh manager whose refresh and load-more callbacks go to the subclass's presenter. As
 * MessageView it receives list contents, errors and toasts pushed by the presenter, and as
 * MessageActionHandler it receives adapter row actions and forwards them. initViews attaches the
 * view before the presenter starts loading, and onDestroyView tears down the presenter, then the
 * refresh manager, then the bindings. A ViewFlipper shows child 0 for the list and child 1 for the
 * error view.
 */
package com.pelvania.beat.presentation.module.message;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.model.MessageModel;
import com.pelvania.beat.presentation.module.base.BaseFragment;
import com.pelvania.beat.presentation.widget.dialog.ActionsDialogFragment;
import com.pelvania.beat.presentation.widget.dialog.BaseDialogFragment;
import com.pelvania.beat.presentation.widget.iceview.IceEmptyView;
import com.pelvania.beat.presentation.widget.iceview.IceErrorView;
import com.pelvania.beat.presentation.widget.ptrview.RefreshRecyclerView;
import com.pelvania.beat.presentation.widget.ptrview.manager.RecyclerManager;
import com.pelvania.beat.presentation.widget.ptrview.manager.RecyclerManagerBuilder;
import com.pelvania.beat.presentation.widget.ptrview.manager.RecyclerMode;
import com.pelvania.beat.presentation.widget.ptrview.scroll.PullListener;
import com.pelvania.support.widget.advrecyclerview.decoration.ListDividerDecoration;

import java.util.List;

public abstract class MessageFragment extends BaseFragment implements MessageView, MessageActionHandler {

    /**
     * Subclasses return their injected presenter; every callback here goes through it, so it must
     * be non-null once the views exist.
     */
    protected abstract MessagePresenter getPresenter();

    @BindView(R.id.comment_list) RecyclerView vMessageList;

    @BindView(R.id.ptr_view) RefreshRecyclerView vPtrView;

    MessageAdapter adapter;

    private RecyclerManager refreshManager;

    private Unbinder unbinder;

    @BindView(R.id.view_container) protected ViewFlipper vViewContainer;

    @BindView(R.id.ice_error_view) protected IceErrorView vIceErrorView;

    @BindView(R.id.ice_empty_view) protected IceEmptyView vIceEmptyView;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_list, container, false);

        // Binding must happen before setupViews, which reads vIceErrorView, vPtrView and
        // vMessageList.
        unbinder = ButterKnife.bind(this, view);
        setupViews();

        return view;
    }

    private void setupViews() {
        initRecyclerView();
        // Retry on the error view reloads page 0 rather than repeating the failed request.
        vIceErrorView.getIceActionView().setOnClickListener(v -> getPresenter().loadFirstPage());
    }

    private void initRecyclerView() {
        adapter = new MessageAdapter();
        adapter.setListener(this);

        // Gives the pull view its list before the manager attaches to it.
        vPtrView.setRecyclerView(vMessageList);
        refreshManager = new RecyclerManagerBuilder().build(adapter,
                new LinearLayoutManager(getActivity()));

        // Pulling down calls refresh; reaching the end calls scheduleLoadMore, which waits one
        // second in the presenter before requesting the next page.
        refreshManager.setMode(RecyclerMode.BOTH)
                .setPullListener(new PullListener() {
                    @Override
                    public boolean isRefreshing() {
                        return true;
                    }

                    @Override
                    public void onRefresh() {
                        getPresenter().refresh();
                    }

                    @Override
                    public void onLoadMore() {
                        getPresenter().scheduleLoadMore();
                    }
                })
                .attach(vPtrView, getActivity().getApplication());

        vMessageList.addItemDecoration(new ListDividerDecoration(
                ContextCompat.getDrawable(getActivity(), R.drawable.list_divider_h), true));
    }

    @Override public Context context() {
        return getActivity();
    }

    /**
     * attachView must come before initSubscriptions: loading starts there, and the presenter drops
     * results while its view is null.
     */
    @Override protected void initViews(Bundle savedInstance) {
        getPresenter().attachView(this);
        getPresenter().initSubscriptions();
    }

    @Override public void delete(MessageModel message, int position) {
        // Action dialog with id 4 and one delete entry; the message is deleted only when the
        // clicked view is action_above, and the listener returns true in every case.
        ActionsDialogFragment dialogFragment = (ActionsDialogFragment) new ActionsDialogFragment
                .ActionsBuilder()
                .setId(4)
                .setAboveAction(getString(R.string.delete_message))
                .setListener(new BaseDialogFragment.DialogActionListener() {
                    @Override public boolean onAction(int id, View view, String data) {
                        if (view.getId() == R.id.action_above) {
                            getPresenter().deleteMessage(message, position);
                        }
                        return true;
                    }
                })
                .build();
        dialogFragment.show(getFragmentManager(), "");
    }

    @Override public void viewAccount(MessageModel message, int position) {
        getPresenter().openAccount(message);
    }

    @Override public void openLink(MessageModel message, int position) {
    }

    @Override public void onItemClick(MessageModel message, int position) {
        getPresenter().onItemClick(message, position);
    }

    /**
     * The presenter calls this when a refresh completes or fails, so here it only ends the pull
     * indicator; showContent does the same after a load-more.
     */
    @Override public void showLoading() {
        vPtrView.refreshComplete();
    }

    @Override public void hideLoading() {
    }

    @Override public void showContent() {
        vPtrView.refreshComplete();
    }

    /**
     * Switches the flipper to child 1 and fills the error view, whose action button retries
     * through loadFirstPage.
     */
    @Override public void showError(String msg) {
        vViewContainer.setDisplayedChild(1);
        vIceErrorView.setIceIcon(R.drawable.network_error_icon);
        vIceErrorView.setIceDesText(msg);
        vIceErrorView.setIceActionText(getString(R.string.retry));
    }

    @Override public void removeItem(MessageModel message, int position) {
        adapter.removeItem(message, position);
    }

    @Override public void showToast(String message) {
        showActivityToast(message);
    }

    /**
     * Showing child 0 replaces any earlier error view with the list.
     */
    @Override public void setMessages(List<MessageModel> messages) {
        vViewContainer.setDisplayedChild(0);
        adapter.setMessages(messages);
    }

    @Override public void showNoMoreMessage() {
        showActivityToast(getString(R.string.no_more_message));
    }

    @Override public void showItemActions(MessageModel message, int position) {
    }

    @Override public void appendMessages(List<MessageModel> messages) {
        vViewContainer.setDisplayedChild(0);
        adapter.appendMessages(messages);
    }

    @Override public void showDeleteSuccess() {
        showActivityToast(getString(R.string.delete_message_success));
    }

    /**
     * The presenter goes first, while the views are still bound. The manager and unbinder are
     * nulled so a repeated call skips them, which matters because unbind throws on a second call.
     */
    @Override public void onDestroyView() {
        getPresenter().destroy();

        if (refreshManager != null) {
            refreshManager.detach();
            refreshManager.release();
            refreshManager = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        super.onDestroyView();
    }

    @Override public void onPause() {
        super.onPause();

        getPresenter().onPause();
    }

    @Override public void onResume() {
        super.onResume();

        getPresenter().onResume();
    }
}
