/*
 * Declares the Retrofit service for the app's backend. Each suspend method maps to one relative
 * path under the client's base URL. Retrofit turns a call into an HTTP request, suspends until the
 * response arrives and decodes the body into the stated model type. Most calls take a prebuilt
 * RequestBody that the caller must fill with the JSON the server expects. The master-data lookups
 * are bodyless GETs, and the two single-sign-on calls send form fields instead. A non-2xx
 * response, a network failure or a body that cannot be decoded is thrown from the suspend call
 * rather than returned, so callers need their own error handling around these calls.
 */
package com.cysavo.emas.emas.network

import com.cysavo.emas.emas.models.ActivityListModel
import com.cysavo.emas.emas.models.AddNewCarModel
import com.cysavo.emas.emas.models.AuthModel
import com.cysavo.emas.emas.models.CarListModel
import com.cysavo.emas.emas.models.ChangePasswordModel
import com.cysavo.emas.emas.models.CreatePasswordModel
import com.cysavo.emas.emas.models.DeleteVehicleModel
import com.cysavo.emas.emas.models.DirectoryListModel
import com.cysavo.emas.emas.models.ECardBannerModel
import com.cysavo.emas.emas.models.GetCountryListModel
import com.cysavo.emas.emas.models.GetForgotPasswordOtp
import com.cysavo.emas.emas.models.GetGenderListModel
import com.cysavo.emas.emas.models.GetMakeModel
import com.cysavo.emas.emas.models.GetMaritalStatusListModel
import com.cysavo.emas.emas.models.GetMemberCategoryListModel
import com.cysavo.emas.emas.models.GetNationalityListModel
import com.cysavo.emas.emas.models.GetRaceListModel
import com.cysavo.emas.emas.models.GetSalutationList
import com.cysavo.emas.emas.models.GiftListModelNew
import com.cysavo.emas.emas.models.MemberECardModel
import com.cysavo.emas.emas.models.MemberExpiringModel
import com.cysavo.emas.emas.models.MemberIdModel
import com.cysavo.emas.emas.models.MemberInformationLoginModel
import com.cysavo.emas.emas.models.ReqmeMemberTokenModel
import com.cysavo.emas.emas.models.SignInModel
import com.cysavo.emas.emas.models.SingleSignOnModel
import com.cysavo.emas.emas.models.SubscriptionListModel
import com.cysavo.emas.emas.models.TransactionListModel
import com.cysavo.emas.emas.models.ValidateOtpModel
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Retrofit builds the implementation at runtime from these annotations, so changing a path, HTTP
 * method or header here changes what is sent for every caller.
 */
interface Endpoints {

    /**
     * Unlike the JSON calls below, no Content-Type is declared here, so the request goes out with
     * whatever media type the caller gave the RequestBody.
     */
    @POST("auth")
    suspend fun authUser(@Body request: RequestBody): AuthModel

    @Headers("Content-Type:application/json")
    @GET("masterdata/gender")
    suspend fun getGenderList(): GetGenderListModel

    @Headers("Content-Type:application/json")
    @POST("member/login")
    suspend fun memberLogin(@Body request: RequestBody): SignInModel

    /**
     * This takes the same request and response shapes as memberLogin but uses a separate server
     * route; the caller decides which login flow applies.
     */
    @Headers("Content-Type:application/json")
    @POST("member/migratelogin")
    suspend fun existingMemberLogin(@Body request: RequestBody): SignInModel

    /**
     * The reply is read into the same model type as the two password-recovery calls below.
     */
    @Headers("Content-Type:application/json")
    @POST("member/resetpassword")
    suspend fun submitPasswordReset(@Body request: RequestBody): GetForgotPasswordOtp

    /**
     * This and getForgotPasswordOtpFromMemberId post to the same member/passwordrecovery route and
     * differ only in their Kotlin name, so the server's handling depends entirely on the body
     * fields the caller supplies.
     */
    @Headers("Content-Type:application/json")
    @POST("member/passwordrecovery")
    suspend fun getForgotPasswordOtp(@Body request: RequestBody): GetForgotPasswordOtp

    @Headers("Content-Type:application/json")
    @POST("member/passwordrecovery")
    suspend fun getForgotPasswordOtpFromMemberId(@Body request: RequestBody): GetForgotPasswordOtp

    @Headers("Content-Type:application/json")
    @POST("member/validatesmsotp")
    suspend fun validateOtp(@Body request: RequestBody): ValidateOtpModel

    @Headers("Content-Type:application/json")
    @POST("member/createpassword")
    suspend fun createPassword(@Body request: RequestBody): CreatePasswordModel

