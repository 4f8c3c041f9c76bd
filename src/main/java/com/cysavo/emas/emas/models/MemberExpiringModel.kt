/*
 * Moshi-generated adapters decode a response holding a success flag and a list of expiring
 * memberships. Every field defaults to null, so a missing key decodes as null rather than failing.
 */
package com.cysavo.emas.emas.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberExpiringModel(
    @param:Json(name = "results")
    val results: List<Result?>? = null,
    @param:Json(name = "success")
    val success: Boolean? = null
) {
    /**
     * Each entry keeps expiry_date as a raw string with no date parsing. The results list may
     * itself contain null entries.
     */
    @JsonClass(generateAdapter = true)
    data class Result(
        @param:Json(name = "expiry_date")
        val expiryDate: String? = null,
        @param:Json(name = "membership_category")
        val membershipCategory: Int? = null,
        @param:Json(name = "membership_id")
        val membershipId: String? = null
    )
}
