package com.braderia.teacher.activty

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.braderia.teacher.R
import com.braderia.teacher.ad.AdActivity
import com.braderia.teacher.view.EraseImageView
import com.qmuiteam.qmui.arch.SwipeBackLayout
import com.qmuiteam.qmui.widget.QMUITopBarLayout

class EraserActivity : AdActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_eraser
    }

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("橡皮檫")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton()
            .setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(R.id.topBar).addRightTextButton(
            "确定",
            R.id.topbar_right_btn
        ).setOnClickListener {
            EditActivity.mEraseBitmap = findViewById<EraseImageView>(R.id.eraser_image_view).eraserBitmap
            setResult(Activity.RESULT_OK)
            finish()
        }

        // 只有存在mEraseBitmap 且 mEraseBitmap没有被回收，则可以正常运行这个程序
        if (EditActivity.mEraseBitmap == null || EditActivity.mEraseBitmap!!.isRecycled) {
            finish()
            return
        }


        val view = (findViewById<View>(android.R.id.content) as? ViewGroup?)?.getChildAt(0)
        if (view is SwipeBackLayout) {
            //禁止侧滑
            ((findViewById<View>(android.R.id.content) as? ViewGroup?)?.getChildAt(0) as SwipeBackLayout)
                .setEnableSwipeBack(false)
        }

        findViewById<EraseImageView>(R.id.eraser_image_view).eraserBitmap = EditActivity.mEraseBitmap

        findViewById<SeekBar>(R.id.sb_eraser).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                findViewById<EraseImageView>(R.id.eraser_image_view).setEraserWidth(5.toFloat() + findViewById<SeekBar>(
                    R.id.sb_eraser
                ).progress)
            }

        })

        showSecondPageAd_TwoBanner(
            findViewById(R.id.bannerView),
            findViewById(R.id.bannerView2)
        )
    }
}
