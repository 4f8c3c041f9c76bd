/*
 * Holds a parsed response of a success flag and one Results object, which Moshi fills through
 * generated adapters from the annotated JSON keys.
 */
package com.cysavo.emas.emas.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetForgotPasswordOtp(

    @Json(name = "results")
    val results: Results? = null,

    @Json(name = "success")
    val success: Boolean? = null
){
    /**
     * The mobile_phone key lands in mobileNumber, and every field defaults to null, so absent keys
     * parse without error.
     */
    @JsonClass(generateAdapter = true)
    data class Results(

        @Json(name = "membership_id")
        val membershipId: String? = null,

        @Json(name = "mobile_phone")
        val mobileNumber: String? = null,

        @Json(name = "token")
        val token: String? = null
    )
}
