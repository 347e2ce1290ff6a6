/*
 * Runs one camera through camera2: it picks a lens, sizes the preview and JPEG outputs, streams a
 * repeating preview into the TextureView, reports detected face counts and captures stills into an
 * ImageReader. Control passes from openCamera to onOpened, createSession, onConfigured and then
 * startPreview. Camera callbacks run on the private HandlerThread, and listener calls are posted
 * to the UI thread. The texture view's listener opens the camera when its surface appears and
 * releases it when the surface is destroyed. releaseCamera clears device, session, builder and
 * reader together, and mImageReader also marks which open attempt is current.
 */
package com.braderia.teacher.view.camera2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.TextureView

/**
 * 相机预览 + 人脸检测 + 拍照（camera2）
 */
class Camera2HelperFace(val mActivity: Activity, private val mTextureView: TextureView) {

    /**
     * Gets (false, 0) once per open when the camera has no face detection. Otherwise it gets
     * (true, count) for each completed preview frame that carries face data.
     */
    interface FaceDetectListener {
        fun onFaceDetect(supportFaceDetect: Boolean, faceSize: Int)
    }

    /**
     * onSavePictureFail is called from takePic when building or sending the still capture throws.
     * The captured image itself goes to the ImageReader's PictureSaver.
     */
    interface SavePictureListner {
        fun onSavePictureSuccess(path: String)
        fun onSavePictureFail()
    }

    private val mCameraManager = mActivity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    private val mHandlerThread = HandlerThread("Camera2HelperFace").apply { start() }
    private val mCameraHandler = Handler(mHandlerThread.looper)
    private var mCameraDevice: CameraDevice? = null
    private var mCaptureSession: CameraCaptureSession? = null
    private var mPreviewBuilder: CaptureRequest.Builder? = null
    private var mImageReader: ImageReader? = null
    /**
     * Starts as front-facing. openCamera overwrites it with the facing of the camera it actually
     * opens, and exchangeCamera flips it.
     */
    private var mFacing = CameraCharacteristics.LENS_FACING_FRONT
    private var mFaceDetectMode = CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF
    private var mFlashSupported = false
    private var mFaceDetectListener: FaceDetectListener? = null
    /**
     * Set by openCamera from the sensor characteristics and used as the still capture's
     * JPEG_ORIENTATION.
     */
    var mCameraSensorOrientation = 0
    var mSavePictureListner: SavePictureListner? = null

