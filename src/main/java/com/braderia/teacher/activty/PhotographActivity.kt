/*
 * Takes or picks a portrait for the IdPhotoModel passed in, then forwards an image path and the
 * "type" extra to EditActivity. Camera2HelperFace runs the preview and calls back into this
 * activity with face counts and the results of saving a picture. The stored face count decides
 * whether the shutter may fire. A saved shot and an album pick both go through next(), which stops
 * the preview. It then either forwards the raw path or first runs BodySeg and saves the returned
 * image as a PNG in the cache. If segmentation fails, the preview restarts so the user can try
 * again.
 */
package com.braderia.teacher.activty

import android.app.Dialog
import android.hardware.camera2.CameraAccessException
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import com.braderia.teacher.App
import com.braderia.teacher.R
import com.braderia.teacher.ad.AdActivity
import com.braderia.teacher.ad.AdConfig
import com.braderia.teacher.entity.IdPhotoModel
import com.braderia.teacher.util.ImageUtils
import com.braderia.teacher.util.baidu.BodySeg
import com.braderia.teacher.util.baidu.Callback
import com.braderia.teacher.view.camera2.Camera2HelperFace
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import com.quexin.pickmedialib.PickerMediaResutl
import kotlinx.android.synthetic.main.activity_photograph.*
import org.jetbrains.anko.startActivity

class PhotographActivity : AdActivity(), Camera2HelperFace.FaceDetectListener,
    Camera2HelperFace.SavePictureListner {
    private lateinit var mIdPhotoModel: IdPhotoModel
    private lateinit var mCamera2HelperFace: Camera2HelperFace
    /**
     * Latest face count from onFaceDetect; while it is 0, the shutter shows a tip instead of
     * calling takePic.
     */
    private var mFaceSize = 0
    private var pickerMedia: ActivityResultLauncher<PickerMediaParameter>? = null
    private var takePhoto: Boolean = false
    /**
     * Taken from the intent and passed on unchanged to EditActivity; it is -1 when the caller sent
     * no "type".
     */
    var type: Int = -1

    override fun init() {
        val parcelableExtra = intent.getParcelableExtra<IdPhotoModel>("IdPhotoModel")
        type = intent.getIntExtra("type", -1)
        // With no model there is nothing to forward, so the screen closes; the early return leaves
        // mCamera2HelperFace uninitialized, which onDestroy checks for.
        if (parcelableExtra == null) {
            finish()
            return
        }
        mIdPhotoModel = parcelableExtra
        tv_model.text = "当前规格：${mIdPhotoModel.title}"

        mCamera2HelperFace = Camera2HelperFace(this, auto_fit_texture_view)
        mCamera2HelperFace.setFaceDetectListener(this)
        mCamera2HelperFace.setSavePictureListner(this)

        // Only the first picked item is used; if the picker returns without a pick (isPicker
        // false), nothing happens.
        pickerMedia = registerForActivityResult(PickerMediaContract(), object : ActivityResultCallback<PickerMediaResutl> {
            override fun onActivityResult(result: PickerMediaResutl) {
                if (result.isPicker) {
                    next(result.resultData[0].path)
                }
            }
        })

        showSecondPageAd_TwoBanner(bannerView, bannerView2)
    }

    @Throws(CameraAccessException::class)
    fun photographBtnClick(v: View) {
        if (v == qib_back) {
            finish()
        } else if (v == qib_flash) {
            // The button's selected state is set to whatever flash() returns, not to the requested
            // value, and the icon follows that state.
            qib_flash.isSelected = mCamera2HelperFace.flash(!qib_flash.isSelected)
            if (qib_flash.isSelected) {
                qib_flash.setImageResource(R.mipmap.ic_photograph_flash)
            }else{
                qib_flash.setImageResource(R.mipmap.ic_photograph_flash_f)
            }
        } else if (v == qib_switch) {
            // A lit flash is turned off through the same click path before the camera swaps, so
            // the button state and icon are reset as well.
            if (qib_flash.isSelected) {
                qib_flash.performClick()
            }
            mCamera2HelperFace.exchangeCamera()
        } else if (v == qib_album) {
            pickerMedia?.launch(PickerMediaParameter().picture())
        } else if (v == qib_photograph) {
            if (mFaceSize == 0) {
                showNormalTip(qib_back, "未检测到人脸，请保持正脸看向镜头")
            } else {
                mCamera2HelperFace.takePic()
            }
        }
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
    }

    private fun next(path: String) {

        val dialog = Dialog(this, R.style.CustomDialog)
        dialog.setContentView(R.layout.dialog_making)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()

        mCamera2HelperFace.stopPreview()

        // Unless the ad app id is "1" or ads are disabled, segmentation is skipped and the
        // unprocessed path goes straight to the editor.
        if (!"1".equals(AdConfig.getAdAppId()) && !AdConfig.adDisable) {
            dialog.dismiss()
            startActivity<EditActivity>(
                "IdPhotoModel" to mIdPhotoModel, "path" to path, "type" to type
            )
            finish()
            return
        }

        BodySeg.bodySeg(this, object : Callback {
            override fun onSuccess(result: String) {
                dialog.dismiss()
                // The segmentation result is turned into a bitmap and saved as a PNG; this new
                // path shadows the argument, so EditActivity receives the processed file.
                val path = ImageUtils.saveBitmapPNG(
                    mContext,
                    ImageUtils.toBitmap(result),
                    App.getContext().cachePath
                )
                startActivity<EditActivity>(
                    "IdPhotoModel" to mIdPhotoModel,
                    "path" to path,
                    "type" to type
                )

                finish()
            }

            override fun onFail(msg: String) {
                super.onFail(msg)
                dialog.dismiss()
                showErrorTip(qib_back, msg)
                // Restarts the preview that next() stopped, so the user can shoot or pick again.
                mCamera2HelperFace.startPreview()
            }

        }, path)
    }

    override fun onFaceDetect(supportFaceDetect: Boolean, faceSize: Int) {
        // When face detection is unsupported, the count is forced to 1 so the shutter is never
        // blocked.
        mFaceSize = if (supportFaceDetect) faceSize else 1
    }

    override fun onSavePictureSuccess(path: String) {
        next(path)
    }

    override fun onSavePictureFail() {
        showErrorTip(qib_back, "拍摄异常！")
    }

    override fun onPause() {
        super.onPause()
        // Turns a lit flash off through the click handler on pause, which also resets the button
        // state and icon.
        if (qib_flash.isSelected) {
            qib_flash.performClick()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // init may have returned before the helper was created, so release only runs if it exists.
        if (!::mCamera2HelperFace.isInitialized) return
        mCamera2HelperFace.releaseCamera()
        mCamera2HelperFace.releaseThread()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_photograph
    }
}
