/*
 * Holds a gift list response for Moshi's generated adapters: a nullable list of entries plus a
 * success flag, with each entry also Parcelable for Android Bundles.
 */
package com.cysavo.emas.emas.models

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@JsonClass(generateAdapter = true)
data class GiftListModelNew(
    @Json(name = "results")
    val results: List<Result?>? = null,
    @Json(name = "success")
    val success: Boolean? = null,
    val giftListData: Result? = null
) {
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Result(
        @Json(name = "desciption")
        val desciption: String? = null,
        @Json(name = "descriptions")
        val descriptions: String? = null,
        @Json(name = "is_redeemed")
        val isRedeemed: Boolean? = null,
        @Json(name = "redemption_date")
        val redemptionDate: @RawValue Any? = null,
        @Json(name = "transaction_date")
        val transactionDate: String? = null,
        @Json(name = "valid_from")
        val validFrom: String? = null,
        @Json(name = "valid_till")
        val validTill: String? = null,
        @Json(name = "voucher_image")
        val voucherImage: String? = null,
        @Json(name = "voucher_image_id")
        val voucherImageId: String? = null
    ): Parcelable
}
