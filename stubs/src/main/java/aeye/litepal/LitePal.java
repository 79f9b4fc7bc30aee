// Stand-in for the face SDK's renamed copy of LitePal (aeye.litepal): each LitePalSupport class is a table of its
// fields in one SQLite database, created on first use.
package aeye.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import aeye.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class LitePal {
    private static SQLiteOpenHelper helper;
    private static final Set<String> tables = new HashSet<>();

    private LitePal() {
    }

    public static synchronized void initialize(Context context) {
        if (helper == null) {
            // The database name and version are fixed in this stub, whereas LitePal reads them,
            // along with the list of mapped classes, from assets/litepal.xml.
            helper = new SQLiteOpenHelper(context.getApplicationContext(), "aeye_litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    private static List<Field> columns(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            int mod = field.getModifiers();
            // Fields of other types, such as java.util.Date or byte[], get no column here and are
            // never stored, whereas LitePal stores those types too.
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic() || sqlType(field.getType()) == null) {
                continue;
            }
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (type == long.class || type == int.class || type == short.class || type == boolean.class
                || type == Long.class || type == Integer.class || type == Short.class || type == Boolean.class) {
            return "INTEGER";
        } else if (type == double.class || type == float.class || type == Double.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    private static synchronized SQLiteDatabase db(Class<?> clazz) {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(context) first");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = table(clazz);
        // This stub makes each class's table once with CREATE TABLE IF NOT EXISTS and never alters
        // its columns afterwards, whereas LitePal changes a table's columns when the version in
        // litepal.xml is raised.
        if (tables.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(clazz)) {
                sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    private static String table(Class<?> clazz) {
        return clazz.getSimpleName().toLowerCase();
    }

    public static long insert(LitePalSupport model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : columns(model.getClass())) {
            Object value = field.get(model);
            if (value == null) {
                values.putNull(field.getName());
            } else if (value instanceof Boolean) {
                values.put(field.getName(), (Boolean) value ? 1 : 0);
            } else {
                values.put(field.getName(), value.toString());
            }
        }
        return db(model.getClass()).insert(table(model.getClass()), null, values);
    }

    public static <T extends LitePalSupport> int count(Class<T> clazz) {
        Cursor cursor = db(clazz).rawQuery("SELECT COUNT(*) FROM " + table(clazz), null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public static <T extends LitePalSupport> List<T> findAll(Class<T> clazz) {
        return query(clazz, null, null);
    }

    public static <T extends LitePalSupport> T find(Class<T> clazz, long id) {
        List<T> list = query(clazz, "id = ?", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T extends LitePalSupport> int deleteAll(Class<T> clazz, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = null;
        if (conditions.length > 1) {
            args = new String[conditions.length - 1];
            System.arraycopy(conditions, 1, args, 0, args.length);
        }
        return db(clazz).delete(table(clazz), where, args);
    }

    public static <T extends LitePalSupport> int delete(Class<T> clazz, long id) {
        return db(clazz).delete(table(clazz), "id = ?", new String[]{String.valueOf(id)});
    }

    private static <T extends LitePalSupport> List<T> query(Class<T> clazz, String where, String[] args) {
        List<T> list = new ArrayList<>();
        Cursor cursor = db(clazz).query(table(clazz), null, where, args, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                T model = clazz.getDeclaredConstructor().newInstance();
                setBaseObjId(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                for (Field field : columns(clazz)) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(model, cursor.getString(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(model, cursor.getLong(index));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(model, cursor.getInt(index));
                    } else if (type == short.class || type == Short.class) {
                        field.set(model, cursor.getShort(index));
                    } else if (type == boolean.class || type == Boolean.class) {
                        field.set(model, cursor.getInt(index) != 0);
                    } else if (type == double.class || type == Double.class) {
                        field.set(model, cursor.getDouble(index));
                    } else {
                        field.set(model, cursor.getFloat(index));
                    }
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static void setBaseObjId(LitePalSupport model, long id) throws ReflectiveOperationException {
        Field field = LitePalSupport.class.getDeclaredField("baseObjId");
        field.setAccessible(true);
        field.set(model, id);
    }
}
