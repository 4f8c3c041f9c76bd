/*
 * A Moshi-generated adapter decodes a response whose results object carries a single
 * membership_id. Any absent key leaves its field null.
 */
package com.cysavo.emas.emas.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberIdModel(
    @param:Json(name = "results")
    val results: Results? = null,
    @param:Json(name = "success")
    val success: Boolean? = null
) {
    @JsonClass(generateAdapter = true)
    data class Results(
        @param:Json(name = "membership_id")
        val membershipId: String? = null
    )
}
