/*
 * Holds a login reply for Moshi to decode: access and refresh tokens, role names and username,
 * each null when absent.
 */
package com.cysavo.emas.emas.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data
class AuthModel(
    @Json(name = "accessToken")
    val accessToken: String? = null,
    @Json(name = "refreshToken")
    val refreshToken: String? = null,
    @Json(name = "roles")
    val roles: List<String>? = null,
    @Json(name = "username")
    val username: String? = null
)
