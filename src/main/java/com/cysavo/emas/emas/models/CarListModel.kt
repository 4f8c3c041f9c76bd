/*
 * Models a car-list JSON response for Moshi with an optional list of Result entries, a success
 * flag, and carListData, which has no @Json name and so maps under its property name. Result is
 * also Parcelable, so one entry can be written to a Parcel and rebuilt from it field by field.
 */
package com.cysavo.emas.emas.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarListModel(
        @Json(name = "results")
        val results: List<Result>? = null,

        @Json(name = "success")
        val success: Boolean? = null,


        val carListData : Result? = null
) {
        @JsonClass(generateAdapter = true)
        data class Result(

                @Json(name = "make")
                val make: Int? = null,
                @Json(name = "model")
                val model: String? = null,
                @Json(name = "registration_no")
                val registrationNo: String? = null,
                @Json(name = "colour")
                val colour:String?=null
   ): Parcelable
        {
                // Writes fields in the exact order createFromParcel reads them: presence flag,
                // make, model, registrationNo, colour. Reordering either side breaks the round
                // trip.
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                        // A presence flag precedes the nullable make
                        if (make == null) {
                                // A null make writes only the flag 0, with no value after it.
                                parcel.writeInt(0)
                        } else {
                                // For make = 5 the parcel gets 1, then 5.
                                parcel.writeInt(1)
                                parcel.writeInt(make)
                        }
                        parcel.writeString(model)
                        parcel.writeString(registrationNo)
                        parcel.writeString(colour)
                }

                // No file descriptors are written, so there are no special contents to report.
                override fun describeContents(): Int {
                        return 0
                }

                companion object CREATOR: Parcelable.Creator<Result> {
                        override fun createFromParcel(parcel: Parcel): Result {
                                // The flag is read first; when it is 0, make is null and no second
                                // int is consumed.
                                return Result(
                                        if (parcel.readInt() == 0) null else parcel.readInt(),
                                        parcel.readString(),
                                        parcel.readString(),
                                        parcel.readString())
                        }

                        override fun newArray(size: Int): Array<Result?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
