/*
 * Holds a list of booking activity entries for Moshi to decode, each with an optional date,
 * location, time, title, numeric id and module name.
 */
package com.cysavo.emas.emas.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class ActivityListModel : ArrayList<ActivityListModel.ActivityListModelItem>(){
    /**
     * Moshi uses a generated adapter here, and a key missing from the JSON leaves its field at the
     * null default.
     */
    @JsonClass(generateAdapter = true)
    data class ActivityListModelItem(
        @Json(name = "booking_date")
        val bookingDate: String? = null,
        @Json(name = "booking_location")
        val bookingLocation: String? = null,
        @Json(name = "booking_time")
        val bookingTime: String? = null,
        @Json(name = "booking_title")
        val bookingTitle: String? = null,
        @Json(name = "id")
        val id: Int? = null,
        @Json(name = "module_name")
        val moduleName: String? = null
    )
}
