/*
 * Screen listing saved drafts. checkPrerequisites builds the component and injects the presenter,
 * adapter, layout manager and decoration. onCreateView binds the views and configures the
 * RecyclerView, and initViews attaches the fragment to the presenter and starts its subscriptions.
 * Drafts flow back through showDrafts into the adapter, and a tapped row goes through onDraftClick
 * to the presenter.
 */
package com.pelvania.beat.presentation.module.feed.draft;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.model.FeedDraftModel;
import com.pelvania.beat.presentation.module.base.BaseFragment;
import com.pelvania.beat.presentation.widget.iceview.IceErrorView;

import java.util.List;

import javax.inject.Inject;

public final class FeedDraftFragment extends BaseFragment implements FeedDraftListView, DraftItemView {
    @Inject FeedDraftPresenter presenter;
    @Inject FeedDraftAdapter adapter;
    @Inject FeedDraftLayoutManager layoutManager;
    @Inject FeedDraftItemDecoration itemDecoration;

    FeedDraftComponent component;

    private Unbinder unbinder;

    @BindView(R.id.draft_rv) RecyclerView vDraftList;

    @BindView(R.id.ice_error_view) IceErrorView vIceErrorView;

    private void setupViews() {
        setupRecyclerView();
    }

    /**
     * Needs the injected adapter, decoration and layout manager, so injection must already have
     * happened when onCreateView runs.
     */
    private void setupRecyclerView() {
        // The fragment receives row clicks, which lead to onDraftClick.
        adapter.setListener(this);

        vDraftList.addItemDecoration(itemDecoration);
        vDraftList.setLayoutManager(layoutManager);
        // Lets RecyclerView skip resizing itself when the adapter's content changes.
        vDraftList.setHasFixedSize(true);
        vDraftList.setAdapter(adapter);
    }

    @Override public Context context() {
        return getActivity();
    }

    @Override protected void initViews(Bundle state) {
        presenter.attachView(this);
        presenter.initSubscriptions();
    }

    @Override public void onDraftClick(FeedDraftModel draft) {
        presenter.openDraft(draft);
    }

    @Override public void showDrafts(List<FeedDraftModel> drafts) {
        adapter.setDrafts(drafts);
    }

    @Override public void showLoading() {

    }

    @Override public void showError(String msg) {

    }

    @Override public void showContent() {

    }

    /**
     * The presenter calls this after showing an empty list, so it fills the error view with the
     * empty-drafts icon and text.
     */
    @Override public void hideLoading() {
        vIceErrorView.setIceIcon(R.drawable.feed_draft_empty_icon);
        vIceErrorView.setIceDesText(getString(R.string.feed_draft_empty_des));
    }

    /**
     * Returns true once injection finishes; a failure while building the component surfaces as an
     * exception instead.
     */
    @Override protected boolean checkPrerequisites() throws IllegalStateException {
        this.component = FeedDraftComponentImpl
                .builder()
                .appComponent(getAppComponent())
                .build();
        this.component.inject(this);
        return true;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_draft, container, false);
        // Kept so that onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        this.setupViews();
        return view;
    }

    @Override public void onDestroyView() {
        // The presenter is torn down while the bound views still exist, before they are released.
        this.presenter.destroy();
        // The null check and reset keep a repeated onDestroyView from calling unbind twice, which
        // would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override public void onPause() {
        super.onPause();
        this.presenter.pause();
    }

    @Override public void onResume() {
        super.onResume();
        this.presenter.resume();
    }


}
