/*
 * Fetches the membership categories and emits them to a LiveDataScope, after first emitting a
 * loading state.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import com.cysavo.emas.emas.models.GetMemberCategoryListModel

object MembershipCategoryLoader {
    suspend operator fun invoke(collector: LiveDataScope<ApiResponse<GetMemberCategoryListModel>>){

        // Status codes: 3 loading, 1 success, 2 error
        collector.emit(ApiResponse(ResourceStatus.LOADING, null, null, null))

        try {
            // If this throws an Exception, the success emit is skipped and the failure is reported
            // through the error state with its localized message.
            val data = ApiClient.endpoints.getMembershipCategory()
            collector.emit(ApiResponse(ResourceStatus.SUCCESS, data, null, null))
        } catch (exception:Exception){
            collector.emit(ApiResponse(ResourceStatus.ERROR, null, exception.localizedMessage, null))
        }
    }
}
