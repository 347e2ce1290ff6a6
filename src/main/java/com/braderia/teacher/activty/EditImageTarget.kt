package com.braderia.teacher.activty

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.braderia.teacher.R
import com.braderia.teacher.view.zoom.SuperImageView

class EditImageTarget(private val activity: EditActivity) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.findViewById<SuperImageView>(R.id.image_view).setImageBitmap(resource)
        activity.findViewById<SuperImageView>(R.id.image_view).originalBitmap = resource
        activity.findViewById<FrameLayout>(R.id.fl_edit).post {
            val fllp = activity.findViewById<FrameLayout>(R.id.fl_edit).layoutParams

            if (activity.mIdPhotoModel.electronicWidth * activity.mScale > activity.findViewById<FrameLayout>(
                    R.id.fl_edit
                ).width || activity.mIdPhotoModel.electronicHeight * activity.mScale > activity.findViewById<FrameLayout>(
                    R.id.fl_edit
                ).height
            ) {
                fllp.width = activity.mIdPhotoModel.electronicWidth
                fllp.height = activity.mIdPhotoModel.electronicHeight
            } else {
                fllp.width = (activity.mIdPhotoModel.electronicWidth * activity.mScale).toInt()
                fllp.height = (activity.mIdPhotoModel.electronicHeight * activity.mScale).toInt()
            }

            activity.findViewById<FrameLayout>(R.id.fl_edit).layoutParams = fllp
            activity.hideLoading()
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
