/*
 * Binds an AccountEditFragment's annotated views and click handlers to an inflated layout and
 * undoes that binding later. bind looks up each required view by id, assigns the six view fields
 * and attaches debounced click listeners for save, modifyCover, modifyAvatar and back. It records
 * each clicked view in the unbinder it returns. unbind clears those listeners and fields and may
 * run only once.
 */
package com.pelvania.beat.presentation.module.account.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;

// Generated code from Butter Knife. Do not modify!
public final class AccountEditFragment$$ViewBinder<T extends AccountEditFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ViewBinderUnbinder<T> unbinder = new ViewBinderUnbinder<>(target);
    View view;
    // findRequiredView throws if right_tv is missing, and the description string names the field
    // and method in that error.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'vSave' and method 'save'");
    target.vSave = finder.castView(view, R.id.right_tv, "field 'vSave'");
    // Kept so that unbind can remove the listener without looking the view up again.
    unbinder.saveView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap calls save() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save();
      }
    });
    // castView converts the found view to the field's declared type and fails with the given
    // description if the types do not match.
    target.vAvatarCover = finder.castView(finder.findRequiredView(source, R.id.avatar_cover, "field 'vAvatarCover'"), R.id.avatar_cover, "field 'vAvatarCover'");
    target.vAvatar = finder.castView(finder.findRequiredView(source, R.id.avatar, "field 'vAvatar'"), R.id.avatar, "field 'vAvatar'");
    target.vAccountId = finder.castView(finder.findRequiredView(source, R.id.account_id, "field 'vAccountId'"), R.id.account_id, "field 'vAccountId'");
    target.vNikeName = finder.castView(finder.findRequiredView(source, R.id.account_nickname, "field 'vNikeName'"), R.id.account_nickname, "field 'vNikeName'");
    target.vAccountSign = finder.castView(finder.findRequiredView(source, R.id.account_sign, "field 'vAccountSign'"), R.id.account_sign, "field 'vAccountSign'");
    // modify_cover has a click method but no field, so only the listener and the unbinder's
    // reference are set.
    view = finder.findRequiredView(source, R.id.modify_cover, "method 'modifyCover'");
    unbinder.modifyCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modifyCover();
      }
    });
    view = finder.findRequiredView(source, R.id.modify_avatar, "method 'modifyAvatar'");
    unbinder.modifyAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modifyAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.left_iv, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    return unbinder;
  }

  /* package */ static protected final class ViewBinderUnbinder<T extends AccountEditFragment> implements Unbinder {
    /* package */ View saveView;

    /* package */ View modifyCoverView;

    /* package */ View modifyAvatarView;

    /* package */ View backView;

    /**
     * unbind sets this to null, which is how a second unbind call is detected and rejected.
     */
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Views without a field (modify_cover, modify_avatar and left_iv) can be reached only
      // through the unbinder's own references, which is why those references are stored during
      // bind.
      saveView.setOnClickListener(null);
      target.vSave = null;

      target.vAvatarCover = null;

      target.vAvatar = null;

      target.vAccountId = null;

      target.vNikeName = null;

      target.vAccountSign = null;

      modifyCoverView.setOnClickListener(null);


      modifyAvatarView.setOnClickListener(null);


      backView.setOnClickListener(null);


      target = null;
    }
  }
}
