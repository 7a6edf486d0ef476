/*
 * Fills the six view fields of a VideoContainerView from its inflated layout and returns an
 * Unbinder that clears them. bindViews finds each id with findRequiredView, so a layout lacking
 * any of them makes binding throw. It then casts each view to the field's declared type.
 */
package com.pelvania.beat.presentation.module.feed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;

public final class VideoContainerView$$ViewBinder<T extends VideoContainerView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The Unbinder keeps only the target. unbind later nulls the same six fields that are set
        // below.
        VideoContainerViewUnbinder unbinder = new VideoContainerViewUnbinder<>(target);
        target.vVideoView = finder.castView(finder.findRequiredView(source, R.id.video_view, "field 'vVideoView'"), R.id.video_view, "field 'vVideoView'");
        target.vVideoThumbnail = finder.castView(finder.findRequiredView(source, R.id.video_thumbnail, "field 'vVideoThumbnail'"), R.id.video_thumbnail, "field 'vVideoThumbnail'");
        target.vProgressBar = finder.castView(finder.findRequiredView(source, R.id.video_upload_progress, "field 'vProgressBar'"), R.id.video_upload_progress, "field 'vProgressBar'");
        target.vPeriscope = finder.castView(finder.findRequiredView(source, R.id.periscope, "field 'vPeriscope'"), R.id.periscope, "field 'vPeriscope'");
        target.vFeedStatus = finder.castView(finder.findRequiredView(source, R.id.feed_status, "field 'vFeedStatus'"), R.id.feed_status, "field 'vFeedStatus'");
        target.vFeedPause = finder.castView(finder.findRequiredView(source, R.id.feed_pause, "field 'vFeedPause'"), R.id.feed_pause, "field 'vFeedPause'");
        return unbinder;
    }

    protected static final class VideoContainerViewUnbinder<T extends VideoContainerView> implements Unbinder {
        private T target;

        protected VideoContainerViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, since the first one nulls target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.vVideoView = null;
            target.vVideoThumbnail = null;
            target.vProgressBar = null;
            target.vPeriscope = null;
            target.vFeedStatus = null;
            target.vFeedPause = null;

            // Releasing target ends this Unbinder's hold on the view.
            target = null;
        }
    }
}
