/*
 * Builds draft stores that depend only on the Android Context. Every call to createFeedDraftStore
 * returns a new disk-based draft store, and there is no network alternative.
 */
package com.pelvania.beat.data.repository.datastore.factory;

import android.content.Context;

import com.pelvania.beat.data.repository.datastore.FeedDraftDataStore;
import com.pelvania.beat.data.repository.datastore.disk.DiskFeedDraftDataStore;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class FeedDraftDataStoreFactory {

    private final Context context;

    @Inject
    FeedDraftDataStoreFactory(Context context){
        this.context = context;
    }

    public FeedDraftDataStore createFeedDraftStore() {
        return new DiskFeedDraftDataStore(context);
    }
}
