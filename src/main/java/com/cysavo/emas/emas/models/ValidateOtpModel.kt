/*
 * Describes the JSON reply to an OTP check: a success flag plus one results object, not a list,
 * holding a membership id and token.
 */
package com.cysavo.emas.emas.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateOtpModel (

    @Json(name = "results")
    val results: Results? = null,

    @Json(name = "success")
    val success: Boolean? = null
) {
    @JsonClass(generateAdapter = true)
    data class Results (

        @Json(name = "membership_id")
        val membershipId:String? = null,

        @Json(name = "otp_token")
        val otpToken:String? = null
    )
}
