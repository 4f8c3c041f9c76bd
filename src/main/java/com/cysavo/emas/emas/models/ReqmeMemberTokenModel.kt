/*
 * Maps a JSON response carrying a token and user details into nested Kotlin classes, parsed by
 * Moshi through generated adapters. The outer model wraps one data object holding the token and a
 * user details object, which in turn holds an avatar and a list of roles. Every property is
 * nullable with a null default, so a missing key leaves it null instead of failing the parse.
 */
package com.cysavo.emas.emas.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReqmeMemberTokenModel(
    @Json(name = "data")
    val data: Data? = null
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "token")
        val token: String? = null,
        @Json(name = "user_details")
        val userDetails: UserDetails? = null
    ) {
        /**
         * Properties typed Any? keep whatever JSON value arrives: Moshi yields a String, a Double
         * for any number, a Map, a List or null, so callers must check the type.
         */
        @JsonClass(generateAdapter = true)
        data class UserDetails(
            @Json(name = "avatar")
            val avatar: Avatar? = null,
            @Json(name = "device_id")
            val deviceId: Any? = null,
            @Json(name = "email")
            val email: Any? = null,
            @Json(name = "first_name")
            val firstName: String? = null,
            @Json(name = "id")
            val id: Int? = null,
            @Json(name = "last_name")
            val lastName: String? = null,
            @Json(name = "membership_id")
            val membershipId: Any? = null,
            @Json(name = "membership_status")
            val membershipStatus: Int? = null,
            @Json(name = "mobile_number")
            val mobileNumber: Any? = null,
            @Json(name = "roles")
            val roles: List<Role?>? = null,
            @Json(name = "status")
            val status: Int? = null,
            @Json(name = "status_name")
            val statusName: Any? = null,
            @Json(name = "username")
            val username: String? = null
        ) {
            @JsonClass(generateAdapter = true)
            data class Avatar(
                @Json(name = "medium")
                val medium: String? = null,
                @Json(name = "small")
                val small: String? = null
            )

            @JsonClass(generateAdapter = true)
            data class Role(
                @Json(name = "id")
                val id: Int? = null,
                @Json(name = "role_title")
                val roleTitle: String? = null
            )
        }
    }
}
