package com.pelvania.beat.data.repository.datastore.disk.cache;

import dagger.internal.Factory;

/**
 * FileManager takes no dependencies, so one stateless enum constant serves as the factory. get()
 * still builds a new FileManager on every call.
 */
public enum FileManager_Factory implements Factory<FileManager> {
  INSTANCE;

  @Override
  public FileManager get() {
    return new FileManager();
  }

  public static Factory<FileManager> create() {
    return INSTANCE;
  }
}
