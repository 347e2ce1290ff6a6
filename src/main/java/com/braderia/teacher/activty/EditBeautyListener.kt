package com.braderia.teacher.activty

import android.graphics.Bitmap
import android.widget.SeekBar
import com.braderia.teacher.R
import com.braderia.teacher.view.zoom.SuperImageView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing
import kotlin.concurrent.thread

class EditBeautyListener(private val activity: EditActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (activity.findViewById<QMUIAlphaImageButton>(R.id.qib_beauty_grinding).isSelected) {
            activity.mGrinding = activity.findViewById<SeekBar>(R.id.sb_beauty).progress
        } else {
            activity.mWhitening = activity.findViewById<SeekBar>(R.id.sb_beauty).progress
        }
        if (activity.findViewById<SuperImageView>(R.id.image_view).bitmap == null) {
            return
        }
        if (activity.mGrinding == 0 && activity.mWhitening == 0) {
            activity.findViewById<SuperImageView>(R.id.image_view)
                .setImageBitmap(activity.findViewById<SuperImageView>(R.id.image_view).originalBitmap)
        } else {
            activity.showLoadingC("")
            thread {
                val bitmap =
                    Bitmap.createBitmap(
                        activity.findViewById<SuperImageView>(R.id.image_view).originalBitmap.copy(
                            Bitmap.Config.ARGB_8888,
                            true
                        )
                    )
                PhotoProcessing.handleSmoothAndWhiteSkin(
                    bitmap,
                    activity.mGrinding,
                    activity.mWhitening
                )
                activity.runOnUiThread {
                    activity.hideLoading()
                    activity.findViewById<SuperImageView>(R.id.image_view).setImageBitmap(bitmap)
                }
            }
        }
    }
}
