/*
 * Home screen view that the presenter drives. Views are bound in onCreateView, and the presenter
 * is injected from HomeSubcomponent in checkPrerequisites. initViews then gives the presenter this
 * view, starts its subscriptions, passes it the launch arguments and updates the reminder badge.
 * The presenter calls back into the show methods for the account feed, avatar, upload progress,
 * update dialog and various tips. Clicks and message-tip choices go back to the presenter.
 * Lifecycle calls are forwarded too: onResume calls refreshState, onPause calls onStop and
 * onDestroyView calls destroy.
 */
package com.pelvania.beat.presentation.module.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelvania.beat.R;
import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.model.VersionModel;
import com.pelvania.beat.presentation.module.Navigator;
import com.pelvania.beat.presentation.module.base.BaseFragment;
import com.pelvania.beat.presentation.module.func.update.UpdateDialogFragment;
import com.pelvania.beat.presentation.module.reminder.ReminderSettings;
import com.pelvania.beat.presentation.widget.dialog.ConfirmDialogFragment;
import com.pelvania.support.widget.roundedimageview.RoundedImageView;

import javax.inject.Inject;

public final class HomeFragment extends BaseFragment implements HomeMessageTipView.MessageTipListener,
        HomeView, BundleHandler {
    /**
     * Set by the injection in checkPrerequisites.
     */
    @Inject
    HomePresenter presenter;

    @BindView(R.id.account_avatar)
    RoundedImageView vAccountAvatar;
    @BindView(R.id.message)
    ImageView vMessage;
    @BindView(R.id.video_upload_progress)
    ProgressBar vUploadFeedProgress;

    /**
     * Created only in createMessageTip; message() uses it, so it must exist before the message
     * icon is tapped.
     */
    private HomeMessageTipView messageTipView;

    @Override
    public Context context() {
        return getActivity();
    }

    @Override
    public void showUploadProgress(int progress) {
        // Shows the bar again on the first update after hideUploadProgress has set it to GONE.
        if (vUploadFeedProgress.getVisibility() == View.GONE) {
            vUploadFeedProgress.setVisibility(View.VISIBLE);
        }
        vUploadFeedProgress.setProgress(progress);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The view is attached before subscriptions and argument handling start, because either
        // may call back into the show methods.
        presenter.setView(this);
        presenter.initSubscriptions();
        Bundle arguments = getArguments();
        // These arguments carry the optional feed or normal message set by
        // HomeActivity.createComponent.
        presenter.handleArguments(arguments);
        presenter.updateReminderBadge();
    }

    @Override
    public void showAccount(AccountModel account) {
        // The same account is passed under both the "account" and the "sign_in_account" keys.
        HomeFeedFragment homeFeed = new HomeFeedFragment();
        Bundle args = new Bundle();
        args.putParcelable("account", account);
        args.putParcelable("sign_in_account", account);
        homeFeed.setArguments(args);

        // The child fragment manager ties the feed fragment's lifecycle to this fragment.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.home_feed_container, homeFeed);
        transaction.commit();
    }

    @Override
    public void showUpdateDialog(final VersionModel version) {
        UpdateDialogFragment dialog = new UpdateDialogFragment.UpdateDialogBuilder()
                .setVersionName(version.getVersionName())
                .setFileSize(version.getApkFileSize())
                .setDescription(version.getDescription())
                .setActionListener(new UpdateDialogFragment.UpdateActionListener() {
                    @Override
                    public void onUpdate() {
                        presenter.startDownload(version);
                    }

                    @Override
                    public void onIgnore() {
                        presenter.ignoreUpdate(version);
                    }
                })
                .build();
        // Not cancelable, so the dialog closes only through its own update or ignore actions.
        dialog.setCancelable(false);
        dialog.show(getFragmentManager(), "");
    }

    @Override
    protected boolean checkPrerequisites() throws IllegalStateException {
        // Injection happens here, and the method always returns true.
        getInjectable(HomeSubcomponent.class).inject(this);
        return true;
    }

    @Override
    public void createMessageTip(ReminderSettings reminderSettings) {
        messageTipView = new HomeMessageTipView(getActivity(),
                getResources().getDimensionPixelSize(R.dimen.message_tip_view_width), reminderSettings);
        messageTipView.setArrowResource(R.drawable.popup_indicator);
        messageTipView.setListener(this);
    }

    @Override
    public void showAvatar(String avatar) {
        // A null or empty avatar leaves the current image in place. Loading with the Application
        // context means the request is not tied to the activity's lifecycle.
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(getActivity().getApplication())
                    .load(avatar)
                    .placeholder(R.drawable.default_account_avatar)
                    .error(R.drawable.default_account_avatar)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            vAccountAvatar.setImageDrawable(resource);
                        }
                    });
        }
    }

    @Override
    public void onLikeClicked() {
        presenter.openLikeMessages();
    }

    @Override
    public void onCommentClicked() {
        presenter.openCommentMessages();
    }

    @Override
    public void onSystemClicked() {
        presenter.openSystemMessages();
    }

    @Override
    public void handle(Bundle bundle) {
        // Payloads from later intents take the same presenter path as the initial arguments.
        presenter.handleArguments(bundle);
    }

    @OnClick(R.id.account_avatar)
    void accountDetail() {
        presenter.openProfile();
    }

    @Override
    public void showMessageRead() {
        vMessage.setImageResource(R.drawable.home_message_read_icon);
    }

    @Override
    public void showMessageUnread() {
        vMessage.setImageResource(R.drawable.home_message_un_read_icon);
    }

    @Override
    public void showAccountEditSuccess() {
        showMessage(getString(R.string.edit_account_success));
    }

    @Override
    public void hideUploadProgress() {
        vUploadFeedProgress.setVisibility(View.GONE);
    }

    @Override
    public void showVideoPlayingTip() {
        VideoPlayingTip videoPlayingTip = new VideoPlayingTip();
        // A headless fragment is added without a container view.
        getChildFragmentManager().beginTransaction().add(videoPlayingTip, null).commit();
    }

    @Override
    public void showStartDownloadTip() {
        showMessage(getString(R.string.start_download_apk));
    }

    @Override
    public void showWifiDisconnectedTip() {
        showMessage(getString(R.string.wifi_disconnected));
    }

    @Override
    public void showAutoPlayTip() {
        ConfirmDialogFragment.ConfirmBuilder confirmBuilder = new ConfirmDialogFragment.ConfirmBuilder();
        // Only a click on the view with id action0 opens account settings, and every action
        // returns true.
        ConfirmDialogFragment confirm = confirmBuilder.setDialogId(1).
                setTitle(R.string.alert_auto_play_video).
                setPositive(R.string.go_play_setting).
                setNegative(R.string.not).
                build().setActionListener(new ConfirmDialogFragment.ActionListener() {
                    @Override
                    public boolean onAction(int requestCode, View view) {
                        if (view.getId() == R.id.action0) {
                            Navigator.toAccountSetting(HomeFragment.this.getActivity());
                        }
                        return true;
                    }
                });
        confirm.setTargetFragment(null, 1);
        getFragmentManager().beginTransaction().add(confirm, null).commit();
    }

    @OnClick(R.id.message)
    void message() {
        messageTipView.showBelow(vMessage);
    }

    @OnClick(R.id.start_recorder)
    void startRecorder() {
        presenter.openRecorder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binds the annotated fields and click handlers to the inflated layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed before the superclass tears down the view.
        presenter.destroy();
        super.onDestroyView();
    }


    @Override
    public void onPause() {
        super.onPause();
        presenter.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refreshState();
    }
}
