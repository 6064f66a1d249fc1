package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Part of the LitePal stand-in (see org.litepal.LitePal): the base class of stored models. A
 * model's table is named after its class in lower case and has an "id" key plus one column per
 * field of a number, boolean or String type (lower-case names), made when first used; static
 * fields, fields marked @Column(ignore = true) and fields of other types (lists, maps, enums) are
 * not stored. save inserts a new row or updates the model's own row.
 */
public class DataSupport {
    private static final Set<String> madeTables = new HashSet<>();
    private long baseObjId;

    public synchronized boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                String name = field.getName().toLowerCase(Locale.ROOT);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            return false;
        }
        SQLiteDatabase db = table(getClass());
        if (baseObjId > 0) {
            return db.update(tableName(getClass()), values, "id = ?", new String[]{String.valueOf(baseObjId)}) == 1;
        }
        baseObjId = db.insert(tableName(getClass()), null, values);
        return baseObjId > 0;
    }

    public static <T> List<T> findAll(Class<T> type) {
        return query(type, null, null);
    }

    /** conditions[0] is a where clause with "?" for each of the values that follow it. */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /** A query by a where clause, made by DataSupport.where. */
    public static class ClusterQuery {
        private final String[] conditions;

        ClusterQuery(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> type) {
            String[] args = new String[conditions.length - 1];
            System.arraycopy(conditions, 1, args, 0, args.length);
            return query(type, conditions[0], args);
        }
    }

    private static <T> List<T> query(Class<T> type, String where, String[] args) {
        List<T> result = new ArrayList<>();
        try (Cursor cursor = table(type).query(tableName(type), null, where, args, null, null, "id")) {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                ((DataSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                for (Field field : columns(type)) {
                    int index = cursor.getColumnIndex(field.getName().toLowerCase(Locale.ROOT));
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(model, read(cursor, index, field.getType()));
                    }
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == boolean.class || type == Boolean.class) return cursor.getLong(index) != 0;
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        return cursor.getString(index);
    }

    private static String tableName(Class<?> type) {
        return type.getSimpleName().toLowerCase(Locale.ROOT);
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> t = field.getType();
                // Date fields fail this check, so this stub leaves them out of the table and never
                // saves or loads them, unlike LitePal, which stores Date fields.
                boolean storable = t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class;
                Column column = field.getAnnotation(Column.class);
                if (storable && !Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())
                        && !field.isSynthetic() && (column == null || !column.ignore())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static SQLiteDatabase table(Class<?> type) {
        SQLiteDatabase db = LitePal.getDatabase();
        synchronized (madeTables) {
            // Each class gets its table once per database, on first use, through CREATE TABLE IF
            // NOT EXISTS, so a field added to a model later never gets a column in an existing
            // table; LitePal instead builds and upgrades tables for the classes in its
            // configuration when the database is opened and its version rises.
            if (madeTables.add(db.getPath() + "/" + tableName(type))) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tableName(type)
                        + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
                for (Field field : columns(type)) {
                    Class<?> t = field.getType();
                    sql.append(", ").append(field.getName().toLowerCase(Locale.ROOT)).append(
                            t == String.class ? " TEXT" : t == float.class || t == double.class
                                    || t == Float.class || t == Double.class ? " REAL" : " INTEGER");
                }
                db.execSQL(sql.append(")").toString());
            }
        }
        return db;
    }
}
