/*
 * Models a member e-card response decoded by Moshi's generated adapters: a success flag and a
 * nullable list of member records, each Parcelable so one can be passed between Android
 * components.
 */
package com.cysavo.emas.emas.models

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
data class MemberECardModel(
    @Json(name = "results")
    val results: List<Result?>? = null,
    @Json(name = "success")
    val success: Boolean? = null
) {
    /**
     * Dates stay raw strings, and member type, category, status and nationality stay Int codes;
     * any missing key leaves null.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Result(
        @Json(name = "expiry_date")
        val expiryDate: String? = null,
        @Json(name = "full_name")
        val fullName: String? = null,
        @Json(name = "join_date")
        val joinDate: String? = null,
        @Json(name = "member_type")
        val memberType: Int? = null,
        @Json(name = "membership_category")
        val membershipCategory: Int? = null,
        @Json(name = "membership_id")
        val membershipId: String? = null,
        @Json(name = "membership_status")
        val membershipStatus: Int? = null,
        @Json(name = "nationality")
        val nationality: Int? = null
    ): Parcelable
}
