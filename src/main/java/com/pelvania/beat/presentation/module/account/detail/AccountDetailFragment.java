/*
 * Fragment showing one account's profile header and a tab strip over mine and like feed lists,
 * acting as the view for AccountDetailPresenter. In onCreateView it binds views with Butter Knife
 * and starts listening to the app bar offset. Its injected presenter is given this fragment in
 * initViews(Bundle) and from then on calls back into the show methods. The tab handlers switch the
 * ViewFlipper child and tell the child feed fragments stored in feedFragments whether to load.
 * Those fragments are created only when the presenter calls showFeedLists, so the tab handlers
 * rely on that having happened first.
 */
package com.pelvania.beat.presentation.module.account.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelvania.beat.R;
import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.module.base.BaseFragment;
import com.pelvania.beat.presentation.module.feed.FeedKeys;
import com.pelvania.beat.presentation.module.feed.FeedListFragment;
import com.pelvania.beat.presentation.module.feed.LoadingListener;
import com.pelvania.beat.presentation.module.feed.mine.MineFeedFragment;
import com.pelvania.beat.presentation.module.feed.like.LikeFeedFragment;
import com.pelvania.support.widget.roundedimageview.RoundedImageView;

import javax.inject.Inject;

public class AccountDetailFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, AccountDetailView {

    @Inject
    AccountDetailPresenter presenter;

    /**
     * Slot 0 holds the mine feed and slot 1 the like feed, both set in showFeedLists. The slots
     * are null until then, and the whole array becomes null in onDestroyView.
     */
    private LoadingListener[] feedFragments = new LoadingListener[2];

    @BindView(R.id.app_bar_layout)
    AppBarLayout vAppBarLayout;
    @BindView(R.id.account_avatar)
    protected RoundedImageView vAccountAvatar;
    @BindView(R.id.account_cover)
    ImageView vAccountCover;
    @BindView(R.id.account_nick_name)
    TextView vAccountNickName;
    @BindView(R.id.account_setting_iv)
    protected ImageView vAccountSetting;
    @BindView(R.id.account_sign)
    TextView vAccountSign;
    @BindView(R.id.feed_container)
    ViewFlipper vFeedContainer;
    @BindView(R.id.tab_mine)
    View vTabMine;
    @BindView(R.id.tab_like)
    View vTabLike;
    @BindView(R.id.tab_draft)
    protected View vTabDraft;
    @BindView(R.id.tab_mine_feed_count)
    TextView vTabMineFeedCount;
    @BindView(R.id.tab_like_feed_count)
    TextView vTabLikeFeedCount;
    @BindView(R.id.tab_draft_feed_count)
    TextView vTabDraftFeedCount;

    @OnClick(R.id.return_iv)
    void back() {
        getActivity().onBackPressed();
    }

    /**
     * The presenter ignores this unless the shown account matches the signed-in one.
     */
    @OnClick(R.id.account_avatar)
    void mineAccountEdit() {
        presenter.editAccount();
    }

    @OnClick(R.id.account_setting_iv)
    void mineAccountSetting() {
        presenter.openSettings();
    }

    /**
     * Each tab handler selects its own tab, deselects the other two and shows the matching
     * ViewFlipper child (mine 0, like 1, draft 2). Only the feed under the chosen tab is told to
     * load.
     */
    @OnClick(R.id.tab_mine)
    void showMineTab() {
        vTabMine.setSelected(true);
        vTabLike.setSelected(false);
        vTabDraft.setSelected(false);
        vFeedContainer.setDisplayedChild(0);
        feedFragments[0].onLoadingChanged(true);
        feedFragments[1].onLoadingChanged(false);
    }

    @OnClick(R.id.tab_like)
    void showLikeTab() {
        vTabLike.setSelected(true);
        vTabMine.setSelected(false);
        vTabDraft.setSelected(false);
        vFeedContainer.setDisplayedChild(1);
        feedFragments[0].onLoadingChanged(false);
        feedFragments[1].onLoadingChanged(true);
    }

    /**
     * Both feed listeners get false here, since neither feed is shown on the draft child.
     */
    @OnClick(R.id.tab_draft)
    void showDraftTab() {
        vTabDraft.setSelected(true);
        vTabMine.setSelected(false);
        vTabLike.setSelected(false);
        vFeedContainer.setDisplayedChild(2);
        feedFragments[0].onLoadingChanged(false);
        feedFragments[1].onLoadingChanged(false);
    }

