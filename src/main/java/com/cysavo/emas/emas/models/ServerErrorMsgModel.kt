package com.cysavo.emas.emas.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of a failed server answer; its "error" field is the text shown to the user.
 */
@JsonClass(generateAdapter = true)
data class ServerErrorMsgModel(
    @param:Json(name = "error")
    val error: String? = null
)
