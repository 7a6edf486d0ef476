/*
 * Implements the feedback repository on a version data store, which it gets from the factory on
 * every call. checkUpdate maps the emitted version entity to a domain Comment through the mapper.
 * submitFeedback hands back the store's String Observable untouched.
 */
package com.pelvania.beat.data.repository;

import com.pelvania.beat.data.entity.mapper.VersionEntityMapper;
import com.pelvania.beat.data.repository.datastore.factory.VersionDataStoreFactory;
import com.pelvania.beat.domain.Comment;
import com.pelvania.beat.domain.repository.FeedbackRepository;
import com.pelvania.beat.domain.repository.param.FeedbackParam;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class VersionRepositoryImpl implements FeedbackRepository {
    private final VersionDataStoreFactory versionStore;
    private final VersionEntityMapper versionMapper;

    @Inject
    VersionRepositoryImpl(VersionDataStoreFactory versionStore, VersionEntityMapper versionMapper) {
        this.versionStore = versionStore;
        this.versionMapper = versionMapper;
    }


    @Override
    public Observable<Comment> checkUpdate(FeedbackParam param) {
        return versionStore.createVersionStore().checkUpdate(param).map(versionMapper::transform);
    }

    @Override
    public Observable<String> submitFeedback(FeedbackParam param) {
        // No mapping happens here, so whatever String the store emits, and any error, reaches the
        // caller as is.
        return versionStore.createVersionStore().submitFeedback(param);
    }

}
