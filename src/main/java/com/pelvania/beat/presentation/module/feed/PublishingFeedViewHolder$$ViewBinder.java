/*
 * Fills the six view fields of a PublishingFeedViewHolder from a root view and returns an Unbinder
 * that clears them again. bind delegates to bindViews, which looks up each id with
 * findRequiredView and casts the view to the field's type. A missing view therefore makes the
 * whole binding throw, and no Unbinder is returned.
 */
package com.pelvania.beat.presentation.module.feed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;

public final class PublishingFeedViewHolder$$ViewBinder<T extends PublishingFeedViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // Created before any lookup and holding only the target. It is returned once all six
        // fields are set.
        PublishingFeedViewHolderUnbinder unbinder = new PublishingFeedViewHolderUnbinder<>(target);
        target.vVideoContainerView = finder.castView(finder.findRequiredView(source, R.id.lager_ideo_container, "field 'vVideoContainerView'"), R.id.lager_ideo_container, "field 'vVideoContainerView'");
        target.vVideoView = finder.castView(finder.findRequiredView(source, R.id.video_view, "field 'vVideoView'"), R.id.video_view, "field 'vVideoView'");
        target.vVideoThumbnail = finder.castView(finder.findRequiredView(source, R.id.video_cover, "field 'vVideoThumbnail'"), R.id.video_cover, "field 'vVideoThumbnail'");
        target.vAccountAvatar = finder.castView(finder.findRequiredView(source, R.id.account_avatar, "field 'vAccountAvatar'"), R.id.account_avatar, "field 'vAccountAvatar'");
        target.vFeedTitle = finder.castView(finder.findRequiredView(source, R.id.feed_title, "field 'vFeedTitle'"), R.id.feed_title, "field 'vFeedTitle'");
        target.vFeedSubTitle = finder.castView(finder.findRequiredView(source, R.id.feed_sub_title, "field 'vFeedSubTitle'"), R.id.feed_sub_title, "field 'vFeedSubTitle'");
        return unbinder;
    }

    protected static final class PublishingFeedViewHolderUnbinder<T extends PublishingFeedViewHolder> implements Unbinder {
        private T target;

        protected PublishingFeedViewHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Unbinding twice throws, because the first call nulls target at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.vVideoContainerView = null;
            target.vVideoView = null;
            target.vVideoThumbnail = null;
            target.vAccountAvatar = null;
            target.vFeedTitle = null;
            target.vFeedSubTitle = null;

            // Dropping the reference means this Unbinder no longer keeps the holder reachable.
            target = null;
        }
    }
}
