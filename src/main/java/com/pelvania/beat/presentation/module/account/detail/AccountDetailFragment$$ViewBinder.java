/*
 * Connects AccountDetailFragment's view fields and click handlers to an inflated layout, and
 * returns an Unbinder that undoes this. bind looks up each id in the source with findRequiredView,
 * casts it where the field has a narrower type, and stores it on the fragment. For clickable ids
 * it attaches a debouncing listener that calls the fragment's handler, and it keeps that view on
 * the unbinder. unbindViews later detaches those listeners and nulls the fragment's fields. bind
 * must finish before any handler or field is used, and unbind may run only once.
 */
package com.pelvania.beat.presentation.module.account.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;

public class AccountDetailFragment$$ViewBinder<T extends AccountDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so each clickable view can be recorded on it as soon as its
    // listener is set.
    ViewBinderUnbinder<T> obj = createUnbinder(target);
    // findRequiredView fails if the id is absent from the source, so every id listed here must
    // exist in the layout being bound.
    target.vAppBarLayout = finder.castView(finder.findRequiredView(source, R.id.app_bar_layout, "field 'vAppBarLayout'"), R.id.app_bar_layout, "field 'vAppBarLayout'");
    View view;
    // One lookup serves both the field and the click handler, which is why the same view is reused
    // for the cast, the unbinder and the listener.
    view = finder.findRequiredView(source, R.id.account_avatar, "field 'vAccountAvatar' and method 'mineAccountEdit'");
    target.vAccountAvatar = finder.castView(view, R.id.account_avatar, "field 'vAccountAvatar'");
    obj.avatarView = view;
    // DebouncingOnClickListener passes a click to doClick only when no other debounced click is in
    // progress. The anonymous class uses target, so this fragment stays referenced by the view
    // until unbindViews clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineAccountEdit();
      }
    });
    target.vAccountCover = finder.castView(finder.findRequiredView(source, R.id.account_cover, "field 'vAccountCover'"), R.id.account_cover, "field 'vAccountCover'");
    view = finder.findRequiredView(source, R.id.account_setting_iv, "field 'vAccountSetting' and method 'mineAccountSetting'");
    target.vAccountSetting = finder.castView(view, R.id.account_setting_iv, "field 'vAccountSetting'");
    obj.settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineAccountSetting();
      }
    });
    target.vAccountNickName = finder.castView(finder.findRequiredView(source, R.id.account_nick_name, "field 'vAccountNickName'"), R.id.account_nick_name, "field 'vAccountNickName'");
    target.vAccountSign = finder.castView(finder.findRequiredView(source, R.id.account_sign, "field 'vAccountSign'"), R.id.account_sign, "field 'vAccountSign'");
    target.vFeedContainer = finder.castView(finder.findRequiredView(source, R.id.feed_container, "field 'vFeedContainer'"), R.id.feed_container, "field 'vFeedContainer'");
    // The tab fields are declared as plain View, so the found view is stored without a castView
    // call.
    view = finder.findRequiredView(source, R.id.tab_mine, "field 'vTabMine' and method 'showMineTab'");
    target.vTabMine = view;
    obj.tabMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMineTab();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_like, "field 'vTabLike' and method 'showLikeTab'");
    target.vTabLike = view;
    obj.tabLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLikeTab();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_draft, "field 'vTabDraft' and method 'showDraftTab'");
    target.vTabDraft = view;
    obj.tabDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDraftTab();
      }
    });
    target.vTabMineFeedCount = finder.castView(finder.findRequiredView(source, R.id.tab_mine_feed_count, "field 'vTabMineFeedCount'"), R.id.tab_mine_feed_count, "field 'vTabMineFeedCount'");
    target.vTabLikeFeedCount = finder.castView(finder.findRequiredView(source, R.id.tab_like_feed_count, "field 'vTabLikeFeedCount'"), R.id.tab_like_feed_count, "field 'vTabLikeFeedCount'");
    target.vTabDraftFeedCount = finder.castView(finder.findRequiredView(source, R.id.tab_draft_feed_count, "field 'vTabDraftFeedCount'"), R.id.tab_draft_feed_count, "field 'vTabDraftFeedCount'");
    // return_iv has a click handler but no field, so the view is kept only on the unbinder for
    // clearing its listener.
    view = finder.findRequiredView(source, R.id.return_iv, "method 'back'");
    obj.returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The returned unbinder holds the target until unbind is called.
    return obj;
  }

  /**
   * Subclasses can override this to supply their own ViewBinderUnbinder subtype, which bind then
   * fills in.
   */
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  /**
   * Holds the bound fragment and the views that got listeners, so the bindings can be torn down
   * later.
   */
  protected static class ViewBinderUnbinder<T extends AccountDetailFragment> implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the bindings as already cleared.
     */
    private T target;

    /**
     * These six views are the ones with click listeners. They are kept here because some of them
     * have no fragment field, and the fragment's fields are nulled during teardown.
     */
    View avatarView;

    View settingView;

    View tabMineView;

    View tabLikeView;

    View tabDraftView;

    View returnView;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears each listener before or next to nulling its field. This drops the listener's
     * reference to the fragment as well as the fragment's references to the views.
     */
    protected void unbindViews(T target) {
      target.vAppBarLayout = null;
      avatarView.setOnClickListener(null);
      target.vAccountAvatar = null;
      target.vAccountCover = null;
      settingView.setOnClickListener(null);
      target.vAccountSetting = null;
      target.vAccountNickName = null;
      target.vAccountSign = null;
      target.vFeedContainer = null;
      tabMineView.setOnClickListener(null);
      target.vTabMine = null;
      tabLikeView.setOnClickListener(null);
      target.vTabLike = null;
      tabDraftView.setOnClickListener(null);
      target.vTabDraft = null;
      target.vTabMineFeedCount = null;
      target.vTabLikeFeedCount = null;
      target.vTabDraftFeedCount = null;
      returnView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of dereferencing the cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      // Dropping the target after unbindViews is what makes a repeated call hit the check above.
      this.target = null;
    }
  }
}
