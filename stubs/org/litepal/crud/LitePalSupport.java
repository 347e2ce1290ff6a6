// 代替 LitePal 的 LitePalSupport (org.litepal.android:core)：模型基类，save() 插入一行并把新行号写回 id 字段。
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    /**
     * Calling save again inserts a new row even when id is set. LitePal's save updates an already
     * saved row.
     */
    public boolean save() {
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field f : LitePal.columns(getClass())) {
                Object v = f.get(this);
                if ("id".equals(f.getName())) idField = f;
                else if (v == null) values.putNull(f.getName());
                else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
                else if (v instanceof Float || v instanceof Double) values.put(f.getName(), ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(f.getName(), ((Number) v).longValue());
                else values.put(f.getName(), v.toString());
            }
            long row = LitePal.use(getClass()).insert(getClass().getSimpleName(), null, values);
            if (row == -1) return false;
            if (idField != null) idField.set(this, row);
            return true;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
