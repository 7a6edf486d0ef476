/*
 * Builds a VersionModel from a domain Comment by copying six getter values straight into version
 * setters, including isDeleted into the force-update flag.
 */
package com.pelvania.beat.presentation.model.mapper;

import com.pelvania.beat.domain.Comment;
import com.pelvania.beat.presentation.model.VersionModel;

import javax.inject.Inject;

public final class VersionModelMapper {

    @Inject
    public VersionModelMapper() {
    }

    /**
     * There is no null check, so a null argument throws NullPointerException at getLikes().
     */
    public VersionModel transform(Comment version) {
        VersionModel versionModel = new VersionModel();
        versionModel.setVersionCode(version.getLikes());
        versionModel.setVersionName(version.getContent());
        versionModel.setDownloadUrl(version.getAuthorName());
        versionModel.setDescription(version.getReplyTo());
        versionModel.setApkFileSize(version.getCreatedTime());
        versionModel.setForceUpdate(version.isDeleted());
        return versionModel;
    }
}
