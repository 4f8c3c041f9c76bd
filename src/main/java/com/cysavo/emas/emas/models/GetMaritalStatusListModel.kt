package com.cysavo.emas.emas.models

//Data class for Marital status model
data class GetMaritalStatusListModel(
    val success: Boolean,
    val data: DataMaritalStatus
)
