/*
 * Loads the race list with no request parameters. It emits loading, then either success with the
 * GetRaceListModel or error.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus as ApiResponseStatus
import com.cysavo.emas.emas.models.GetRaceListModel

/**
 * Coroutine for load race list.
 */
class RaceListCoroutine {

    suspend operator fun invoke(liveDataScope: LiveDataScope<ApiResponse<GetRaceListModel>>) {
        liveDataScope.emit(ApiResponse(ApiResponseStatus.LOADING, null, null))
        try {
            // No withContext here, so the request runs on whatever dispatcher the LiveData scope
            // uses.
            val model = ApiClient.endpoints.getRaceList()
            liveDataScope.emit(ApiResponse(ApiResponseStatus.SUCCESS, model, null))

        } catch (throwable: Exception) {

            // The message is the raw localizedMessage, not ViewUtils.errorMessage, and may be
            // null.
            liveDataScope.emit(ApiResponse(ApiResponseStatus.ERROR, null, throwable.localizedMessage))
        }
    }
}
