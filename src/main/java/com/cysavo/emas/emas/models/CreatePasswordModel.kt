/*
 * Unlike its neighbours, both fields are non-null with no defaults.
 */
package com.cysavo.emas.emas.models

data class CreatePasswordModel(
    val results: Results,
    val success: Boolean

)
