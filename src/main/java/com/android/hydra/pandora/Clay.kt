/*
 * A picker item that can cross Activities in an Intent. writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.android.hydra.pandora

import android.os.Parcel
import android.os.Parcelable

/** One album (data: its newest picture) or one picture (data: its file path) of the picker. */
class Clay(val data: String, val name: String, val count: Int, var check: Boolean) : Parcelable {

    /**
     * Reads data, name, count, then check stored as 1 or 0; a null string read throws at the !!.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readInt() == 1)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(data)
        parcel.writeString(name)
        parcel.writeInt(count)
        parcel.writeInt(if (check) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Clay> {
        override fun createFromParcel(parcel: Parcel): Clay = Clay(parcel)

        override fun newArray(size: Int): Array<Clay?> = arrayOfNulls(size)
    }
}
