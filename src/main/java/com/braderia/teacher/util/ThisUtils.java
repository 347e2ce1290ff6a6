/*
 * Static helpers that read a whole text asset, cap a list at six items, format a date in English
 * and build ID photo specifications from a fixed table. getIdPhotoModels turns table rows into
 * IdPhotoModel objects, optionally filtered by type. searchIdPhotoModels takes the full list from
 * it and keeps the titles that contain a key.
 */
package com.braderia.teacher.util;

import com.braderia.teacher.App;
import com.braderia.teacher.entity.HomeModel;
import com.braderia.teacher.entity.IdPhotoModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ThisUtils {

    // 类型, 名称, 电子宽, 电子高(px, 300dpi), 冲印宽, 冲印高(mm)
    private static final String[][] ID_PHOTOS = {
            {"1", "一寸", "295", "413", "25", "35"},
            {"1", "小一寸", "260", "378", "22", "32"},
            {"1", "大一寸", "390", "567", "33", "48"},
            {"1", "二寸", "413", "579", "35", "49"},
            {"1", "小二寸", "413", "531", "35", "45"},
            {"2", "护照", "390", "567", "33", "48"},
            {"2", "港澳通行证", "390", "567", "33", "48"},
            {"2", "美国签证", "600", "600", "51", "51"},
            {"2", "日本签证", "531", "531", "45", "45"},
            {"3", "教师资格证", "295", "413", "25", "35"},
            {"3", "公务员考试", "295", "413", "25", "35"},
            {"3", "英语四六级", "144", "192", "33", "48"},
            {"3", "普通话水平测试", "390", "567", "33", "48"},
            {"4", "驾驶证", "260", "378", "22", "32"},
            {"4", "社保卡", "358", "441", "26", "32"},
            {"4", "简历", "295", "413", "25", "35"},
    };

    // 读取 assets 中的整个文本文件（UTF-8）
    public static String getStringFromAssets(String path) {
        // try-with-resources closes the asset stream. An IOException, such as a missing asset, is
        // rethrown unchecked.
        try (InputStream in = App.getContext().getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // 首页宫格最多显示 6 条
    public static List<HomeModel> getList(List<HomeModel> list) {
        // Copies the items into a new list, so the result is independent of the source. Ten items
        // give the first six, four items give all four, and an empty list gives an empty list.
        return new ArrayList<>(list.subList(0, Math.min(6, list.size())));
    }

    public static String formatEnglishDate(Date date) {
        // Each call builds a new formatter, so callers share no SimpleDateFormat state. The
        // pattern gives an abbreviated English month, an unpadded day and a four-digit year.
        return new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH).format(date);
    }

    // type 为 0 时返回全部规格
    public static List<IdPhotoModel> getIdPhotoModels(int type) {
        List<IdPhotoModel> list = new ArrayList<>();
        for (int i = 0; i < ID_PHOTOS.length; i++) {
            String[] row = ID_PHOTOS[i];
            // Type 0 keeps every row. Any other value keeps only rows whose first column equals
            // it, and an unknown type gives an empty list.
            if (type != 0 && type != Integer.parseInt(row[0])) continue;
            IdPhotoModel model = new IdPhotoModel();
            // The id is the 1-based row index in the table, so it does not change with filtering.
            // The 护照 row is index 5 and gets id 6 in both the full list and the type-2 list.
            model.setId(i + 1);
            model.setType(Integer.parseInt(row[0]));
            model.setTitle(row[1]);
            // The columns are parsed on every call: the electronic size in pixels and the print
            // size in millimetres.
            model.setElectronicWidth(Integer.parseInt(row[2]));
            model.setElectronicHeight(Integer.parseInt(row[3]));
            model.setPrintingWidth(Integer.parseInt(row[4]));
            model.setPrintingHeight(Integer.parseInt(row[5]));
            list.add(model);
        }
        return list;
    }

    public static List<IdPhotoModel> searchIdPhotoModels(String key) {
        List<IdPhotoModel> list = new ArrayList<>();
        for (IdPhotoModel model : getIdPhotoModels(0)) {
            // The match is a case-sensitive substring test. An empty key matches every title, and
            // a null key throws from String.contains.
            if (model.getTitle().contains(key)) list.add(model);
        }
        return list;
    }
}
