/*
 * Describes a JSON response with a success flag and a list of transaction records, decoded by
 * Moshi's generated adapters.
 */
package com.cysavo.emas.emas.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionListModel (

    @Json(name = "results")
    val results :List<Result?>? = null,

    @Json(name = "success")
    val success :Boolean? = null,

    val transactionListData :Result? = null
) {

    /**
     * Dates stay unparsed strings, and mode, term and type stay raw integer codes.
     */
    @JsonClass(generateAdapter = true)
    data class Result (

        @Json(name = "expiry_date")
        val expiryDate:String? = null,

        @Json(name = "payment_mode")
        val paymentMode:Int? = null,

        @Json(name = "receipt_number")
        val receiptNumber:String? = null,

        @Json(name = "start_date")
        val startDate:String? = null,

        @Json(name = "term")
        val term:Int? = null,

        @Json(name = "total_mount_withgst")
        val totalMountWithgst:Double? = null,

        @Json(name = "transaction_date")
        val transactionDate:String? = null,

        @Json(name = "transaction_type")
        val transactionType:Int? = null
    )
}
