// Stand-in for afinal's FinalDb: one SQLite table per bean class, built from the bean's fields.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A bean's table is named after its class and has a column per field of a supported type
 * (int, long, boolean, double, float, their boxes for Integer and Long, String, Date as ms).
 * The field "id" is the primary key. Tables are created on first use.
 */
public class FinalDb {

    private static final String TAG = "FinalDb";

    public interface DbUpdateListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private final SQLiteOpenHelper helper;
    private final boolean debug;
    private final Set<Class<?>> checkedTables = Collections.newSetFromMap(new ConcurrentHashMap<Class<?>, Boolean>());

    private FinalDb(Context context, String dbName, boolean debug, int version, final DbUpdateListener listener) {
        this.debug = debug;
        helper = new SQLiteOpenHelper(context, dbName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // With no listener, an upgrade leaves every table as it is in this stub; the
                // library's FinalDb drops all tables instead.
                if (listener != null) {
                    listener.onUpgrade(db, oldVersion, newVersion);
                }
            }
        };
    }

    /**
     * Opens (or creates) the database dbName; debug logs every statement.
     */
    public static FinalDb create(Context context, String dbName, boolean debug, int version, DbUpdateListener listener) {
        // Builds a new FinalDb and open helper on every call; the library's FinalDb keeps one
        // instance per database name and hands the same one back.
        return new FinalDb(context, dbName, debug, version, listener);
    }

    public SQLiteDatabase getDb() {
        return helper.getWritableDatabase();
    }

    /**
     * Inserts the bean. A non-zero id is kept (and replaces a row with that id); with id 0 the
     * database gives one, which is set back on the bean.
     */
    public void save(Object entity) {
        Class<?> clazz = entity.getClass();
        String table = checkTable(clazz);
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field field : getColumns(clazz).values()) {
                Object value = field.get(entity);
                if ("id".equals(field.getName()) && isKeyType(field.getType())) {
                    idField = field;
                    if (value == null || ((Number) value).longValue() == 0) {
                        continue;
                    }
                }
                putValue(values, field.getName(), value);
            }
            debug("INSERT INTO " + table + " " + values);
            long rowId = getDb().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (rowId == -1) {
                throw new IllegalStateException("insert into " + table + " failed");
            }
            // Writes the generated id back into the bean; the library's save leaves the bean's id
            // unset, and only its saveBindId does this.
            if (idField != null && !values.containsKey("id")) {
                Class<?> type = idField.getType();
                idField.set(entity, type == int.class || type == Integer.class ? (Object) (int) rowId : (Object) rowId);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return query(clazz, null);
    }

    /**
     * where is the clause after WHERE, used as given.
     */
    public <T> List<T> findAllByWhere(Class<T> clazz, String where) {
        return query(clazz, where);
    }

    /**
     * Deletes the row with the bean's id.
     */
    public void delete(Object entity) {
        Class<?> clazz = entity.getClass();
        String table = checkTable(clazz);
        Field idField = getColumns(clazz).get("id");
        if (idField == null || !isKeyType(idField.getType())) {
            throw new IllegalArgumentException(clazz.getName() + " has no id field");
        }
        try {
            debug("DELETE FROM " + table + " WHERE id = " + idField.get(entity));
            getDb().delete(table, "id = ?", new String[]{String.valueOf(idField.get(entity))});
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * where is the clause after WHERE, used as given.
     */
    public void deleteByWhere(Class<?> clazz, String where) {
        String table = checkTable(clazz);
        debug("DELETE FROM " + table + " WHERE " + where);
        getDb().delete(table, where, null);
    }

    public void deleteAll(Class<?> clazz) {
        String table = checkTable(clazz);
        debug("DELETE FROM " + table);
        getDb().delete(table, null, null);
    }

    private <T> List<T> query(Class<T> clazz, String where) {
        String table = checkTable(clazz);
        String sql = "SELECT * FROM " + table + (where == null ? "" : " WHERE " + where);
        debug(sql);
        List<T> list = new ArrayList<T>();
        Cursor cursor = getDb().rawQuery(sql, null);
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            Map<String, Field> columns = getColumns(clazz);
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                for (Field field : columns.values()) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index != -1 && !cursor.isNull(index)) {
                        field.set(entity, readValue(cursor, index, field.getType()));
                    }
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Creates the class's table if this FinalDb has not done so yet; returns its name. Not locked:
     * two threads at once both run the same CREATE TABLE IF NOT EXISTS.
     */
    private String checkTable(Class<?> clazz) {
        String table = clazz.getName().replace('.', '_').replace('$', '_');
        if (!checkedTables.contains(clazz)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
            boolean first = true;
            for (Field field : getColumns(clazz).values()) {
                if (!first) {
                    sql.append(", ");
                }
                first = false;
                sql.append(field.getName()).append(' ');
                if ("id".equals(field.getName()) && isKeyType(field.getType())) {
                    sql.append("INTEGER PRIMARY KEY");
                } else {
                    sql.append(columnType(field.getType()));
                }
            }
            sql.append(')');
            debug(sql.toString());
            getDb().execSQL(sql.toString());
            checkedTables.add(clazz);
        }
        return table;
    }

    /**
     * The stored fields by name, the class's own first, then its superclasses'.
     */
    private static Map<String, Field> getColumns(Class<?> clazz) {
        Map<String, Field> columns = new LinkedHashMap<String, Field>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || columnType(field.getType()) == null || columns.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                columns.put(field.getName(), field);
            }
        }
        return columns;
    }

    private static boolean isKeyType(Class<?> type) {
        return type == int.class || type == long.class || type == Integer.class || type == Long.class;
    }

    private static String columnType(Class<?> type) {
        if (isKeyType(type) || type == boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == double.class || type == float.class) {
            return "REAL";
        }
        if (type == String.class) {
            return "TEXT";
        }
        return null;
    }

    private static void putValue(ContentValues values, String name, Object value) {
        if (value == null) {
            values.putNull(name);
        } else if (value instanceof Integer) {
            values.put(name, (Integer) value);
        } else if (value instanceof Long) {
            values.put(name, (Long) value);
        } else if (value instanceof Boolean) {
            values.put(name, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double) {
            values.put(name, (Double) value);
        } else if (value instanceof Float) {
            values.put(name, (Float) value);
        } else if (value instanceof Date) {
            values.put(name, ((Date) value).getTime());
        } else {
            values.put(name, (String) value);
        }
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        if (type == boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (type == double.class) {
            return cursor.getDouble(index);
        }
        if (type == float.class) {
            return cursor.getFloat(index);
        }
        if (type == Date.class) {
            return new Date(cursor.getLong(index));
        }
        return cursor.getString(index);
    }

    private void debug(String sql) {
        if (debug) {
            Log.d(TAG, sql);
        }
    }
}
