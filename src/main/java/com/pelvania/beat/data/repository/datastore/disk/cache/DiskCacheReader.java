/*
 * Caches single feed details as JSON files, one per feed id, with a freshness window that only
 * contains() checks. get() reads when subscribed and fails on a missing file, whatever the file's
 * age. put() builds the JSON on the caller's thread and queues the write. isEmpty and evictAll act
 * on every file that matches the prefix and suffix. A caller that checks contains() before get()
 * therefore treats a stale entry as absent.
 */
package com.pelvania.beat.data.repository.datastore.disk.cache;

import android.content.Context;

import com.pelvania.beat.data.entity.FeedEntity;
import com.pelvania.beat.data.exception.FeedNotFoundException;
import com.pelvania.beat.data.repository.datastore.disk.cache.serializer.FeedJsonSerializer;
import com.pelvania.beat.domain.threading.WorkExecutor;

import java.io.File;
import java.io.FilenameFilter;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * {@link CacheReader} that keeps one JSON file per feed detail in the app cache folder, named
 * feed_&lt;feedId&gt;.json. Writes run on the work executor.
 */
@Singleton
public final class DiskCacheReader implements CacheReader {
    private static final String FILE_PREFIX = "feed_";
    private static final String FILE_SUFFIX = ".json";

    /**
     * A cached detail older than one minute no longer counts as cached, so likes and comment counts
     * are fetched again.
     */
    private static final long EXPIRATION_TIME = 60 * 1000L;

    private final File cacheDir;
    private final FeedJsonSerializer serializer;
    private final FileManager fileManager;
    private final WorkExecutor executor;

    @Inject
    public DiskCacheReader(Context context, FeedJsonSerializer serializer, FileManager fileManager,
                           WorkExecutor executor) {
        this.cacheDir = context.getCacheDir();
        this.serializer = serializer;
        this.fileManager = fileManager;
        this.executor = executor;
    }

    /**
     * Emits the cached detail, or fails with FeedNotFoundException when there is none.
     */
    @Override public Observable<FeedEntity> get(final String feedId) {
        return Observable.fromCallable(new Callable<FeedEntity>() {
            @Override public FeedEntity call() throws Exception {
                String json = fileManager.readFileContent(buildFile(feedId));
                if (json == null) {
                    // Throwing inside the callable delivers a miss to the subscriber as onError,
                    // not as an empty emission.
                    throw new FeedNotFoundException();
                }
                return serializer.parseFeed(json);
            }
        });
    }

    @Override public void put(final FeedEntity feedEntity) {
        // Only the JSON is fixed here. The file name is taken from the entity's feed id when the
        // queued task runs.
        final String json = serializer.serializeFeed(feedEntity);
        executor.execute(new Runnable() {
            @Override public void run() {
                fileManager.writeToFile(buildFile(feedEntity.getFeedId()), json);
            }
        });
    }

    @Override public boolean isEmpty() {
        File[] files = listFiles();
        return files == null || files.length == 0;
    }

    @Override public void evictAll() {
        File[] files = listFiles();
        // listFiles returns null when the folder cannot be listed, and then nothing is deleted. A
        // delete that fails is passed over.
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File[] listFiles() {
        return cacheDir.listFiles(new FilenameFilter() {
            @Override public boolean accept(File dir, String name) {
                // Example: feed_abc.json matches; feeds_3_1.json does not, because its fifth
                // character is "s".
                return name.startsWith(FILE_PREFIX) && name.endsWith(FILE_SUFFIX);
            }
        });
    }

    @Override public boolean contains(String feedId) {
        File file = buildFile(feedId);
        // Age runs from the last write. A file written 61 000 ms ago gives 61 000 > 60 000 and
        // counts as absent, though get() would still read it.
        return fileManager.exists(file)
                && System.currentTimeMillis() - file.lastModified() <= EXPIRATION_TIME;
    }

    private File buildFile(String feedId) {
        return new File(cacheDir, FILE_PREFIX + feedId + FILE_SUFFIX);
    }
}
