/*
 * Serves a bundled SQLite question bank to the app. copyDb makes sure a writable copy of the asset
 * database exists and caches one open handle. Every query and update method calls copyDb first
 * through App.getContext(), so callers need no setup order. The loaders map tiku_topic rows to
 * SubjectModel objects and fill each one's options with a second query on tiku_topic_option keyed
 * by remote_id. The two update methods write the paper_flag and child_flag columns that
 * getCollectSubjects and getErrorSubjects filter on, so those flags persist in the on-device copy.
 */
package com.braderia.teacher.entity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.braderia.teacher.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SubjectDataManager {

    /**
     * Single handle shared by all methods; null until the first copyDb call, then reused, since
     * nothing here closes or resets it.
     */
    private SQLiteDatabase database;


    /**
     * The JVM initializes Holder, and so creates the instance, on the first getInstance call, and
     * class-init locking makes that happen once.
     */
    private static final class Holder {
        private static final SubjectDataManager instance = new SubjectDataManager();
    }

    private SubjectDataManager() {
    }

    public static SubjectDataManager getInstance() {
        return Holder.instance;
    }

    // 首次使用时把 assets 中的 subject.db 复制到应用数据库目录，然后打开
    public SQLiteDatabase copyDb(Context context) {
        if (database != null) {
            return database;
        } else {
            // Directory Android uses for this app's databases; the file name is dropped here and
            // re-added below.
            String pathStr = context.getDatabasePath("subject.db").getParent();

            String fullPathStr = pathStr + "/" + "subject.db";
            File file = new File(fullPathStr);

            // Once the copy exists it is opened as is and never overwritten from assets, so flag
            // changes made by the update methods survive restarts.
            if (file.exists()) {
                Log.i("test", "存在数据库");
                database = SQLiteDatabase.openOrCreateDatabase(file, null);
                return database;
            }
            File pathFile = new File(pathStr);
            Log.i("test", "pathStr=" + pathFile);
            // mkdir also returns false when the directory already exists, so the result is only
            // logged and the copy is attempted either way.
            if (pathFile.mkdir()) {
                Log.i("test", "创建成功");
            } else {
                Log.i("test", "创建失败");
            }
            try (InputStream inputStream = context.getAssets().open("subject.db");
                 FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                Log.i("test", inputStream + "");

                byte[] buffer = new byte[1024];
                int count = 0;
                // read returns -1 at end of stream, ending the loop; each chunk of up to 1024
                // bytes is written with its real length count.
                while ((count = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, count);
                }
                fileOutputStream.flush();

            } catch (IOException e) {
                e.printStackTrace();
                // Removes the partly written file so a later call does not pass the exists check
                // and open a truncated database; the error then propagates unchecked.
                file.delete();
                throw new RuntimeException(e);
            }
        }
        // After a successful copy, the second pass takes the exists branch above, opens the file
        // and fills the cached handle without copying again.
        return copyDb(context);
    }

    /**
     * Returns up to num rows whose topic_type is 'TOPIC_TYPE_RADIO', skipping offset rows of a
     * random order, each as a SubjectModel with options filled.
     */
    public ArrayList loadSubjects(int offset, int num) {
        ArrayList subjects = new ArrayList();
        SQLiteDatabase database = copyDb(App.getContext());

        // SQLite reads LIMIT a,b as offset a, count b; offset 0 and num 10 give the first 10 rows
        // of a fresh shuffle, and an offset past the row count gives an empty list.
        String sql = "SELECT * FROM tiku_topic where topic_type = 'TOPIC_TYPE_RADIO' ORDER BY RANDOM() limit ?,?";
        Cursor cursor = database.rawQuery(sql, new String[]{offset + "", num + ""});

        // moveToFirst is false for an empty result, which skips the do-while so no invalid row is
        // read.
        if (cursor.moveToFirst()) {
            do {
                SubjectModel subjectModel = new SubjectModel();
                subjectModel.setRemote_id(cursor.getString(cursor.getColumnIndex("remote_id")));
                subjectModel.setAnalyse_word(cursor.getString(cursor.getColumnIndex("analyse_word")));
                subjectModel.setAnswer(cursor.getString(cursor.getColumnIndex("answer")));
                subjectModel.setTopic_name(cursor.getString(cursor.getColumnIndex("topic_name")));
                subjectModel.setPaper_flag(cursor.getInt(cursor.getColumnIndex("paper_flag")));
                subjectModel.setChild_flag(cursor.getInt(cursor.getColumnIndex("child_flag")));

                // One extra query per topic; options keep the cursor's order, and a topic with no
                // option rows gets an empty list, not null.
                List options = new ArrayList();
                String topic_sql = "select * from tiku_topic_option where topic_id = ?";
                Cursor optionCursor = database.rawQuery(topic_sql, new String[]{subjectModel.getRemote_id()});
                if (optionCursor.moveToFirst()) {
                    do {
                        String option = optionCursor.getString(optionCursor.getColumnIndex("option_name"));
                        options.add(option);
                    } while (optionCursor.moveToNext());
                }
                optionCursor.close();

                subjectModel.setOptions(options);

                subjects.add(subjectModel);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return subjects;
    }

    /**
     * Returns every row whose child_flag is 1, as written by updateErrorState, mapped the same way
     * as loadSubjects, with no limit.
     */
    public ArrayList getErrorSubjects() {
        ArrayList subjects = new ArrayList();
        SQLiteDatabase database = copyDb(App.getContext());

        String sql = "select * from tiku_topic where child_flag = '1'";
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                SubjectModel subjectModel = new SubjectModel();
                subjectModel.setRemote_id(cursor.getString(cursor.getColumnIndex("remote_id")));
                subjectModel.setAnalyse_word(cursor.getString(cursor.getColumnIndex("analyse_word")));
                subjectModel.setAnswer(cursor.getString(cursor.getColumnIndex("answer")));
                subjectModel.setTopic_name(cursor.getString(cursor.getColumnIndex("topic_name")));
                subjectModel.setPaper_flag(cursor.getInt(cursor.getColumnIndex("paper_flag")));
                subjectModel.setChild_flag(cursor.getInt(cursor.getColumnIndex("child_flag")));


                List options = new ArrayList();
                String topic_sql = "select * from tiku_topic_option where topic_id = ?";
                Cursor optionCursor = database.rawQuery(topic_sql, new String[]{subjectModel.getRemote_id()});
                if (optionCursor.moveToFirst()) {
                    do {
                        String option = optionCursor.getString(optionCursor.getColumnIndex("option_name"));
                        options.add(option);
                    } while (optionCursor.moveToNext());
                }
                optionCursor.close();

                subjectModel.setOptions(options);

                subjects.add(subjectModel);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return subjects;
    }


    /**
     * Same mapping as getErrorSubjects but filtered on paper_flag 1, the value updateCollectState
     * writes.
     */
    public List getCollectSubjects() {
        List subjects = new ArrayList();
        SQLiteDatabase database = copyDb(App.getContext());

        String sql = "select * from tiku_topic where paper_flag = '1'";
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                SubjectModel subjectModel = new SubjectModel();
                subjectModel.setRemote_id(cursor.getString(cursor.getColumnIndex("remote_id")));
                subjectModel.setAnalyse_word(cursor.getString(cursor.getColumnIndex("analyse_word")));
                subjectModel.setAnswer(cursor.getString(cursor.getColumnIndex("answer")));
                subjectModel.setTopic_name(cursor.getString(cursor.getColumnIndex("topic_name")));
                subjectModel.setPaper_flag(cursor.getInt(cursor.getColumnIndex("paper_flag")));
                subjectModel.setChild_flag(cursor.getInt(cursor.getColumnIndex("child_flag")));
                List options = new ArrayList();
                String topic_sql = "select * from tiku_topic_option where topic_id = ?";
                Cursor optionCursor = database.rawQuery(topic_sql, new String[]{subjectModel.getRemote_id()});
                if (optionCursor.moveToFirst()) {
                    do {
                        String option = optionCursor.getString(optionCursor.getColumnIndex("option_name"));
                        options.add(option);
                    } while (optionCursor.moveToNext());
                }
                optionCursor.close();

                subjectModel.setOptions(options);

                subjects.add(subjectModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return subjects;
    }


    /**
     * Writes state into paper_flag of the row with this remote_id; an unmatched remote_id changes
     * nothing and raises no error.
     */
    public void updateCollectState(String remote_id, int state) {
        SQLiteDatabase database = copyDb(App.getContext());
        String update_sql = "update tiku_topic set paper_flag=? where remote_id=?";
        database.execSQL(update_sql, new Object[]{state, remote_id});
    }


    /**
     * Same as updateCollectState, for the child_flag column that getErrorSubjects filters on.
     */
    public void updateErrorState(String remote_id, int state) {
        SQLiteDatabase database = copyDb(App.getContext());
        String update_sql = "update tiku_topic set child_flag=? where remote_id=?";
        database.execSQL(update_sql, new Object[]{state, remote_id});
    }

}
