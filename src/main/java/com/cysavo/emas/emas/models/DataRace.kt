/*
 * Wraps a single string-to-string map held in the race property.
 */
package com.cysavo.emas.emas.models

data class DataRace(
    val race: Map<String,String>
)
