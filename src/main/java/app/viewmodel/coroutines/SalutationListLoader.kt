/*
 * Emits LOADING, calls the salutation endpoint with no request body, then emits SUCCESS with the
 * list or ERROR with the exception's localized message.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus as Status
import com.cysavo.emas.emas.models.GetSalutationList

/**
 * Loads the salutation list on a live-data scope and emits it as a status-wrapped
 * [ApiResponse].
 */
internal object SalutationListLoader {

    suspend fun invoke(scope: LiveDataScope<ApiResponse<GetSalutationList>>) {
        scope.emit(ApiResponse(Status.LOADING, null, null, null))
        try {
            // No withContext switch is made here, so the call runs in the scope's own coroutine
            // context.
            val salutationList = ApiClient.endpoints.getSalutationList()
            scope.emit(ApiResponse(Status.SUCCESS, salutationList, null, null))
        } catch (e: Exception) {
            // The message comes straight from the exception and may be null, and no code is set.
            scope.emit(ApiResponse(Status.ERROR, null, e.localizedMessage, null))
        }
    }
}
