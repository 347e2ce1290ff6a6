/*
 * Writes the bitmap as JPG or PNG through ImageUtils. It then switches to the UI thread to hide
 * loading, show a success toast and close the activity.
 */
package com.braderia.teacher.activty

import android.graphics.Bitmap
import android.widget.Toast
import com.braderia.teacher.util.ImageUtils

class EditSaveTask(
    private val activity: EditActivity,
    private val isJpg: Boolean,
    private val saveBitmap: Bitmap
) : () -> Unit {
    override fun invoke() {
        if (isJpg) {
            ImageUtils.saveBitmapJPG(activity, saveBitmap)
        } else {
            ImageUtils.saveBitmapPNG(activity, saveBitmap)
        }
        activity.runOnUiThread {
            activity.hideLoading()
            Toast.makeText(activity, "保存成功~", Toast.LENGTH_SHORT).show()
            activity.finish()
        }
    }
}
