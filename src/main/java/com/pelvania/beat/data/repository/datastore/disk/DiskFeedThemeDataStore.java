/*
 * Loads video themes from JSON files in local storage. loadThemes waits until subscription, then
 * readThemes walks the theme directory two levels down, first category and then theme. It keeps
 * regular files ending in ".json", parses each one with Gson into a FeedThemeEntity and collects
 * the non-null results. Each parsed theme gets the folder holding its JSON as its PCM path.
 */
package com.pelvania.beat.data.repository.datastore.disk;

import android.content.Context;

import com.google.gson.Gson;
import com.pelvania.beat.data.entity.FeedThemeEntity;
import com.pelvania.beat.data.repository.datastore.FeedThemeDataStore;
import com.pelvania.ffmpegandroid.FileUtils2;
import com.pelvania.toolkit.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 本地配置获取数据实现
 */
@Singleton
public final class DiskFeedThemeDataStore implements FeedThemeDataStore {
  private final File themeDirectory;

  @Inject
  public DiskFeedThemeDataStore(Context context) {
    final Context appContext = context.getApplicationContext();
    themeDirectory = FileUtils2.getThemePath(appContext);
  }

  /**
   * A read failure yields "", and Gson returns null for empty input, so such a file comes back as
   * null and readThemes drops it.
   */
  private FeedThemeEntity parseTheme(File file) {
    String json = readFileText(file);
    Gson gson = new Gson();
    FeedThemeEntity themeEntity = gson.fromJson(json, FeedThemeEntity.class);
    if (themeEntity == null) {
      return null;
    }

    // The folder holding the JSON, with a trailing separator: for themes/pop/t1/t1.json the path
    // becomes themes/pop/t1/.
    themeEntity.setPcmPath(file.getParentFile() + File.separator);
    return themeEntity;
  }

  private String readFileText(File file) {
    String text = "";
    try {
      text = FileUtils.readFileToString(file);
    } catch (IOException e) {
      e.printStackTrace();
    }

    return text;
  }

  // 遍历 主题目录/分类/主题/ 下的 .json 文件并解析
  List<FeedThemeEntity> readThemes(final File themeDirectory) {
    // The chain below sets no scheduler, so subscribe runs to completion on this thread and the
    // list is full before it is returned.
    final List<FeedThemeEntity> feedThemes = new ArrayList<FeedThemeEntity>();
    Observable.from(themeDirectory.listFiles())
        .flatMap(new Func1<File, Observable<File>>() {
          @Override public Observable<File> call(final File category) {
            return Observable.from(category.listFiles())
                .flatMap(new Func1<File, Observable<File>>() {
                  @Override public Observable<File> call(File theme) {
                    return Observable.from(theme.listFiles());
                  }
                })
                .filter(new Func1<File, Boolean>() {
                  @Override public Boolean call(File themeChild) {
                    // Skips subfolders inside a theme folder; only files directly in
                    // category/theme/ are passed on to the .json filter.
                    return themeChild.isFile();
                  }
                });
          }
        })
        .filter(new Func1<File, Boolean>() {
          @Override public Boolean call(File themeFile) {
            return themeFile.getName().endsWith(".json");
          }
        })
        .map(new Func1<File, FeedThemeEntity>() {
          @Override public FeedThemeEntity call(File themeFile) {
            return parseTheme(themeFile);
          }
        })
        .subscribe(new Action1<FeedThemeEntity>() {
          @Override public void call(FeedThemeEntity themeEntity) {
            if (themeEntity != null) {
              feedThemes.add(themeEntity);
            }
          }
        });

    return feedThemes;
  }

  @Override public Observable<List<FeedThemeEntity>> loadThemes() {
    // Nothing is read until subscription; each subscriber starts a fresh scan and receives one
    // list followed by completion.
    return Observable.create(new Observable.OnSubscribe<List<FeedThemeEntity>>() {
      @Override public void call(Subscriber<? super List<FeedThemeEntity>> subscriber) {
        List<FeedThemeEntity> feedThemes = readThemes(themeDirectory);
        subscriber.onNext(feedThemes);
        subscriber.onCompleted();
      }
    });
  }
}
