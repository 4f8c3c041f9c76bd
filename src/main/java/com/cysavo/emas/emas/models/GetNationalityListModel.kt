package com.cysavo.emas.emas.models

//Data class for Nationality list model
data class GetNationalityListModel(
    val success: Boolean,
    val data: DataNationality
)
