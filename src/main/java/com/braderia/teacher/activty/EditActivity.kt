/*
 * Hosts a photo-editing screen for an ID photo. It takes an image path, a type and an IdPhotoModel
 * from the intent and closes at once if the path or model is missing. Otherwise it loads the image
 * with Glide, sets a fixed or pickable background colour on fl_edit, wires the beauty slider, and
 * adds clothing stickers that arrive as ChangeEvent on the main thread. On save it captures
 * fl_edit and scales it to the model's electronic pixel size, then hands the bitmap to a
 * background thread. The static mEraseBitmap outlives any one instance and is recycled in
 * onDestroy.
 */
package com.braderia.teacher.activty

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.braderia.teacher.R
import com.braderia.teacher.ad.AdActivity
import com.braderia.teacher.adapter.EditBgAdapter
import com.braderia.teacher.adapter.FragmentAdapter
import com.braderia.teacher.base.BaseFragment
import com.braderia.teacher.entity.ChangeEvent
import com.braderia.teacher.entity.IdPhotoModel
import com.braderia.teacher.fragment.EditChangeFragment
import com.braderia.teacher.util.ImageUtils
import com.braderia.teacher.util.MyPermissionsUtils
import com.braderia.teacher.view.stickers.StickerUtils
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIViewHelper
import kotlin.concurrent.thread
import kotlinx.android.synthetic.main.activity_edit.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EditActivity : AdActivity() {

    /**
     * Assigned in init only after the intent check passes, and later read by save(isJpg) for the
     * output dimensions.
     */
    internal lateinit var mIdPhotoModel: IdPhotoModel
    /**
     * Stays -1 until init runs; if the intent lacks "type", the default 0 selects the fixed blue
     * background.
     */
    private var type = -1
    private lateinit var mPath: String
    /**
     * Starts as white unless initBg picks another colour for fl_edit.
     */
    private var mCurrentColor = Color.WHITE
    val mScale = 1.5
    private var isSave: Boolean = false
    /**
     * mGrinding and mWhitening are reloaded into sb_beauty when the user switches mode, within
     * ranges 0..500 and 0..10.
     */
    var mGrinding = 0
    var mWhitening = 0

    companion object {
        /**
         * Shared across instances through the companion object, so onDestroy must recycle it and
         * null it.
         */
        @JvmField
        var mEraseBitmap: Bitmap? = null
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_edit
    }

    override fun init() {
        topBar.setTitle("调整照片");
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightImageButton(R.mipmap.ic_edit_save, R.id.topbar_right_btn)
            .setOnClickListener { save() }
        val path = intent.getStringExtra("path")
        type = intent.getIntExtra("type", 0)
        val idPhotoModel = intent.getParcelableExtra<IdPhotoModel>("IdPhotoModel")
        // Returning here before the lateinit fields are assigned keeps the init* calls below from
        // reading uninitialized properties.
        if (path.isNullOrEmpty() || idPhotoModel == null) {
            finish()
            return
        }
        mPath = path
        mIdPhotoModel = idPhotoModel
        initImage()
        initBg()
        initBeauty()
        initChange()
        initErase()
        showSecondPageAd_TwoBanner(bannerView,bannerView2)
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()

    }

    private fun initImage() {
        showLoadingC("加载图片中...")
        // Loading is asynchronous, and the loading dialog shown above covers the wait until
        // EditImageTarget receives the bitmap.
        Glide.with(this).asBitmap().load(mPath).into(EditImageTarget(this))
    }

    private fun initBg() {
        // Types 0 and 1 fix the colour and never set up the picker, while any other value builds
        // the six-swatch grid.
        when (type) {
            0 -> {
                mCurrentColor = Color.parseColor("#0191FF")
                fl_edit.setBackgroundColor(mCurrentColor)
            }
            1 -> {
                mCurrentColor = Color.parseColor("#FE0000")
                fl_edit.setBackgroundColor(mCurrentColor)
            }
            else -> {
                val bgs = arrayListOf(
                    Color.WHITE,
                    Color.parseColor("#0191FF"),
                    Color.parseColor("#FE0000"),
                    Color.parseColor("#394A58"),
                    Color.parseColor("#97D3FE"),
                    Color.parseColor("#98A5AF")
                )
                val bgAdapter = EditBgAdapter(bgs)
                bgAdapter.setOnItemClickListener { _, _, position ->
                    if (bgAdapter.updateCheckPosition(position)) {
                        mCurrentColor = bgs[position]
                        fl_edit.setBackgroundColor(mCurrentColor)
                    }
                }
                // The span count equals the number of colours, so all six swatches share one row.
                recycler_bg.layoutManager = GridLayoutManager(this, bgs.size)
                recycler_bg.adapter = bgAdapter
                (recycler_bg.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }
    }


    private fun initBeauty() {
        // Grinding starts selected, and each click handler ignores a tap on the button that is
        // already selected, so progress is not reloaded needlessly.
        qib_beauty_grinding.isSelected = true
        qib_beauty_grinding.setOnClickListener {
            if (!qib_beauty_grinding.isSelected) {
                qib_beauty_whitening.isSelected = false
                qib_beauty_grinding.isSelected = true
                tv_beauty.text = "磨皮"
                sb_beauty.max = 500
                sb_beauty.progress = mGrinding
            }
        }
        qib_beauty_whitening.setOnClickListener {
            if (!qib_beauty_whitening.isSelected) {
                qib_beauty_grinding.isSelected = false
                qib_beauty_whitening.isSelected = true
                tv_beauty.text = "美颜"
                sb_beauty.max = 10
                sb_beauty.progress = mWhitening
            }
        }
        sb_beauty.setOnSeekBarChangeListener(EditBeautyListener(this))
        qib_beauty.setOnClickListener { showView(true, cl_beauty) }
        qib_beauty_close.setOnClickListener { showView(false, cl_beauty) }
        qib_beauty_sure.setOnClickListener { showView(false, cl_beauty) }
    }

    private fun initChange() {
        val titles = arrayOf("女装", "男装", "童装")
        val fragments = mutableListOf<BaseFragment>()
        for (index in titles.indices) {
            // Creates one fragment per title, with indices 0 to 2.
            fragments.add(EditChangeFragment.show(index))
        }
        val fragmentAdapter = FragmentAdapter(supportFragmentManager, fragments)
        qvp_change.adapter = fragmentAdapter
        stl_change.setViewPager(qvp_change, titles)
        sticker_view.setOnStickerSizeChangeListener {
            // The sticker layer is hidden once its sticker count drops to zero.
            sticker_view.visibility = if (it > 0) View.VISIBLE else View.GONE
        }
        v_edit.setOnClickListener {
            // A tap on the background deselects the active sticker without removing it.
            if (sticker_view.visibility == View.VISIBLE && !sticker_view.isNoneSticker) {
                sticker_view.currentSticker = null
            }
        }
        qib_change.setOnClickListener { showView(true, cl_change) }
        qib_change_close.setOnClickListener(EditChangeCloseListener(this))
        qib_change_sure.setOnClickListener {
            showView(false, cl_change)
            when {
                // Confirming merges into the photo only when at least one sticker exists.
                sticker_view.isNoneSticker -> Unit
                else -> applyChange()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doChangeEvent(event: ChangeEvent) {
        // The first event adds a sticker, and later events swap the drawable of the sticker at
        // index 0 instead of adding another one.
        when {
            sticker_view.isNoneSticker -> StickerUtils.addSticker(
                sticker_view,
                event.getChangeIcon()
            )
            else -> sticker_view.updateStickerByIndex(
                0,
                ContextCompat.getDrawable(this@EditActivity, event.getChangeIcon())
            )
        }
    }

    fun applyChange() {
        // Stickers stay locked while they are rendered, then are unlocked and removed so the
        // merged clothing is not drawn twice.
        sticker_view.isLocked = true
        image_view.resetBitmap(
            ImageUtils.combineBitmap(
                ImageUtils.getViewBitmap(image_view),
                sticker_view.createBitmap()
            )
        )
        sticker_view.isLocked = false
        sticker_view.removeAllStickers()
    }

    private fun initErase() {
        qib_erase.setOnClickListener(EditEraseListener(this))
    }

    fun showView(isShow: Boolean, view: View) {
        when {
            // The view slides in from the bottom over 200 ms and slides back down on hide.
            isShow -> QMUIViewHelper.slideIn(view, 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
            else -> QMUIViewHelper.slideOut(view, 200, null, true, QMUIDirection.TOP_TO_BOTTOM)
        }
    }


    private fun save() {
        // Asks for MANAGE_EXTERNAL_STORAGE, with EditSaveFormatListener as the callback.
        MyPermissionsUtils.requestPermissionsTurn(
            this,
            EditSaveFormatListener(this),
            android.Manifest.permission.MANAGE_EXTERNAL_STORAGE
        );
    }

    /**
     * 保存
     */
    fun save(isJpg: Boolean) {
        // Locks the stickers before fl_edit is captured, and nothing here unlocks them afterward.
        if (!sticker_view.isNoneSticker) {
            sticker_view.isLocked = true
        }
        var saveBitmap = ImageUtils.getViewBitmap(fl_edit)
        val matrix = Matrix()
            .apply {
                // Each axis scales on its own, so the aspect ratio can change: a 900x1200 capture
                // with a 295x413 model gives factors of about 0.328 and 0.344.
                postScale(
                    mIdPhotoModel.electronicWidth.toFloat() / saveBitmap.width,
                    mIdPhotoModel.electronicHeight.toFloat() / saveBitmap.height
                )
            }
        // Passing true for filter smooths the downscaled pixels.
        saveBitmap = Bitmap.createBitmap(
            saveBitmap, 0, 0,
            saveBitmap.width, saveBitmap.height, matrix, true
        )
        showLoadingC("保存中...")

        // The save work runs on a new thread through EditSaveTask, so the UI stays responsive
        // behind the loading dialog.
        thread(block = EditSaveTask(this, isJpg, saveBitmap))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checking isRecycled avoids recycling twice, and nulling the static field drops the
        // reference.
        if (mEraseBitmap != null && !mEraseBitmap!!.isRecycled) {
            mEraseBitmap?.recycle()
            mEraseBitmap = null
        }
    }
}
