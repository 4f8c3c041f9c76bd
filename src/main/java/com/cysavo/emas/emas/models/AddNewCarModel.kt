/*
 * Models the reply to adding a car: a success flag plus the car's colour, numeric make, model and
 * registration number.
 */
package com.cysavo.emas.emas.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddNewCarModel(
    @Json(name = "results")
    val results: Results? = null,
    @Json(name = "success")
    val success: Boolean? = null
) {
    /**
     * Every field defaults to null, so a missing key decodes to null.
     */
    @JsonClass(generateAdapter = true)
    data class Results(
        @Json(name = "colour")
        val colour: String? = null,
        @Json(name = "make")
        val make: Int? = null,
        @Json(name = "model")
        val model: String? = null,
        @Json(name = "registration_no")
        val registrationNo: String? = null
    )
}
