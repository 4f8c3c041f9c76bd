package com.cysavo.emas.emas.models

// Data class for Member category list model
data class GetMemberCategoryListModel(
    val success: Boolean,
    val data: MembershipCategory
)
