/*
 * Converts FeedEntity objects and lists of them to and from JSON text with one Gson instance kept
 * for the object's life. Each serialize method is the inverse of the matching parse method, and
 * Dagger builds the class through its @Inject constructor under @Singleton scope.
 */
package com.pelvania.beat.data.repository.datastore.disk.cache.serializer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvania.beat.data.entity.FeedEntity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class FeedJsonSerializer {

    private final Gson gson;

    @Inject
    public FeedJsonSerializer() {
        this.gson = new Gson();
    }

    public String serializeFeed(FeedEntity feedEntity) {
        String jsonString = gson.toJson(
                feedEntity,
                FeedEntity.class);
        return jsonString;
    }

    public FeedEntity parseFeed(String jsonFeed) {
        FeedEntity feedEntity = gson.fromJson(jsonFeed, FeedEntity.class);
        return feedEntity;
    }

    public String serializeFeeds(List<FeedEntity> feed) {
        String jsonString = gson.toJson(
                feed,
                new TypeToken<ArrayList<FeedEntity>>() { }.getType());
        return jsonString;
    }

    public List<FeedEntity> parseFeeds(String jsonFeeds) {
        // The TypeToken keeps the ArrayList<FeedEntity> element type at runtime, so Gson builds
        // FeedEntity items instead of generic maps; a null string gives null.
        List<FeedEntity> photoEntityList = gson.fromJson(jsonFeeds,
                new TypeToken<ArrayList<FeedEntity>>() { }.getType());
        return photoEntityList;
    }
}
