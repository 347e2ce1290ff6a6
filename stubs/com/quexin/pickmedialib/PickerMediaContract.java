// 代替开发者自己的 pickmedialib 模块（无仓库提供）：用系统选择器选一张图片，复制到缓存目录后返回文件路径
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.activity.result.contract.ActivityResultContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResutl> {

    // 静态保存：界面在选择器打开时被重建，结果会交给新的实例
    private static Context context;
    private static int requestCode;

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        PickerMediaContract.context = context.getApplicationContext();
        PickerMediaContract.requestCode = input.getRequestCode();
        return new Intent(Intent.ACTION_GET_CONTENT).setType(input.getMimeType()).addCategory(Intent.CATEGORY_OPENABLE);
    }

    @Override
    public PickerMediaResutl parseResult(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null || intent.getData() == null) {
            return new PickerMediaResutl(requestCode, false, Collections.<MediaModel>emptyList());
        }
        Uri uri = intent.getData();
        // 扩展名：取文件名的，没有时按 MIME 类型，都没有用 jpg
        String name = uri.getLastPathSegment();
        String ext = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.') + 1)
                : MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        if (ext == null) ext = "jpg";
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + "." + ext);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        } catch (IOException e) {
            return new PickerMediaResutl(requestCode, false, Collections.<MediaModel>emptyList());
        }
        return new PickerMediaResutl(requestCode, true, Collections.singletonList(new MediaModel(file.getAbsolutePath())));
    }
}
