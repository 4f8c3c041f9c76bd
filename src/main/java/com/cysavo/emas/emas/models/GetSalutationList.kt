package com.cysavo.emas.emas.models

  //Data class for Salutation list model
data class GetSalutationList(
    val success: Boolean,
    val data: DataSalutation
)
