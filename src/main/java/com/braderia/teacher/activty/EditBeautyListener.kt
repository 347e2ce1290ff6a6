/*
 * Applies skin smoothing and whitening to the edited photo when the user releases the beauty
 * slider. The slider value goes into whichever strength the grinding button selects. Both
 * strengths are then applied together to a fresh copy of the image view's original bitmap on a
 * worker thread. The result is shown on the UI thread.
 */
package com.braderia.teacher.activty

import android.graphics.Bitmap
import android.widget.SeekBar
import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing
import kotlinx.android.synthetic.main.activity_edit.*
import kotlin.concurrent.thread

class EditBeautyListener(private val activity: EditActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (activity.qib_beauty_grinding.isSelected) {
            activity.mGrinding = activity.sb_beauty.progress
        } else {
            activity.mWhitening = activity.sb_beauty.progress
        }
        if (activity.image_view.bitmap == null) {
            return
        }
        // With both strengths at zero, the original bitmap is shown directly and no background
        // processing runs.
        if (activity.mGrinding == 0 && activity.mWhitening == 0) {
            activity.image_view.setImageBitmap(activity.image_view.originalBitmap)
        } else {
            activity.showLoadingC("")
            thread {
                // Each pass starts from a mutable ARGB_8888 copy of originalBitmap, so effects
                // never stack on the result already shown.
                val bitmap =
                    Bitmap.createBitmap(
                        activity.image_view.originalBitmap.copy(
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
                    activity.image_view.setImageBitmap(bitmap)
                }
            }
        }
    }
}
