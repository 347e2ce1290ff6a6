package com.braderia.teacher.activty

import android.graphics.Bitmap
import android.widget.Toast
import com.braderia.teacher.util.ImageUtils
import java.util.concurrent.atomic.AtomicReference

class EditSaveTask(
    private val activity: EditActivity,
    private val isJpg: Boolean,
    private val saveBitmap: AtomicReference<Bitmap?>
) : () -> Unit {
    override fun invoke() {
        if (isJpg) {
            ImageUtils.saveBitmapJPG(activity, saveBitmap.get())
        } else {
            ImageUtils.saveBitmapPNG(activity, saveBitmap.get())
        }
        activity.runOnUiThread {
            activity.hideLoading()
            val toast = Toast.makeText(activity, "保存成功~", Toast.LENGTH_SHORT)
            toast.show()
            activity.finish()
        }
    }
}
