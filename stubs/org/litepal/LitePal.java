// 代替 LitePal (org.litepal.android:core，无仓库提供)：只有 App 用到的成员，基于 SQLiteDatabase 的小 ORM。
// 每个模型类一张表（表名 = 类的简单名），列 = 类自己声明的非 static、非 transient 字段，首次使用时建表。
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {

    private static SQLiteDatabase db;
    private static final Set<Class<?>> created = new HashSet<>();

    public static void initialize(Context context) {
        // The file name is fixed here. LitePal reads the database name and version from
        // litepal.xml and upgrades tables when the version rises.
        File file = context.getDatabasePath("litepal.db");
        file.getParentFile().mkdirs();
        if (db != null) db.close();
        created.clear();
        db = SQLiteDatabase.openOrCreateDatabase(file, null);
    }

    public static Query where(String... conditions) {
        Query q = new Query();
        q.where = conditions[0];
        q.args = Arrays.copyOfRange(conditions, 1, conditions.length);
        return q;
    }

    public static Query order(String order) {
        Query q = new Query();
        q.order = order;
        return q;
    }

    public static int delete(Class<?> modelClass, long id) {
        return use(modelClass).delete(modelClass.getSimpleName(), "id=?", new String[]{String.valueOf(id)});
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return use(modelClass).delete(modelClass.getSimpleName(), where, args);
    }

    /** 模型类的列字段 */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> list = new ArrayList<>();
        for (Field f : modelClass.getDeclaredFields()) {
            int m = f.getModifiers();
            if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
            f.setAccessible(true);
            list.add(f);
        }
        return list;
    }

    /** 取数据库，表不存在时先建表 */
    public static synchronized SQLiteDatabase use(Class<?> modelClass) {
        if (created.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + modelClass.getSimpleName() + "\" (");
            String sep = "";
            for (Field f : columns(modelClass)) {
                sql.append(sep).append('"').append(f.getName()).append("\" ");
                // A model with no field named id gets no id column here. LitePal always adds an
                // auto-increment id column.
                sql.append("id".equals(f.getName()) ? "INTEGER PRIMARY KEY AUTOINCREMENT" : type(f.getType()));
                sep = ", ";
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    /**
     * Every type other than String and floating point maps to INTEGER, Date included. find never
     * reads Date fields back, while LitePal stores and restores dates.
     */
    private static String type(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "REAL";
        return "INTEGER";
    }

    public static class Query {
        String where;
        String[] args;
        String order;

        public <T> List<T> find(Class<T> modelClass) {
            List<T> list = new ArrayList<>();
            List<Field> fields = columns(modelClass);
            try (Cursor c = use(modelClass).query(modelClass.getSimpleName(), null, where, args, null, null, order)) {
                while (c.moveToNext()) {
                    T model = modelClass.getDeclaredConstructor().newInstance();
                    for (Field f : fields) {
                        int i = c.getColumnIndex(f.getName());
                        if (i < 0 || c.isNull(i)) continue;
                        Class<?> t = f.getType();
                        if (t == String.class) f.set(model, c.getString(i));
                        else if (t == int.class || t == Integer.class) f.set(model, c.getInt(i));
                        else if (t == long.class || t == Long.class) f.set(model, c.getLong(i));
                        else if (t == float.class || t == Float.class) f.set(model, c.getFloat(i));
                        else if (t == double.class || t == Double.class) f.set(model, c.getDouble(i));
                        else if (t == boolean.class || t == Boolean.class) f.set(model, c.getInt(i) != 0);
                    }
                    list.add(model);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            return list;
        }
    }
}
