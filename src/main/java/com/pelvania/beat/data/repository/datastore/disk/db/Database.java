package com.pelvania.beat.data.repository.datastore.disk.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func0;

/**
 * Stores entities in the table named after their class, one column per instance field; the field
 * "_id" is the row id. Selections take their values as "?" arguments. The Observable methods touch
 * the database only when subscribed; delete and insert run at once on the calling thread.
 */
public final class Database {
    private static final String ID_FIELD = "_id";

    private final DatabaseHelper helper;

    Database(DatabaseHelper helper) {
        this.helper = helper;
    }

    /**
     * Emits every row of the entity's table, one item per row.
     */
    public <T> Observable<T> query(final Class<T> clazz) {
        return Observable.defer(new Func0<Observable<T>>() {
            @Override public Observable<T> call() {
                return Observable.from(read(clazz, null, null, null));
            }
        });
    }

    /**
     * Emits the first matching row, or completes without an item when nothing matches.
     */
    public <T> Observable<T> queryOne(final Class<T> clazz, final String selection, final String... args) {
        return Observable.defer(new Func0<Observable<T>>() {
            @Override public Observable<T> call() {
                return Observable.from(read(clazz, selection, args, "1"));
            }
        });
    }

    /**
     * Inserts the entity, sets its row id and emits it.
     */
    public <T> Observable<T> save(final T entity) {
        return Observable.fromCallable(new Callable<T>() {
            @Override public T call() {
                insert(entity);
                return entity;
            }
        });
    }

    /**
     * Deletes the matching rows and returns how many were deleted.
     */
    public <T> int delete(Class<T> clazz, String selection, String... args) {
        return helper.getWritableDatabase().delete(clazz.getSimpleName(), selection, args);
    }

    /**
     * Inserts the entity, sets its row id and returns that id (-1 when the insert failed).
     */
    public <T> long insert(T entity) {
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field field : columns(entity.getClass())) {
                if (ID_FIELD.equals(field.getName())) {
                    idField = field;
                    continue;
                }
                Object value = field.get(entity);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
            long id = helper.getWritableDatabase().insert(entity.getClass().getSimpleName(), null, values);
            if (idField != null && id != -1) {
                idField.set(entity, id);
            }
            return id;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private <T> List<T> read(Class<T> clazz, String selection, String[] args, String limit) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query(clazz.getSimpleName(), null, selection, args, null, null, ID_FIELD, limit);
        List<T> entities = new ArrayList<>();
        try {
            List<Field> fields = columns(clazz);
            while (cursor.moveToNext()) {
                T entity = clazz.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(entity, cursor.getString(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(entity, cursor.getLong(index));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(entity, cursor.getInt(index));
                    }
                }
                entities.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return entities;
    }

    private static List<Field> columns(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }
}
