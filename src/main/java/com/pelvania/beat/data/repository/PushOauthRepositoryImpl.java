/*
 * Implements the push repository by splitting work between two stores from one DataStoreProvider.
 * The device Tag is read from and saved to the disk store as direct return values. Binding the
 * account for push goes to the cloud store, and its result is mapped as it arrives. One mapper
 * converts entities to Tag, and for saving converts them back with transformReverse.
 */
package com.pelvania.beat.data.repository;

import com.pelvania.beat.data.entity.mapper.PushOauthEntityMapper;
import com.pelvania.beat.data.repository.datastore.factory.DataStoreProvider;
import com.pelvania.beat.domain.Tag;
import com.pelvania.beat.domain.repository.PushRepository;
import com.pelvania.beat.domain.repository.param.PushParam;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class PushOauthRepositoryImpl implements PushRepository {

    private final DataStoreProvider pushOauthStore;
    private final PushOauthEntityMapper pushOauthMapper;

    @Inject
    PushOauthRepositoryImpl(DataStoreProvider pushOauthStore, PushOauthEntityMapper pushOauthMapper){
        this.pushOauthStore = pushOauthStore;
        this.pushOauthMapper = pushOauthMapper;
    }

    @Override
    public Tag getDevice() {
        return pushOauthMapper.transform(pushOauthStore.diskDataStore().getPushOauth());
    }

    @Override
    public Observable<Tag> bindAccountPush(PushParam param) {
        return pushOauthStore.cloudDataStore().bindAccountPush(param).map(pushOauthMapper::transform);

    }

    @Override
    public void saveDevice(Tag tag) {
        // Saving runs in the opposite direction to getDevice: the Tag is converted back to an
        // entity before the disk store receives it.
        pushOauthStore.diskDataStore().savePushOauth(pushOauthMapper.transformReverse(tag));
    }
}