    /**
     * presenter is null until this injection runs, so everything in initViews(Bundle) depends on
     * it having run first.
     */
    @Override
    protected boolean checkPrerequisites() throws IllegalStateException {
        getInjectable(AccountDetailComponent.class).inject(this);
        return true;
    }

    /**
     * The order matters: the view must be attached and the account restored from the arguments
     * before initSubscriptions reads the account and calls back into this view.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        presenter.attachView(this);

        presenter.restoreState(getArguments());
        presenter.initSubscriptions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false because the fragment manager adds the
        // returned view to the container itself.
        View v = inflater.inflate(R.layout.fragment_account_detail, container, false);
        // Binding must come before initViews(), which reads vAccountAvatar and vAppBarLayout.
        ButterKnife.bind(this, v);
        initViews();
        return v;
    }


    /**
     * This runs after binding, whose setOnClickListener makes the avatar clickable. Setting it
     * back to false means taps do not reach mineAccountEdit while it stays unclickable.
     */
    private void initViews() {
        vAccountAvatar.setClickable(false);
        vAppBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pauseView();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resumeView();
    }

    /**
     * The presenter is torn down before super.onDestroyView, while the views are still present.
     */
    @Override
    public void onDestroyView() {
        presenter.destroy();

        feedFragments = null;
        super.onDestroyView();
    }

    /**
     * The offset is reported on every app bar scroll change and forwarded unchanged to the
     * presenter.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        presenter.postAppBarOffset(verticalOffset);
    }

    /**
     * These three count setters share FeedKeys.toCountText for formatting.
     */
    @Override
    public void showMineFeedCount(int count) {
        vTabMineFeedCount.setText(FeedKeys.toCountText(count));
    }

    @Override
    public void showLikeFeedCount(int count) {
        vTabLikeFeedCount.setText(FeedKeys.toCountText(count));
    }

    @Override
    public void showDraftFeedCount(int count) {
        vTabDraftFeedCount.setText(FeedKeys.toCountText(count));
    }

    /**
     * getActivity returns null while the fragment is detached, so callers must handle a null
     * context.
     */
    @Override
    public Context context() {
        return getActivity();
    }

    /**
     * The child fragment manager ties the added fragment to this fragment's lifecycle. commit is
     * asynchronous, so the child may not be attached when this returns.
     */
    protected void addChildFragment(int resId, BaseFragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(resId, fragment);
        transaction.commit();
    }


    /**
     * The avatar loads through a SimpleTarget that sets the drawable on vAccountAvatar, while the
     * cover loads straight into its ImageView. Both requests use the application context, so they
     * follow the application lifecycle rather than this fragment's.
     */
    @Override
    public void showAccount(AccountModel account) {

        vAccountNickName.setText(account.getNickname());
        vAccountSign.setText(account.getSignature());

        Glide.with(getActivity().getApplication())
                .load(account.getAvatarUrl())
                .placeholder(R.drawable.default_account_avatar)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        vAccountAvatar.setImageDrawable(resource);
                    }
                });

        Glide.with(getActivity().getApplication())
                .load(account.getAvatarCoverUrl())
                .placeholder(R.drawable.default_mine_cover)
                .into(vAccountCover);
    }

    /**
     * Both feed fragments receive the same Bundle holding the viewed and signed-in accounts. Each
     * is added to its own container inside the layout.
     */
    @Override
    public void showFeedLists(AccountModel account, AccountModel signInAccount) {
        FeedListFragment mineFragment = new MineFeedFragment();
        FeedListFragment likeFragment = new LikeFeedFragment();

        Bundle args = new Bundle();
        args.putParcelable("account", account);
        args.putParcelable("sign_in_account", signInAccount);

        mineFragment.setArguments(args);
        likeFragment.setArguments(args);

        addChildFragment(R.id.mine_feed_container, mineFragment);
        addChildFragment(R.id.like_feed_container, likeFragment);

        feedFragments[0] = mineFragment;
        feedFragments[1] = likeFragment;

        // Only the mine tab's selected state is set here. The feed listeners are not told which
        // one is active until a tab is clicked.
        vTabMine.setSelected(true);
    }

    @Override
    public void showError(String error) {
        showActivityToast(error);
    }

    @Override
    public void showMessage(String message) {
        showActivityToast(message);
    }
}
