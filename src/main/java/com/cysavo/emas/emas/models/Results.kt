/*
 * Holds a single membership id string, which cannot be null.
 */
package com.cysavo.emas.emas.models

data class Results(
        val membership_id: String)
