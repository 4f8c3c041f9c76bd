/*
 * Describes the JSON body of a member-information login response for Moshi to parse: an object
 * with a success flag and a results array, each element holding one member's personal, address,
 * licence and membership fields. Every property is nullable with a null default, so keys absent
 * from the JSON leave the property null rather than failing the parse.
 */
package com.cysavo.emas.emas.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberInformationLoginModel(
    @Json(name = "results")
    val results: List<Result?>? = null,
    @Json(name = "success")
    val success: Boolean? = null
) {
    /**
     * One result entry. Properties typed Any? take whatever JSON value arrives: a string, a number
     * read as Double, a map, a list or null. Int properties reject numbers with a fraction, so 2.5
     * under gender fails the whole parse, while total_paid_term, a Float, accepts 2.5.
     */
    @JsonClass(generateAdapter = true)
    data class Result(
        @Json(name = "block_house_no")
        val blockHouseNo: String? = null,
        @Json(name = "building_name")
        val buildingName: Any? = null,
        @Json(name = "date_of_birth")
        val dateOfBirth: String? = null,
        @Json(name = "driver_license_2")
        val driverLicense2: Boolean? = null,
        @Json(name = "driver_license_2a")
        val driverLicense2a: Boolean? = null,
        @Json(name = "driver_license_2b")
        val driverLicense2b: Boolean? = null,
        @Json(name = "driver_license_3")
        val driverLicense3: Boolean? = null,
        @Json(name = "driver_license_3a")
        val driverLicense3a: Boolean? = null,
        @Json(name = "driver_license_4")
        val driverLicense4: Boolean? = null,
        @Json(name = "driver_license_4a")
        val driverLicense4a: Boolean? = null,
        @Json(name = "driver_license_4b")
        val driverLicense4b: Boolean? = null,
        @Json(name = "driver_license_5")
        val driverLicense5: Boolean? = null,
        @Json(name = "email_address")
        val emailAddress: String? = null,
        @Json(name = "floor_level")
        val floorLevel: String? = null,
        @Json(name = "full_name")
        val fullName: String? = null,
        @Json(name = "gender")
        val gender: Int? = null,
        @Json(name = "id_number")
        val idNumber: String? = null,
        @Json(name = "id_type")
        val idType: Int? = null,
        @Json(name = "marital_status")
        val maritalStatus: String? = null,
        @Json(name = "membership_id")
        val membershipId: String? = null,
        @Json(name = "mobile_phone")
        val mobilePhone: String? = null,
        @Json(name = "nationality")
        val nationality: Int? = null,
        @Json(name = "occupation")
        val occupation: Any? = null,
        @Json(name = "postal_code")
        val postalCode: String? = null,
        @Json(name = "race")
        val race: Int? = null,
        @Json(name = "salutation")
        val salutation: Int? = null,
        @Json(name = "street_name")
        val streetName: String? = null,
        @Json(name = "unit_no")
        val unitNo: String? = null,
        @Json(name = "expiry_date")
        val expiry_date:String? = null,
        @Json(name = "membership_category")
        val membership_category: Int? = null,
        @Json(name = "membership_status")
        val membership_status:Int? = null,
        @Json(name = "total_paid_term")
        val total_paid_term:Float? = null,
        @Json(name = "country")
        val country:Int? = null
    )
}
