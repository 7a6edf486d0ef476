package com.pelvania.beat.data.repository.datastore.disk.cache;

import com.pelvania.beat.data.entity.PushOauthEntity;

/**
 * The push registration of this device. get() returns null when none is stored.
 */
public interface PushOauthCache {

    PushOauthEntity get();

    void save(PushOauthEntity pushOauthEntity);
}
