/*
 * Opens the eraser screen on the bitmap currently shown. When that screen returns RESULT_OK, the
 * erased bitmap is displayed and also becomes the new original. The bitmap travels both ways
 * through the shared static EditActivity.mEraseBitmap rather than through the Intent.
 */
package com.braderia.teacher.activty

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.android.synthetic.main.activity_edit.*

class EditEraseListener(private val activity: EditActivity) : View.OnClickListener {
    // 这句用来监听打开EraserActivity返回时的操作（须在页面STARTED前注册，故在initErase创建时注册）
    private val launcher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                activity.image_view.setImageBitmap(
                    EditActivity.mEraseBitmap
                )
                // Setting originalBitmap as well means later beauty processing starts from the
                // erased image.
                activity.image_view.originalBitmap =
                    EditActivity.mEraseBitmap
            }
        }

    override fun onClick(v: View?) {
        EditActivity.mEraseBitmap = activity.image_view.bitmap
        launcher.launch(
            Intent(
                activity,
                EraserActivity::class.java
            )
        )
    }


}
