/*
 * Reads rows from the bundled kaodian database. openDatabase copies the asset into the app's
 * database path on first use and then opens it read-only. queryTab4List opens the database, reads
 * one type of row into HomeModel objects and closes it again, so no database handle is kept
 * between calls.
 */
package com.braderia.teacher.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.braderia.teacher.App;
import com.braderia.teacher.entity.HomeModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 考点数据库：首次使用时把 assets 中的 kaodian.db 复制到应用数据库目录
 */
public class SQLdm {
    private static final String DB_NAME = "kaodian.db";

    private static SQLiteDatabase openDatabase() {
        File file = App.getContext().getDatabasePath(DB_NAME);
        // The asset is copied only when the file is missing. An existing file is opened as it is,
        // including any rows written into it since the copy.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = App.getContext().getAssets().open(DB_NAME);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[4096];
                int count;
                // read returns -1 at end of stream, which ends the loop.
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            } catch (IOException e) {
                // A partly written copy is deleted so that the next call copies again instead of
                // opening a truncated file.
                file.delete();
                throw new RuntimeException(e);
            }
        }
        // The database opens read-only, and the caller must close the handle.
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    public static List<HomeModel> queryTab4List(String kind) {
        List<HomeModel> list = new ArrayList<>();
        SQLiteDatabase db = openDatabase();
        // Only rows whose type column equals kind are read, in id order. No match gives an empty
        // list.
        Cursor cursor = db.rawQuery("select * from data where type = ? order by id", new String[]{kind});
        while (cursor.moveToNext()) {
            // Each row maps img, title, miaoshu and content to a HomeModel in that order.
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent.
            list.add(new HomeModel(cursor.getString(cursor.getColumnIndexOrThrow("img")),
                    cursor.getString(cursor.getColumnIndexOrThrow("title")),
                    cursor.getString(cursor.getColumnIndexOrThrow("miaoshu")),
                    cursor.getString(cursor.getColumnIndexOrThrow("content"))));
        }
        cursor.close();
        db.close();
        return list;
    }
}
