/*
 * Runs once permission is granted and shows a format menu. Picking the first item, JPG, saves as
 * JPEG, and any other item saves as PNG.
 */
package com.braderia.teacher.activty

import com.braderia.teacher.util.MyPermissionsUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

class EditSaveFormatListener(private val activity: EditActivity) :
    MyPermissionsUtils.HavePermissionListener {
    override fun havePermission() {
        QMUIDialog.MenuDialogBuilder(activity)
            .setTitle("保存格式")
            .addItems(
                arrayOf(
                    "JPG",
                    "PNG"
                )
            ) { di, i ->
                di.dismiss()
                activity.save(i == 0)
            }
            .show()
    }
}
