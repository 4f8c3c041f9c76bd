package com.cysavo.emas.emas.models

import com.squareup.moshi.JsonClass

/**
 * Answer of the website's single_signon and single_signon/logout.
 */
@JsonClass(generateAdapter = true)
data class SingleSignOnModel(
    val success: Boolean? = null,
    val code: Int? = null,
    val member_token: String? = null
)
