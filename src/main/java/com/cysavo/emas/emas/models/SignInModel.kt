/*
 * Moshi-generated adapters map the server's snake_case keys onto these fields, for example
 * membership_id onto membershipId. The token and the id sit inside results, and success sits
 * beside results at the top level.
 */
package com.cysavo.emas.emas.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Answer of member/login and member/migratelogin; absent keys decode as null.
 */
@JsonClass(generateAdapter = true)
data class SignInModel(
    @param:Json(name = "results")
    val results: Results? = null,
    @param:Json(name = "success")
    val success: Boolean? = null
) {
    @JsonClass(generateAdapter = true)
    data class Results(
        @param:Json(name = "token")
        val token: String? = null,
        @param:Json(name = "membership_id")
        val membershipId: String? = null
    )
}
