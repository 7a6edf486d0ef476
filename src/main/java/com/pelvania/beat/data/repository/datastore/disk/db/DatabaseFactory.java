package com.pelvania.beat.data.repository.datastore.disk.db;

/**
 * Hands out a {@link Database} over an opened helper.
 */
public final class DatabaseFactory {

    private DatabaseFactory() {
    }

    public static Database create(DatabaseHelper helper) {
        return new Database(helper);
    }
}
