/*
 * Models a delete-vehicle response: a success flag and a list of results, each carrying an
 * optional message. Every field defaults to null.
 */
package com.cysavo.emas.emas.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteVehicleModel(
        @Json(name = "results")
        val results: List<Result>? = null,

        @Json(name = "success")
        val success: Boolean? = null
) {
    @JsonClass(generateAdapter = true)
    data class Result(
            @Json(name = "message")
            val message: String? = null
    )
}
