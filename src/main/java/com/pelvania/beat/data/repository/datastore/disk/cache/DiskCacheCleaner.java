/*
 * Saves and loads whole feed lists as JSON files, one per account id and feed type. get() does the
 * read and parse inside an Observable, so the file is only touched once subscribed, on the
 * subscribing thread. put() turns the list into JSON on the caller's thread and hands only the
 * file write to the executor. Both build the path through buildFile, so reads and writes agree on
 * the name.
 */
package com.pelvania.beat.data.repository.datastore.disk.cache;

import android.content.Context;

import com.pelvania.beat.data.entity.FeedEntity;
import com.pelvania.beat.data.repository.datastore.disk.cache.serializer.FeedJsonSerializer;
import com.pelvania.beat.domain.threading.WorkExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * {@link FeedListCache} that keeps one JSON file per account and feed type in the app cache folder,
 * named feeds_&lt;accountId&gt;_&lt;feedType&gt;.json. Writes run on the work executor.
 */
@Singleton
public final class DiskCacheCleaner implements FeedListCache {
    /**
     * The "s" keeps these names outside DiskCacheReader's "feed_" filter, so its isEmpty and
     * evictAll ignore the list files.
     */
    private static final String FILE_PREFIX = "feeds_";
    private static final String FILE_SUFFIX = ".json";

    private final File cacheDir;
    private final FeedJsonSerializer serializer;
    private final FileManager fileManager;
    private final WorkExecutor executor;

    @Inject
    public DiskCacheCleaner(Context context, FeedJsonSerializer serializer, FileManager fileManager,
                            WorkExecutor executor) {
        this.cacheDir = context.getCacheDir();
        this.serializer = serializer;
        this.fileManager = fileManager;
        this.executor = executor;
    }

    /**
     * Emits the cached list once, or an empty list when nothing is cached, then completes.
     */
    @Override public Observable<List<FeedEntity>> get(final int accountId, final int feedType) {
        return Observable.fromCallable(new Callable<List<FeedEntity>>() {
            @Override public List<FeedEntity> call() {
                String json = fileManager.readFileContent(buildFile(accountId, feedType));
                // A missing file and a null parse result both end as a new empty list, so
                // subscribers never receive null.
                List<FeedEntity> feeds = json == null ? null : serializer.parseFeeds(json);
                return feeds == null ? new ArrayList<FeedEntity>() : feeds;
            }
        });
    }

    @Override public void put(List<FeedEntity> feedEntities, final int accountId, final int feedType) {
        // The JSON string is built before the task is queued, so changes made to the list after
        // put returns do not reach the file.
        final String json = serializer.serializeFeeds(feedEntities);
        executor.execute(new Runnable() {
            @Override public void run() {
                fileManager.writeToFile(buildFile(accountId, feedType), json);
            }
        });
    }

    private File buildFile(int accountId, int feedType) {
        // Example: account 7 and feed type 2 give feeds_7_2.json in the cache folder.
        return new File(cacheDir, FILE_PREFIX + accountId + "_" + feedType + FILE_SUFFIX);
    }
}
