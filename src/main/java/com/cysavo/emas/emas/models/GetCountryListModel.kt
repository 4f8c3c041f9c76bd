package com.cysavo.emas.emas.models

//Data class for Country list model
data class GetCountryListModel(
    val success: Boolean,
    val data: DataCountry
)
