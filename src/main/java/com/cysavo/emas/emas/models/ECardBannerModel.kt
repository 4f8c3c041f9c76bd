/*
 * Holds a parsed response of a success flag and a list of banner entries, which Moshi fills
 * through generated adapters from the JSON keys named in each Json annotation.
 */
package com.cysavo.emas.emas.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ECardBannerModel(

    @Json(name = "results")
    val results: List<Result>? = null,

    @Json(name = "success")
    val success: Boolean? = null

){
    /**
     * Every field defaults to null, so a banner entry missing any key still parses.
     */
    @JsonClass(generateAdapter = true)
    data class Result(

        @Json(name = "banner_title")
        val bannerTitle: String? = null,

        @Json(name = "banner_url")
        val bannerUrl: String? = null,

        @Json(name = "banner_image")
        val bannerImage: String? = null
    )
}
