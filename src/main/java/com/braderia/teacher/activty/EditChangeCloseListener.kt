/*
 * Closes the change panel and, when stickers are on the image, asks whether to apply the current
 * outfit. Cancelling removes every sticker, and applying hands off to the activity's applyChange.
 */
package com.braderia.teacher.activty

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlinx.android.synthetic.main.activity_edit.*

class EditChangeCloseListener(private val activity: EditActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.showView(false, activity.cl_change)

        // With no stickers there is nothing to confirm, so the panel just closes.
        if (activity.sticker_view.isNoneSticker) {
            return
        }

        QMUIDialog.MessageDialogBuilder(activity)
            .setMessage("是否应用当前着装？")
            .addAction(
                "取消"
            ) { dialog, _ ->
                dialog.dismiss()
                activity.sticker_view.removeAllStickers()
            }
            .addAction(
                "应用"
            ) { dialog, _ ->
                dialog.dismiss()
                activity.applyChange()
            }
            .show()
    }
}
