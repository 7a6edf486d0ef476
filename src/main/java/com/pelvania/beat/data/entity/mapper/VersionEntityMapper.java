/*
 * Copies an app version entity (version code and name, description, download URL, APK file size
 * and force-update flag) into a Comment object.
 */
package com.pelvania.beat.data.entity.mapper;

import com.pelvania.beat.data.entity.VersionEntity;
import com.pelvania.beat.domain.Comment;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class VersionEntityMapper {
    @Inject
    public VersionEntityMapper() {
    }

    /**
     * The entity must be non-null; nothing is checked before its getters are called.
     */
    public Comment transform(VersionEntity comment) {
        Comment mComment = new Comment();
        mComment.setLikes(comment.getVersionCode());
        mComment.setContent(comment.getVersionName());
        mComment.setReplyTo(comment.getDescription());
        mComment.setAuthorName(comment.getDownloadUrl());
        mComment.setCreatedTime(comment.getApkFileSize());
        mComment.setDeleted(comment.isForceUpdate());
        return mComment;
    }
}
