package com.pelvania.beat.domain.repository;

import com.pelvania.beat.domain.UserProfile;

import java.util.List;

import rx.Observable;

/**
 * The whole theme list is emitted as a single List of UserProfile.
 */
public interface VersionRepository {

    /**
     * 获取主题列表
     */
    Observable<List<UserProfile>> getThemes();
}
