/*
 * Runs the feed editing screen. User actions (theme taps, save, delete, next, close and publish
 * from the panel) are sent to the presenter. The presenter calls back through the FeedEditView
 * methods to switch buttons, play the preview video, list themes, and show toasts or the composing
 * dialog. Injection in checkPrerequisites must come before onCreateView, which uses themeAdapter.
 * Binding must come before setupViews, which reads the bound fields. initViews then attaches this
 * view, restores state from the arguments and starts subscriptions. Video preview follows resume,
 * pause and stop, and the presenter is released when the view is destroyed.
 */
package com.pelvania.beat.presentation.module.feed.edit;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvania.beat.R;
import com.pelvania.beat.design.widget.dialog.LoadingDialog;
import com.pelvania.beat.player.widget.TextureVideoView;
import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.model.FeedThemeModel;
import com.pelvania.beat.presentation.module.base.BaseFragment;
import com.pelvania.beat.presentation.widget.InterceptRecyclerView;
import com.pelvania.beat.presentation.widget.dialog.ConfirmDialogFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * Display the UI which is for user to edit to-be-published feed or
 * modify their draft. Besides choosing a theme, user could publish
 * this feed to other social networks on the screen of this fragment.
 *
 */
public final class FeedEditFragment extends BaseFragment
    implements FeedPublishPanel.PublishListener, FeedEditView, OnThemeClickListener {
  @Inject
  FeedEditPresenter presenter;
  @Inject
  FeedThemeAdapter themeAdapter;

  @BindView(R.id.week_play_list)
  InterceptRecyclerView vThemeList;
  @BindView(R.id.video_view)
  TextureVideoView vVideoView;
  @BindView(R.id.save)
  ImageView vSave;
  @BindView(R.id.delete)
  ImageView vDelete;
  @BindView(R.id.right_iv)
  ImageView vNext;

  private LoadingDialog loadingDialog;
  private FeedPublishPanel publishPanel;

  @Override
  protected boolean checkPrerequisites() throws IllegalStateException {
    // presenter and themeAdapter stay null until this runs, and the host activity must supply a
    // FeedEditComponent for it to succeed.
    getInjectable(FeedEditComponent.class).inject(this);
    return true;
    
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_feed_edit, container, false);
    // Binding fills vThemeList and the button fields that setupViews and the FeedEditView
    // callbacks read.
    ButterKnife.bind(this, view);
    setupViews();
    return view;
    
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    presenter.attachView(this);
    // The arguments carry the draft and origin that FeedEditActivity copies in under "feed_draft"
    // and "feed_draft_origin". The view is attached before state is restored and before
    // subscriptions start.
    presenter.restoreState(getArguments());
    presenter.initSubscriptions();
    
  }

  private void setupViews() {
    loadingDialog = new LoadingDialog(getActivity());
    setupThemeList();
    
  }

  private void setupThemeList() {
    themeAdapter.setThemeSelectionListener(this);
    vThemeList.setAdapter(themeAdapter);
    // Themes scroll horizontally, with a gap of draft_feed_item_space pixels added between items
    // by the decoration.
    RecyclerView.LayoutManager layoutManager = new HorizontalLayoutManager(getActivity());
    vThemeList.setLayoutManager(layoutManager);
    int space = getResources().getDimensionPixelSize(R.dimen.draft_feed_item_space);
    vThemeList.addItemDecoration(new HorizontalSpaceDecoration(space));
    vThemeList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
      @Override
      public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return false;
      }

      @Override
      public void onTouchEvent(RecyclerView rv, MotionEvent e) {

      }

      @Override
      public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        Log.d("", String.valueOf(disallowIntercept));
      }
    });
    
  }

  @OnClick(R.id.left_iv)
  void close() {
    getActivity().onBackPressed();
    
  }

  @OnClick(R.id.right_iv)
  void complete() {
    presenter.openPublishPanel();
    
  }

  @OnClick(R.id.save)
  void saveFeedDraft() {
    presenter.saveDraft();
    
  }

  @OnClick(R.id.delete)
  void deleteFeedDraft() {
    // The dialog uses id 1 and shows a title with confirm and cancel actions. It is added through
    // a fragment transaction so the fragment manager owns it.
    ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment.ConfirmBuilder()
        .setDialogId(1)
        .setTitle(R.string.delete_feed_draft_tip)
        .setPositive(R.string.confirm)
        .setNegative(R.string.cancel)
        .build();
    ConfirmDialogFragment.ActionListener listener = new ConfirmDialogFragment.ActionListener() {
      @Override
      public boolean onAction(int position, View v) {
        // A deletion starts only when the pressed view has id action0. Every action, including
        // cancel, returns true.
        if (v.getId() == R.id.action0) {
          presenter.deleteDraft();
        }
        return true;
      }
    };
    ConfirmDialogFragment dialogFragment = confirmDialog.setActionListener(listener);
    dialogFragment.setTargetFragment(null, 1);
    getFragmentManager()
        .beginTransaction()
        .add(dialogFragment, null)
        .commit();
    
  }

  @Override
  public void onDestroyView() {
    // The presenter is released before the superclass tears down the view.
    presenter.release();
    super.onDestroyView();
    
  }

  @Override
  public void onPause() {
    super.onPause();
    // The preview is hidden on pause and again on stop, and shown again on resume.
    presenter.hideVideoPreview();
    
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.showVideoPreview();
    
  }

  @Override
  public void onStop() {
    super.onStop();
    presenter.hideVideoPreview();
    
  }

  @Override
  public void showPublishPanel(FeedModel feed) {
    // Each call builds a new panel. publishPanel keeps the latest one so onPublish can dismiss it.
    publishPanel = new FeedPublishPanel(getActivity(), feed);
    publishPanel.setListener(this);
    publishPanel.show();
    
  }

  @Override
  public void showDraftSaved() {
    showActivityToast(getString(R.string.feed_draft_save_success));
    
  }

  @Override
  public void showDisabledSaveButton() {
    // After this, save is shown but disabled until showSaveButton enables it. This method,
    // showDeleteButton and showSaveButton each leave exactly one of save and delete visible.
    vDelete.setVisibility(View.GONE);
    vSave.setVisibility(View.VISIBLE);
    vSave.setEnabled(false);
    
  }

  @Override
  public void showDeleteButton() {
    vDelete.setVisibility(View.VISIBLE);
    vSave.setVisibility(View.GONE);
    
  }

  @Override
  public void hideLoading() {
    // DO NOTHING
    
  }

  @Override
  public void onThemeClick(FeedThemeModel theme, int position) {
    presenter.selectTheme(theme, position);
    
  }

  @Override
  public void showVideo(String videoPath) {
    // A clip that is playing is paused and stopped before the new path is set, so the new video
    // always starts from a stopped player.
    if (vVideoView.isPlaying()) {
      vVideoView.pause();
      vVideoView.stopPlayback();
    }
    vVideoView.setVideoPath(videoPath);
    vVideoView.start();
    
  }

  @Override
  public void showThemes(List<FeedThemeModel> themes, int selectPosition) {
    themeAdapter.setThemes(themes, selectPosition);
    
  }

  @Override
  public void showNextButton() {
    vNext.setVisibility(View.VISIBLE);
    
  }

  @Override
  public void showTranscodeProgress() {
    // loadingDialog is created in setupViews, so this and hideDialog need onCreateView to have
    // run.
    loadingDialog.setMessage(getString(R.string.feed_composing));
    loadingDialog.show();
    
  }

  @Override
  public void hideDialog() {
    loadingDialog.dismiss();  
  }

  @Override
  public void hideNextButton() {
    vNext.setVisibility(View.GONE);
    
  }

  @Override
  public void hideVideo() {
    // This only pauses, without stopPlayback, so the loaded path stays set on the view.
    if (vVideoView.isPlaying()) {
      vVideoView.pause();
    }
    
  }

  @Override
  public void showSaveButton() {
    // The button is enabled again after showDisabledSaveButton, and delete is hidden so only save
    // shows.
    vSave.setEnabled(true);
    vSave.setVisibility(View.VISIBLE);
    vDelete.setVisibility(View.GONE);
    
  }

  @Override
  public void showError(String message) {
    showActivityToast(message);
    
  }

  @Override
  public void showDraftDeleted() {
    showActivityToast(getString(R.string.feed_draft_delete_success));
    
  }

  @Override
  public void showLoading() {
    // DO NOTHING
    
  }

  @Override
  public void showContent() {
    // DO NOTHING
    
  }

  @Override
  public Context context() {
    return getActivity();  
  }

  @Override
  public void onPublish(FeedPublishEvent event) {
    // Only a panel built in showPublishPanel calls this, so publishPanel is set. It is dismissed
    // before the presenter handles the event.
    publishPanel.dismiss();
    presenter.onPublish(event);
    
  }

  @Override
  public void onSecretChecked() {
    // Shows a toast only. The checkbox state itself is read by the panel when it builds the
    // publish event.
    showActivityToast(getString(R.string.feed_private));  
  }

  @Override
  public void onSecretUnchecked() {
    showActivityToast(getString(R.string.feed_public));
    
  }
}
