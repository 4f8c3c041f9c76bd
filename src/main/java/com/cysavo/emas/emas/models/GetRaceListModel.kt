package com.cysavo.emas.emas.models

//Data class for Race list model

data class GetRaceListModel(
    val success: Boolean,
    val data: DataRace
)
