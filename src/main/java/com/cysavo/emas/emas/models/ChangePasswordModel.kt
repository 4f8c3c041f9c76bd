/*
 * Models a change-password response: a success flag and a results object holding membership_id.
 * Every field defaults to null.
 */
package com.cysavo.emas.emas.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePasswordModel(
    @Json(name = "results")
        val results: Results? = null,

    @Json(name = "success")
        val success: Boolean? = null
) {
    @JsonClass(generateAdapter = true)
    data class Results(

        @Json(name = "membership_id")
            val membershipId: String? = null
    )
}
