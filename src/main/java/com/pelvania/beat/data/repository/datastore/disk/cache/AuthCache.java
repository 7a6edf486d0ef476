package com.pelvania.beat.data.repository.datastore.disk.cache;

import com.pelvania.beat.data.repository.datastore.cloud.token.AuthToken;

/**
 * The token pair of the signed-in account. get() returns null when none is stored.
 */
public interface AuthCache {

    AuthToken get();

    void save(AuthToken authToken);

    void clear();
}
