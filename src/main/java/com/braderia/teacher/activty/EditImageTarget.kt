/*
 * Glide target that receives the loaded photo and shows it as both the current and the original
 * bitmap. Once layout is done, it sizes the editing frame to the photo model's electronic
 * dimensions and hides the loading indicator.
 */
package com.braderia.teacher.activty

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.android.synthetic.main.activity_edit.*

class EditImageTarget(private val activity: EditActivity) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.image_view.setImageBitmap(resource)
        activity.image_view.originalBitmap = resource
        // Posting defers the sizing until fl_edit has been laid out, so its width and height are
        // real values.
        activity.fl_edit.post {
            val params = activity.fl_edit.layoutParams

            // If the scaled size would exceed the frame in either direction, the unscaled size is
            // used. For example, 295x413 at scale 2 in a 500-wide frame gives 590 > 500, so the
            // frame becomes 295x413.
            if (activity.mIdPhotoModel.electronicWidth * activity.mScale > activity.fl_edit.width
                || activity.mIdPhotoModel.electronicHeight * activity.mScale > activity.fl_edit.height
            ) {
                params.width = activity.mIdPhotoModel.electronicWidth
                params.height = activity.mIdPhotoModel.electronicHeight
            } else {
                params.width = (activity.mIdPhotoModel.electronicWidth * activity.mScale).toInt()
                params.height = (activity.mIdPhotoModel.electronicHeight * activity.mScale).toInt()
            }

            activity.fl_edit.layoutParams = params
            activity.hideLoading()
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
