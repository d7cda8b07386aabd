/*
 * Carries a custom consent dialog class and a fullscreen flag through a Parcel so they can travel
 * inside a fragment's argument bundle. writeToParcel writes the class as a Serializable and then
 * the flag as an int, and the creator must read them back in that same order.
 */
package com.dradario.gdpr.android.controller

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CustomDialogParams(
        val customDialogClass: Class<Any>,
        val customDialogFullscreen: Boolean = true
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(customDialogClass)
        dest.writeInt(if (customDialogFullscreen) 1 else 0)
    }

    class CustomDialogParamsCreator : Parcelable.Creator<CustomDialogParams> {
        override fun createFromParcel(source: Parcel) = CustomDialogParams(
                customDialogClass = source.readSerializable() as Class<Any>,
                customDialogFullscreen = source.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<CustomDialogParams>(size)
    }

    companion object {
        @JvmField
        val CREATOR = CustomDialogParamsCreator()
    }
}
