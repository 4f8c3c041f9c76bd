package com.cysavo.emas.emas.models

//Data class for Gender list model
data class GetGenderListModel(
    val success: Boolean,
    val data: DataGender
)
