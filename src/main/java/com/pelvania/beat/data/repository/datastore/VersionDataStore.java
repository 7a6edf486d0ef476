package com.pelvania.beat.data.repository.datastore;

import com.pelvania.beat.data.entity.VersionEntity;
import com.pelvania.beat.domain.repository.param.FeedbackParam;

import rx.Observable;

/**
 * checkUpdate emits a version entity, while submitFeedback emits a plain String.
 */
public interface VersionDataStore {

    Observable<VersionEntity> checkUpdate(FeedbackParam param);

    Observable<String> submitFeedback(FeedbackParam param);

}
