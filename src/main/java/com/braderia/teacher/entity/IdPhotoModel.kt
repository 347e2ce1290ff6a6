/*
 * Describes one ID photo size as a LitePal-persisted record that can also be passed between
 * Android components as a Parcelable. writeToParcel writes the seven fields in a fixed order, and
 * the parcel constructor reads them back in that same order. CREATOR connects the two for the
 * framework.
 */
package com.braderia.teacher.entity

import android.os.Parcel
import android.os.Parcelable
import org.litepal.crud.LitePalSupport

/**
 * 功能:证件照实体
 */
class IdPhotoModel() : LitePalSupport(), Parcelable {
    //item的id
    var id: Long = 0;

    //证件照类型
    var title: String = "";

    //电子尺寸-宽
    var electronicWidth: Int = 0;

    //电子尺寸-高
    var electronicHeight: Int = 0;

    //输出尺寸-宽
    var printingWidth: Int = 0

    //输出尺寸-高
    var printingHeight: Int = 0;

    //证件照类型
    var type: Int = 0;

    /**
     * Reads must follow the exact order of writeToParcel, because the Parcel carries no field
     * names; swapping two Int reads would silently exchange their values.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        // A null title in the parcel becomes an empty string, so the property stays non-null.
        title = parcel.readString() ?: ""
        electronicWidth = parcel.readInt()
        electronicHeight = parcel.readInt()
        printingWidth = parcel.readInt()
        printingHeight = parcel.readInt()
        type = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeInt(electronicWidth)
        parcel.writeInt(electronicHeight)
        parcel.writeInt(printingWidth)
        parcel.writeInt(printingHeight)
        parcel.writeInt(type)
    }

    /**
     * Returns 0 because every field is a primitive or a String, and none holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IdPhotoModel> {
        override fun createFromParcel(parcel: Parcel): IdPhotoModel {
            return IdPhotoModel(parcel)
        }

        override fun newArray(size: Int): Array<IdPhotoModel?> {
            return arrayOfNulls(size)
        }
    }
}
