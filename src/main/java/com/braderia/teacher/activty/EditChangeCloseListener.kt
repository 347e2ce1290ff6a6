package com.braderia.teacher.activty

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.braderia.teacher.R
import com.braderia.teacher.view.stickers.StickerView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

class EditChangeCloseListener(private val activity: EditActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.showView(false, activity.findViewById<ConstraintLayout>(R.id.cl_change))

        if (activity.findViewById<StickerView>(R.id.sticker_view).isNoneSticker) {
            return
        }

        QMUIDialog.MessageDialogBuilder(activity)
            .setMessage("是否应用当前着装？")
            .addAction(
                "取消"
            ) { dialog, _ ->
                dialog.dismiss()
                activity.findViewById<StickerView>(R.id.sticker_view).removeAllStickers()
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
