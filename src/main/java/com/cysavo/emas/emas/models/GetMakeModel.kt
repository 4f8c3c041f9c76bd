package com.cysavo.emas.emas.models

//Data class for Make model
data class GetMakeModel(
    val success: Boolean,
    val data: Data
)
