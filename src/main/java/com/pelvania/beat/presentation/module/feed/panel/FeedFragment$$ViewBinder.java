/*
 * Connects a FeedFragment to its inflated layout. bind looks up six required views and assigns
 * them to the fragment's fields, then hooks the send button to sendComment through a debounced
 * click listener. It returns a holder that keeps the send button and the target so the bindings
 * can be undone. unbind nulls those fields and clears the click listener, and it may run only
 * once.
 */
package com.pelvania.beat.presentation.module.feed.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;

public class FeedFragment$$ViewBinder<T extends FeedFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The holder is created before the lookups so the send button can be stored on it for
        // later release.
        ViewBindingHolder<T> holder = createHolder(target);
        View view;
        // findRequiredView throws if the id is absent from source; the quoted text names the field
        // in that error.
        view = finder.findRequiredView(source, R.id.comment_list, "field 'vCommentList'");
        target.vCommentList = finder.castView(view, R.id.comment_list, "field 'vCommentList'");
        view = finder.findRequiredView(source, R.id.view_container, "field 'vViewContainer'");
        target.vViewContainer = finder.castView(view, R.id.view_container, "field 'vViewContainer'");
        view = finder.findRequiredView(source, R.id.ice_error_view, "field 'vIceErrorView'");
        target.vIceErrorView = finder.castView(view, R.id.ice_error_view, "field 'vIceErrorView'");
        view = finder.findRequiredView(source, R.id.ice_empty_view, "field 'vIceEmptyView'");
        target.vIceEmptyView = finder.castView(view, R.id.ice_empty_view, "field 'vIceEmptyView'");
        view = finder.findRequiredView(source, R.id.ptr_view, "field 'vPtrView'");
        target.vPtrView = finder.castView(view, R.id.ptr_view, "field 'vPtrView'");
        view = finder.findRequiredView(source, R.id.comment, "field 'vComment'");
        target.vComment = finder.castView(view, R.id.comment, "field 'vComment'");
        view = finder.findRequiredView(source, R.id.send, "method 'sendComment'");
        // Kept so releaseViews can detach the click listener, since the button has no field on the
        // fragment.
        holder.sendButton = view;
        // DebouncingOnClickListener drops further clicks that arrive right after one it has just
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendComment();
            }
        });
        return holder;
    }

    /**
     * Protected so a subclass binder can return its own holder type.
     */
    protected ViewBindingHolder<T> createHolder(T target) {
        return new ViewBindingHolder<T>(target);
    }

    protected static class ViewBindingHolder<T extends FeedFragment> implements Unbinder {
        View sendButton;
        private T target;

        protected ViewBindingHolder(T target) {
            this.target = target;
        }

        protected void releaseViews(T target) {
            target.vCommentList = null;
            target.vViewContainer = null;
            target.vIceErrorView = null;
            target.vIceEmptyView = null;
            target.vPtrView = null;
            target.vComment = null;
            // sendButton has been initialized before to always be not null.
            sendButton.setOnClickListener(null);
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws instead of touching the
            // fragment again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            // Nulling target here is what makes a repeated unbind fail at the check above.
            target = null;
        }
    }
}
