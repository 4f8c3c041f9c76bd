/*
 * Wraps a single string-to-string map held in the marital_status property.
 */
package com.cysavo.emas.emas.models

data class DataMaritalStatus(
    val marital_status: Map<String,String>
)