    @Headers("Content-Type:application/json")
    @POST("member/changepassword")
    suspend fun changePassword(@Body request: RequestBody): ChangePasswordModel

    @Headers("Content-Type:application/json")
    @POST("member/get")
    suspend fun getMemberProfile(@Body request: RequestBody): MemberInformationLoginModel

    /**
     * The update reuses the profile model from member/get as its response type, so the reply to an
     * update is read with the same fields as a fetch.
     */
    @Headers("Content-Type:application/json")
    @POST("member/update")
    suspend fun updateMemberProfile(@Body request: RequestBody): MemberInformationLoginModel

    @Headers("Content-Type:application/json")
    @POST("member/getexpiring")
    suspend fun getMemberExpiring(@Body request: RequestBody): MemberExpiringModel

    @Headers("Content-Type:application/json")
    @POST("vehicle/get")
    suspend fun getCarList(@Body request: RequestBody): CarListModel

    @Headers("Content-Type:application/json")
    @POST("vehicle/set")
    suspend fun addNewCar(@Body request: RequestBody): AddNewCarModel

    /**
     * The update shares AddNewCarModel with vehicle/set, so adding and editing a car decode the
     * same reply shape.
     */
    @Headers("Content-Type:application/json")
    @POST("vehicle/update")
    suspend fun updateCarDetails(@Body request: RequestBody): AddNewCarModel

    @Headers("Content-Type:application/json")
    @GET("masterdata/make")
    suspend fun getCarMake(): GetMakeModel

    @Headers("Content-Type:application/json")
    @POST("vehicle/delete")
    suspend fun deleteVehicle(@Body request: RequestBody): DeleteVehicleModel

    @Headers("Content-Type:application/json")
    @GET("masterdata/country")
    suspend fun getCountryList(): GetCountryListModel

    @Headers("Content-Type:application/json")
    @GET("masterdata/salutation")
    suspend fun getSalutationList(): GetSalutationList

    @Headers("Content-Type:application/json")
    @GET("masterdata/nationality")
    suspend fun getNationalityList(): GetNationalityListModel

    @Headers("Content-Type:application/json")
    @GET("masterdata/race")
    suspend fun getRaceList(): GetRaceListModel

    @Headers("Content-Type:application/json")
    @GET("masterdata/marital_status")
    suspend fun getMaritalStatusList(): GetMaritalStatusListModel

    @Headers("Content-Type:application/json")
    @GET("masterdata/membership_category")
    suspend fun getMembershipCategory() : GetMemberCategoryListModel

    @Headers("Content-Type:application/json")
    @POST("member/ecard")
    suspend fun getMembershipECard(@Body request: RequestBody): MemberECardModel

    @Headers("Content-Type:application/json")
    @POST("member/confirmmobile")
    suspend fun verifyNewMemberMobile(@Body request: RequestBody): MemberIdModel

    @Headers("Content-Type:application/json")
    @POST("member/subscription/get")
    suspend fun getSubscriptionList(@Body request: RequestBody): SubscriptionListModel

    /**
     * The update is decoded into the same model as the subscription fetch above.
     */
    @Headers("Content-Type:application/json")
    @POST("member/subscription/update")
    suspend fun updateSubscriptionList(@Body request: RequestBody): SubscriptionListModel

    @Headers("Content-Type:application/json")
    @POST("vouchers/get")
    suspend fun getGiftList(@Body request: RequestBody): GiftListModelNew

    @Headers("Content-Type:application/json")
    @POST("billing/get")
    suspend fun getTransactionList(@Body request: RequestBody): TransactionListModel

    /**
     * This posts to a top-level login path, not member/login, and decodes into its own token
     * model, so it is a separate flow from memberLogin.
     */
    @Headers("Content-Type:application/json")
    @POST("login")
    suspend fun resqmeMemberLoginToken(@Body request: RequestBody): ReqmeMemberTokenModel

    @FormUrlEncoded
    @POST("single_signon")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun singleSignOn(
        @Field("member_id") memberId: String?,
        @Field("password") password: String?
    ): SingleSignOnModel

    /**
     * Logout sends only the token, and its reply is read into the same model as singleSignOn.
     */
    @FormUrlEncoded
    @POST("single_signon/logout")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun singleSignOnLogout(@Field("member_token") memberToken : String?) : SingleSignOnModel

    /**
     * The response is decoded as a single ActivityListModelItem, not as a list, so the body must
     * match that item's shape.
     */
    @GET("activities")
    suspend fun getActivity(): ActivityListModel.ActivityListModelItem

    @GET("ecard_banner_list")
    suspend fun getECardBannerList(): ECardBannerModel

    @GET("workshops")
    suspend fun getDirectory(): DirectoryListModel

}
