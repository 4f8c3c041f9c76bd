/*
 * Describes a JSON response that lists workshops, decoded by Moshi through generated adapters, and
 * lets each workshop Result travel through Android Parcels. Result and its three nested types each
 * write their fields to a parcel in a fixed order and read them back in the same order in a
 * secondary constructor. Nullable values other than strings get an int flag first, 0 for absent
 * and 1 for present. Result calls its children's writeToParcel and CREATOR.createFromParcel, so a
 * whole workshop becomes one continuous parcel stream. The outer DirectoryListModel is not
 * Parcelable.
 */
package com.cysavo.emas.emas.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DirectoryListModel (
    @Json(name = "results")
    val results: List<Result>? = null,
    @Json(name = "success")
    val success: Boolean? = null,

    val directoryListData: Result?=null,
    val distance: Double? = null,
    val distanceStatus: Boolean? = null
){
    /**
     * One workshop entry. Its secondary constructor and writeToParcel must list the same fields in
     * the same order, or every later read lands on the wrong bytes.
     */
    @JsonClass(generateAdapter = true)
    data class Result (
        @Json(name = "workshop_address")
        val workshopAddress: String? = null,
        @Json(name = "workshop_contact")
        val workshopContact: List<WorkshopContact?>? = null,
        @Json(name = "workshop_coordinate")
        val workshopCoordinate: WorkshopCoordinate?= null,
        @Json(name = "workshop_image")
        val workshopImage: String? = null,
        @Json(name = "workshop_name")
        val workshopName: String? = null,
        @Json(name = "workshop_operating_hours")
        val workshopOperatingHours: String? = null,
        @Json(name = "workshop_promotion_details")
        val workshopPromotionDetails: String? = null,
        @Json(name = "workshop_ratings")
        val workshopRatings: WorkshopRatings? = null
    ):Parcelable{
        // Nullable values are preceded by a 0/1 presence flag
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                // The list layout is a presence flag, then the size, then each element with its
                // own flag. For example, [contact "123", null] writes 1, 2, 1, "123", 0.
                val size = parcel.readInt()
                val list = ArrayList<WorkshopContact?>(size)
                repeat(size) {
                    // A 0 flag gives a null element and consumes nothing more. Otherwise
                    // WorkshopContact's creator reads exactly one string.
                    list.add(if (parcel.readInt() == 0) null else WorkshopContact.CREATOR.createFromParcel(parcel))
                }
                list
            },
            if (parcel.readInt() == 0) null else WorkshopCoordinate.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else WorkshopRatings.CREATOR.createFromParcel(parcel)
        ) {
        }

        @JsonClass(generateAdapter = true)
        data class WorkshopContact (
            @Json(name = "number")
            val number: String? = null
        ) :Parcelable{
            /**
             * Reads the single string that writeToParcel wrote. This is also the path Result uses
             * for each non-null list element.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()
            ) {
            }

            /**
             * No presence flag is needed because Parcel.writeString accepts null and readString
             * returns it.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(number)
            }

            /**
             * Returns 0 because none of these types carry file descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Android looks up Parcelable creators through the CREATOR name. Result's constructor
             * also calls this creator directly for nested reads.
             */
            companion object CREATOR : Parcelable.Creator<WorkshopContact> {
                override fun createFromParcel(parcel: Parcel): WorkshopContact {
                    return WorkshopContact(parcel)
                }

                override fun newArray(size: Int): Array<WorkshopContact?> {
                    return arrayOfNulls(size)
                }
            }
        }

        @JsonClass(generateAdapter = true)
        data class WorkshopCoordinate (
            @Json(name = "address")
            val address: String? = null,
            @Json(name = "city")
            val city: String? = null,
            @Json(name = "country")
            val country: String? = null,
            @Json(name = "country_short")
            val countryShort: String? = null,
            @Json(name = "lat")
            val lat: Double? = null,
            @Json(name = "lng")
            val lng: Double? = null,
            @Json(name = "name")
            val name: String? = null,
            @Json(name = "place_id")
            val placeId: String? = null,
            @Json(name = "post_code")
            val postCode: String? = null,
            @Json(name = "street_name")
            val streetName: String? = null,
            @Json(name = "street_name_short")
            val streetNameShort: String? = null,
            @Json(name = "street_number")
            val streetNumber: String? = null,
            @Json(name = "zoom")
            val zoom: Int? = null
        ): Parcelable{
            /**
             * The read order is four strings, then lat (flag and double), then lng (flag and
             * double), then six strings, then zoom (flag and int). This mirrors writeToParcel
             * exactly.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {

                parcel.writeString(address)
                parcel.writeString(city)
                parcel.writeString(country)
                parcel.writeString(countryShort)
                // A null lat writes only the 0 flag, so the reader must skip readDouble in that
                // case. A lat of 3.1 writes 1 followed by 3.1.
                if (lat == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(lat)
                }
                if (lng == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(lng)
                }
                parcel.writeString(name)
                parcel.writeString(placeId)
                parcel.writeString(postCode)
                parcel.writeString(streetName)
                parcel.writeString(streetNameShort)
                parcel.writeString(streetNumber)
                // zoom follows the same flag scheme, with writeInt for the value.
                if (zoom == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(zoom)
                }

            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<WorkshopCoordinate> {
                override fun createFromParcel(parcel: Parcel): WorkshopCoordinate {
                    return WorkshopCoordinate(parcel)
                }

                override fun newArray(size: Int): Array<WorkshopCoordinate?> {
                    return arrayOfNulls(size)
                }
            }
        }

        @JsonClass(generateAdapter = true)
        data class WorkshopRatings (
            @Json(name = "count")
            val count: Int? = null,
            @Json(name = "rating")
            val rating: Double? = null
        ):Parcelable{
            /**
             * Each field reads its flag before its value. For example, count 12 with a null rating
             * reads 1, 12, 0.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            ) {
            }

            /**
             * Writes in the same count-then-rating order that the constructor above reads.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (count == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(count)
                }
                if (rating == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(rating)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<WorkshopRatings> {
                override fun createFromParcel(parcel: Parcel): WorkshopRatings {
                    return WorkshopRatings(parcel)
                }

                override fun newArray(size: Int): Array<WorkshopRatings?> {
                    return arrayOfNulls(size)
                }
            }

        }

        /**
         * The order here is address, contacts, coordinate, four strings, ratings. It matches the
         * Result parcel constructor argument by argument.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(workshopAddress)
            if (workshopContact == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The size goes ahead of the elements so the reader knows how many times to
                // repeat.
                parcel.writeInt(workshopContact.size)
                for (contact in workshopContact) {
                    if (contact == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        // The contact appends into the same parcel, so its string sits inline
                        // between its flag and the next element's flag.
                        contact.writeToParcel(parcel, flags)
                    }
                }
            }
            if (workshopCoordinate == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The coordinate's whole field sequence is written inline after its flag. The
                // reader's createFromParcel call must consume exactly that sequence.
                workshopCoordinate.writeToParcel(parcel, flags)
            }
            parcel.writeString(workshopImage)
            parcel.writeString(workshopName)
            parcel.writeString(workshopOperatingHours)
            parcel.writeString(workshopPromotionDetails)
            if (workshopRatings == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The ratings flags and values come last, matching the final constructor argument.
                workshopRatings.writeToParcel(parcel, flags)
            }

        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Used by Android to rebuild a Result from a parcel, and to create typed arrays when a
         * list of Results is unparcelled.
         */
        companion object CREATOR : Parcelable.Creator<Result> {
            override fun createFromParcel(parcel: Parcel): Result {
                return Result(parcel)
            }

            override fun newArray(size: Int): Array<Result?> {
                return arrayOfNulls(size)
            }
        }
    }
}
