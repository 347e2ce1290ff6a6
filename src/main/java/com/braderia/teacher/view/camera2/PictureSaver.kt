/*
 * Saves each captured camera image as a JPEG file and reports the resulting path back to the
 * camera helper's listener. The image's first plane is copied into a byte array, and the image is
 * closed before a background thread writes the file. When the helper's sensor orientation is 270,
 * that file is decoded, mirrored horizontally, rotated back by the degree ImageUtils reports,
 * saved again, and the first file deleted. Otherwise the media store is refreshed for the path.
 * Success or failure is then posted to the UI thread.
 */
package com.braderia.teacher.view.camera2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ImageReader

import com.braderia.teacher.App
import com.braderia.teacher.util.FileUtils
import com.braderia.teacher.util.ImageUtils
import com.braderia.teacher.util.MediaUtils

import java.io.FileOutputStream

internal class PictureSaver(private val camera: Camera2HelperFace) : ImageReader.OnImageAvailableListener {
    override fun onImageAvailable(reader: ImageReader?) {
        reader.also {
            val image = it!!.acquireNextImage()
            val buffer = image.planes[0].buffer
            val byteArray = ByteArray(buffer.remaining())
            buffer.get(byteArray)
            // The bytes are copied before closing because the plane's buffer cannot be read once
            // the image is closed; closing frees the reader to deliver its next image.
            image.close()
            // Write the JPEG off the camera callback thread
            Thread {
                var path: String = ""
                try {
                    path = App.context.imgPath + "/" + ImageUtils.getJpgName()
                    FileOutputStream(path).use { fileOutputStream ->
                        fileOutputStream.write(byteArray)
                        fileOutputStream.flush()
                    }

                    if (camera.mCameraSensorOrientation == 270) {
                        //校正角度
                        val degree = ImageUtils.readPictureDegree(path)
                        val bitmap = BitmapFactory.decodeFile(path)
                        val matrix = Matrix()
                        matrix.postScale(-1f, 1f)
                        // The rotation undoes the reported degree, so a reading of 90 gives 270.
                        // At 0, only the mirror is applied.
                        if (degree != 0) matrix.postRotate((360 - degree).toFloat()) // 顺时针旋转
                        val bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                        val savedPath = ImageUtils.saveBitmapJPG(camera.mActivity, bitmap2)
                        FileUtils.delFile(path)
                        // The success callback receives the re-saved file, not the deleted
                        // original.
                        path = savedPath
                    } else {
                        MediaUtils.refreshSystemMedia(camera.mActivity, path)
                    }

                    camera.mActivity.runOnUiThread {
                        camera.mSavePictureListner?.onSavePictureSuccess(path)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any failure in writing, decoding or saving reaches this branch, and no path
                    // is reported.
                    camera.mActivity.runOnUiThread {
                        camera.mSavePictureListner?.onSavePictureFail()
                    }
                }
            }.start()
        }
    }
}
