/*
 * Updates one of two screens from API responses, chosen by the id given at construction: id 0
 * fills the car profile list, and any other id sets the membership card type. Each branch casts
 * the host and the extra value to the types it needs. It shows a loading view on LOADING, hides it
 * on ERROR or SUCCESS, and on SUCCESS copies the response data into the activity. The id, host and
 * extra must be passed in matching combinations, or the casts throw ClassCastException.
 */
package app.listener

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CarListAdapter
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import app.base.ActivityHost
import app.utils.ViewUtils
import app.launcher.PrefsAndAnalytics
import com.cysavo.emas.emas.MainApplication
import com.cysavo.emas.emas.models.GetMakeModel
import com.cysavo.emas.emas.models.GetMemberCategoryListModel
import com.cysavo.emas.emas.ui.CarProfileActivity
import com.cysavo.emas.emas.ui.MembershipCardActivity
import java.io.Serializable
import kotlin.jvm.internal.Ref

class MakeAndCategoryObserver: Observer<Any> {

    private val hostActivity: ActivityHost;
    private val extra: Serializable?;
    private val id: Int;

    constructor(host: ActivityHost, extra: Serializable?, id: Int){
        this.hostActivity = host;
        this.extra = extra;
        this.id = id;
    }

    override fun onChanged(value: Any) {

        when(this.id){
            0 -> {
                val activity: CarProfileActivity = hostActivity as CarProfileActivity;
                // The holder is a Ref.ObjectRef owned by the caller, so setting its element on
                // success hands the make map back to whoever built this observer.
                val carList: Ref.ObjectRef<Map<String, String>> = extra as Ref.ObjectRef<Map<String, String>>;
                var response = value as ApiResponse<*>;
                when(response.status){
                    ResourceStatus.LOADING -> {
                        ViewUtils.show(activity.binding.loadingView)
                    }
                    ResourceStatus.ERROR -> {
                        ViewUtils.hide(activity.binding.loadingView)
                        response.message?.let { ViewUtils.showMessage(activity, it) };
                    }
                    ResourceStatus.SUCCESS -> {
                        ViewUtils.hide(activity.binding.loadingView)
                        val makeModel: GetMakeModel? = response.data as GetMakeModel?;
                        val make = makeModel?.data?.make as MutableMap<String, String>
                        carList.element = make
                        // A new adapter is built on every success, with edit and delete callbacks
                        // bound to this activity. It is stored on the activity and then attached
                        // to the RecyclerView with a vertical LinearLayoutManager.
                        activity.carListAdapter = CarListAdapter(
                            make, OpenEditCarLambda(
                                activity
                            ), ShowDeleteDialogLambda(activity)
                        )
                        val contentView = activity.binding.contentView as RecyclerView
                        contentView.layoutManager = LinearLayoutManager(contentView.context)
                        contentView.adapter = activity.carListAdapter
                        // loadCarList is called only after the adapter and layout manager are in
                        // place.
                        activity.loadCarList();
                    }
                }
            }
            else -> {
                val activity: MembershipCardActivity = hostActivity as MembershipCardActivity;
                val membershipCategoryList: MutableList<String>?;
                val memberTypeList: MutableList<String>?;
                // Here extra is the card type id and may be null; a null id becomes the string
                // "null" in the comparison below.
                val cardTypeId: Int? = extra as Int?;
                var response = value as ApiResponse<*>;
                when(response.status){
                    ResourceStatus.LOADING -> {
                        ViewUtils.show(activity.binding.progressBar)
                    }
                    ResourceStatus.ERROR -> {
                        // Unlike the car branch, an error here only hides the progress bar and
                        // shows no message.
                        ViewUtils.hide(activity.binding.progressBar)
                    }
                    ResourceStatus.SUCCESS -> {
                        ViewUtils.hide(activity.binding.progressBar)
                        // Keys and values are read from the same map, so equal indexes pair a
                        // category key with its member type. For example, {"3": "gold"} with
                        // cardTypeId 3 gives selectedCardType "GOLD".
                        membershipCategoryList = (response.data as GetMemberCategoryListModel?)?.data?.membership_category?.keys?.toMutableList();
                        memberTypeList = (response.data as GetMemberCategoryListModel?)?.data?.membership_category?.values?.toMutableList();
                        if (membershipCategoryList != null) {
                            for (entry in membershipCategoryList?.withIndex()!!) {
                                // Map keys are unique, so at most one entry can match.
                                if (cardTypeId.toString() == entry.value){
                                    activity.selectedCardType =
                                        memberTypeList?.get(entry.index).toString().uppercase()
                                    activity.binding.cardType.text = activity.selectedCardType
                                    // The chosen type is also saved under "membership_card_type".
                                    PrefsAndAnalytics.putString(MainApplication.instance, "membership_card_type", activity.selectedCardType)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
