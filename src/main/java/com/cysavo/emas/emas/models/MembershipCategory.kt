/*
 * Wraps a non-null string-to-string category map, with no generated Moshi adapter.
 */
package com.cysavo.emas.emas.models

data class MembershipCategory(
    val membership_category: Map<String, String>
)
