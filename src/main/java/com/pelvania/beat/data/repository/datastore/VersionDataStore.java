package com.pelvania.beat.data.repository.datastore;

import com.pelvania.beat.data.entity.VersionEntity;
import com.pelvania.beat.domain.repository.param.FeedbackParam;

import rx.Observable;

/**
 * getVersion emits an entity, while getVersionName emits a plain String for the same param.
 */
public interface VersionDataStore {

    Observable<VersionEntity> getVersion(FeedbackParam param);

    Observable<String> getVersionName(FeedbackParam param);

}
