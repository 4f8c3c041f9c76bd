package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus as Status
import app.utils.ViewUtils
import com.cysavo.emas.emas.models.ECardBannerModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the e-card banner list on a live-data scope and emits it as a status-wrapped
 * [ApiResponse] whose payload is [ECardBannerModel].
 *
 * No loading state is emitted before the request.
 */
internal object ECardBannerLoader {

    suspend fun invoke(scope: LiveDataScope<ApiResponse<ECardBannerModel>>) {
        try {
            val model = withContext(Dispatchers.IO) {
                // This goes through workshopEndpoints, not the endpoints used by the other
                // loaders.
                ApiClient.workshopEndpoints.getECardBannerList()
            }
            // With no LOADING emit first, observers see nothing until this SUCCESS or the ERROR
            // below.
            scope.emit(ApiResponse(Status.SUCCESS, model, null, null))
        } catch (e: Exception) {
            scope.emit(ApiResponse(Status.ERROR, null, ViewUtils.getErrorMessage(e), null))
        }
    }
}
