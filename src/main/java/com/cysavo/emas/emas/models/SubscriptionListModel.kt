/*
 * Describes a JSON response carrying a success flag and a list of per-membership consent flags for
 * contact channels, decoded through Moshi's generated adapters.
 */
package com.cysavo.emas.emas.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionListModel (

    @Json(name = "results")
    val results :List<Result?>? = null,

    @Json(name = "success")
    val success :Boolean? = null,

    val subscriptionListData :Result? = null
) {

    /**
     * Each flag stays null, not false, when its key is absent.
     */
    @JsonClass(generateAdapter = true)
    data class Result (

        @Json(name = "aa_connection_subscription")
        val aaConnectionSubscription:Boolean? = null,

        @Json(name = "allow_direct_mail")
        val allowDirectMail:Boolean? = null,

        @Json(name = "allow_email")
        val allowEmail:Boolean? = null,

        @Json(name = "allow_insurance")
        val allowInsurance:Boolean? = null,

        @Json(name = "allow_phone_call")
        val allowPhoneCall:Boolean? = null,

        @Json(name = "allow_sms")
        val allowSms:Boolean? = null,

        @Json(name = "membership_id")
        val membershipId:String? = null
    )
}
