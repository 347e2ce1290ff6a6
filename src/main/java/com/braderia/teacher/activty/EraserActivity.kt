/*
 * Eraser screen that edits the bitmap left in EditActivity.mEraseBitmap. On confirm it writes the
 * result back there and returns RESULT_OK, while the back button finishes with no result set. It
 * closes at once if no usable bitmap is waiting, turns off swipe-back on its layout, and lets the
 * slider set the brush width.
 */
package com.braderia.teacher.activty

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.braderia.teacher.R
import com.braderia.teacher.ad.AdActivity
import com.qmuiteam.qmui.arch.SwipeBackLayout
import kotlinx.android.synthetic.main.activity_eraser.*

class EraserActivity : AdActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_eraser
    }

    override fun init() {
        topBar.setTitle("橡皮檫")
        topBar.addLeftBackImageButton()
            .setOnClickListener { finish() }
        topBar.addRightTextButton(
            "确定",
            R.id.topbar_right_btn
        ).setOnClickListener {
            // Confirming overwrites the shared bitmap with the erased result before
            // EditEraseListener reads it back.
            EditActivity.mEraseBitmap = eraser_image_view.eraserBitmap
            setResult(Activity.RESULT_OK)
            finish()
        }

        // 只有存在mEraseBitmap 且 mEraseBitmap没有被回收，则可以正常运行这个程序
        if (EditActivity.mEraseBitmap == null || EditActivity.mEraseBitmap!!.isRecycled) {
            finish()
            return
        }


        val view = (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)
        if (view is SwipeBackLayout) {
            //禁止侧滑
            view.setEnableSwipeBack(false)
        }

        eraser_image_view.eraserBitmap = EditActivity.mEraseBitmap

        sb_eraser.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The width changes only when the slider is released and starts at 5: progress 0
                // gives 5, and progress 20 gives 25.
                eraser_image_view.setEraserWidth(5f + sb_eraser.progress)
            }

        })

        showSecondPageAd_TwoBanner(bannerView, bannerView2)
    }
}
