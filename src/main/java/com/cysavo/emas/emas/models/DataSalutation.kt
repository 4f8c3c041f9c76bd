/*
 * Wraps a single string-to-string map held in the salutation property.
 */
package com.cysavo.emas.emas.models

data class DataSalutation(
    val salutation: Map<String,String>
)
