/*
 * Dagger factory for DiskMessageDataStore, which has no dependencies; the single enum constant
 * serves as the factory, and each get() builds a new store.
 */
package com.pelvania.beat.data.repository.datastore.disk;

import dagger.internal.Factory;

public enum DiskMessageDataStore_Factory implements Factory<DiskMessageDataStore> {
  INSTANCE;

  @Override
  public DiskMessageDataStore get() {
    return new DiskMessageDataStore();
  }

  public static Factory<DiskMessageDataStore> create() {
    return INSTANCE;
  }
}