    /**
     * Attached only to the repeating preview request; takePic sends its capture with no callback.
     */
    private val mCaptureCallback = object : CameraCaptureSession.CaptureCallback() {
        override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
            // With detection off nothing is reported. When detection is on, an empty faces array
            // is still reported, as a count of 0.
            if (mFaceDetectMode == CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF) return
            val faces = result.get(CaptureResult.STATISTICS_FACES) ?: return
            // This callback runs on the camera handler thread, so the listener call is posted to
            // the UI thread.
            mActivity.runOnUiThread { mFaceDetectListener?.onFaceDetect(true, faces.size) }
        }
    }

    /**
     * If the surface already exists, onSurfaceTextureAvailable will not fire for it, so the camera
     * is opened directly. Setting this listener replaces any earlier one on the view.
     */
    init {
        mTextureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) = openCamera()
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                releaseCamera()
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true
            }
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
        if (mTextureView.isAvailable) openCamera()
    }

    fun setFaceDetectListener(listener: FaceDetectListener) {
        mFaceDetectListener = listener
    }

    fun setSavePictureListner(listener: SavePictureListner) {
        mSavePictureListner = listener
    }

    /**
     * The camera permission is not checked here. Without it, openCamera throws a
     * SecurityException, which the catch below logs.
     */
    @SuppressLint("MissingPermission")
    private fun openCamera() {
        try {
            val ids = mCameraManager.cameraIdList
            // The first camera with the wanted facing is preferred; otherwise the first camera of
            // any facing is used. With no camera at all, it logs and returns.
            val id = ids.firstOrNull {
                mCameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == mFacing
            } ?: ids.firstOrNull()
            if (id == null) {
                Log.e(TAG, "no camera")
                return
            }
            val c = mCameraManager.getCameraCharacteristics(id)
            // Records the facing actually opened, so exchangeCamera flips from the real state.
            mFacing = c.get(CameraCharacteristics.LENS_FACING) ?: mFacing
            mCameraSensorOrientation = c.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
            mFlashSupported = c.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            // 人脸检测模式
            val modes = c.get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES) ?: IntArray(0)
            val maxFaces = c.get(CameraCharacteristics.STATISTICS_INFO_MAX_FACE_COUNT) ?: 0
            // Detection is off when the maximum face count is 0. Otherwise FULL is chosen over
            // SIMPLE, and neither being listed also means off.
            mFaceDetectMode = when {
                maxFaces <= 0 -> CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF
                modes.contains(CaptureRequest.STATISTICS_FACE_DETECT_MODE_FULL) -> CaptureRequest.STATISTICS_FACE_DETECT_MODE_FULL
                modes.contains(CaptureRequest.STATISTICS_FACE_DETECT_MODE_SIMPLE) -> CaptureRequest.STATISTICS_FACE_DETECT_MODE_SIMPLE
                else -> CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF
            }
            if (mFaceDetectMode == CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF) {
                mActivity.runOnUiThread { mFaceDetectListener?.onFaceDetect(false, 0) }
            }
            // 拍照尺寸取最大，预览尺寸取同比例且不超过1080p的最大值
            val map = c.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            // The JPEG size is the largest by area, with 1280x720 as the fallback when there is no
            // configuration map.
            val jpeg = map?.getOutputSizes(ImageFormat.JPEG)?.maxByOrNull { it.width * it.height } ?: Size(1280, 720)
            val sizes = map?.getOutputSizes(SurfaceTexture::class.java)?.toList() ?: listOf(jpeg)
            // Preview candidates are capped at 1920x1080; if none fit, every size stays a
            // candidate.
            val small = sizes.filter { it.width <= 1920 && it.height <= 1080 }.ifEmpty { sizes }
            // Matches the ratio by cross-multiplying. With a 4000x3000 JPEG, 1440x1080 gives
            // 1440*3000 = 1080*4000 = 4,320,000, a match; 1920x1080 gives 5,760,000 against
            // 4,320,000, no match. The largest match wins, or the largest candidate if none match.
            val preview = small.filter { it.width * jpeg.height == it.height * jpeg.width }
                .maxByOrNull { it.width * it.height } ?: small.maxByOrNull { it.width * it.height }!!
            // The buffer size is set before createSession wraps this texture in a Surface.
            mTextureView.surfaceTexture?.setDefaultBufferSize(preview.width, preview.height)
            (mTextureView as? AutoFitTextureView)?.setAspectRatio(preview.height, preview.width)

            // maxImages is 1, so only one image can be held at a time. The listener runs on the
            // camera handler thread.
            val reader = ImageReader.newInstance(jpeg.width, jpeg.height, ImageFormat.JPEG, 1).apply {
                setOnImageAvailableListener(PictureSaver(this@Camera2HelperFace), mCameraHandler)
            }
            // Stored before openCamera so onOpened can compare it by identity. releaseCamera and a
            // later openCamera both replace it, and either one makes the late device close.
            mImageReader = reader
            mCameraManager.openCamera(id, object : CameraDevice.StateCallback() {
                override fun onOpened(camera: CameraDevice) {
                    // 打开前已释放或已切换相机：关掉这个迟到的设备
                    if (mImageReader !== reader) {
                        camera.close()
                        return
                    }
                    mCameraDevice = camera
                    createSession()
                }

                // Only the device is closed and cleared here; the session and reader stay until
                // releaseCamera.
                override fun onDisconnected(camera: CameraDevice) {
                    camera.close()
                    mCameraDevice = null
                }

                override fun onError(camera: CameraDevice, error: Int) {
                    Log.e(TAG, "camera error $error")
                    camera.close()
                    mCameraDevice = null
                }
            }, mCameraHandler)
        } catch (e: Exception) {
            Log.e(TAG, "openCamera", e)
        }
    }

    private fun createSession() {
        try {
            // Returns silently if the camera was released between opening and here.
            val device = mCameraDevice ?: return
            val reader = mImageReader ?: return
            val surface = Surface(mTextureView.surfaceTexture)
            mPreviewBuilder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
                addTarget(surface)
                set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                if (mFaceDetectMode != CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF) {
                    set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, mFaceDetectMode)
                }
            }
            // The reader's surface has to be a session output, because takePic later targets it.
            device.createCaptureSession(listOf(surface, reader.surface), object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    mCaptureSession = session
                    startPreview()
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                    // A failed configuration is only logged. mCaptureSession stays null, so flash
                    // and takePic return early.
                    Log.e(TAG, "onConfigureFailed")
                }
            }, mCameraHandler)
        } catch (e: Exception) {
            Log.e(TAG, "createSession", e)
        }
    }

    /**
     * Sends the builder's current settings as the repeating request, replacing the previous one;
     * flash calls it after a change. It does nothing before a session exists.
     */
    fun startPreview() {
        try {
            val builder = mPreviewBuilder ?: return
            mCaptureSession?.setRepeatingRequest(builder.build(), mCaptureCallback, mCameraHandler)
        } catch (e: Exception) {
            Log.e(TAG, "startPreview", e)
        }
    }

    /**
     * stopRepeating keeps the session open, so startPreview can resume it.
     */
    fun stopPreview() {
        try {
            mCaptureSession?.stopRepeating()
        } catch (e: Exception) {
            Log.e(TAG, "stopPreview", e)
        }
    }

    /**
     * 开关闪光灯（常亮），返回闪光灯当前是否打开
     */
    fun flash(open: Boolean): Boolean {
        val builder = mPreviewBuilder
        if (!mFlashSupported || builder == null || mCaptureSession == null) return false
        return try {
            builder.set(
                CaptureRequest.FLASH_MODE,
                if (open) CaptureRequest.FLASH_MODE_TORCH else CaptureRequest.FLASH_MODE_OFF
            )
            startPreview()
            open
        } catch (e: Exception) {
            Log.e(TAG, "flash", e)
            false
        }
    }

    fun exchangeCamera() {
        // Flips the facing, releases and reopens. If no camera has the new facing, openCamera
        // falls back to the first camera and mFacing takes its facing.
        mFacing = if (mFacing == CameraCharacteristics.LENS_FACING_FRONT)
            CameraCharacteristics.LENS_FACING_BACK else CameraCharacteristics.LENS_FACING_FRONT
        releaseCamera()
        if (mTextureView.isAvailable) openCamera()
    }

    fun takePic() {
        try {
            val device = mCameraDevice ?: return
            val session = mCaptureSession ?: return
            // The still request targets only the reader's surface. Its JPEG orientation is the
            // sensor orientation alone, with no device-rotation term.
            val builder = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
            builder.addTarget(mImageReader!!.surface)
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
            builder.set(CaptureRequest.JPEG_ORIENTATION, mCameraSensorOrientation)
            // Carries the preview's torch setting into the still capture.
            mPreviewBuilder?.get(CaptureRequest.FLASH_MODE)?.let { builder.set(CaptureRequest.FLASH_MODE, it) }
            // The image reaches the reader's listener; no capture callback is registered.
            session.capture(builder.build(), null, mCameraHandler)
        } catch (e: Exception) {
            Log.e(TAG, "takePic", e)
            mSavePictureListner?.onSavePictureFail()
        }
    }

    fun releaseCamera() {
        try {
            mCaptureSession?.close()
            mCameraDevice?.close()
            mImageReader?.close()
        } catch (e: Exception) {
            Log.e(TAG, "releaseCamera", e)
        }
        // The fields are cleared after the try even if a close throws, so later calls see a
        // released camera.
        mCaptureSession = null
        mCameraDevice = null
        mImageReader = null
        // Clearing the builder makes flash and startPreview no-ops until a new session is built.
        mPreviewBuilder = null
    }

    fun releaseThread() {
        // quitSafely lets messages already queued run and then ends the looper. The thread is
        // created once per instance, and nothing here starts it again.
        mHandlerThread.quitSafely()
    }

    companion object {
        private const val TAG = "Camera2HelperFace"
    }
}
