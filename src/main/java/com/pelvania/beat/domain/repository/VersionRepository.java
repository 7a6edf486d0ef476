package com.pelvania.beat.domain.repository;

import com.pelvania.beat.domain.UserProfile;

import java.util.List;

import rx.Observable;

/**
 * The whole history is emitted as a single List of UserProfile.
 */
public interface VersionRepository {

    /**
     * 获取版本号
     */
    Observable<List<UserProfile>> getVersionHistory();
}
