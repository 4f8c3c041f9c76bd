/*
 * Loads the car list for a token and emits LOADING, then SUCCESS with the CarListModel or ERROR.
 * The nested fetcher makes the single endpoint call on the IO dispatcher.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import com.cysavo.emas.emas.models.CarListModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCarListCoroutine(private val token: String) {


    suspend operator fun invoke(scope: LiveDataScope<ApiResponse<Any>>) {

        // status 3: loading
        scope.emit(ApiResponse(ResourceStatus.LOADING, null, null, null))

        // On failure, e.localizedMessage is passed straight through, and it can be null, so an
        // ERROR value may carry no message at all.
        try {

            val fields = hashMapOf<String, String>()
            fields["token"] = token

            val carListModel = withContext(Dispatchers.IO) {
                GetCarListFetcher(fields).invoke()
            }

            // status 1: success with data
            scope.emit(ApiResponse(ResourceStatus.SUCCESS, carListModel, null, null))

        } catch (e: Exception) {

            // status 2: error with message
            scope.emit(ApiResponse(ResourceStatus.ERROR, null, e.localizedMessage, null))
        }


    }


    class GetCarListFetcher(private val fields: MutableMap<String, String>) {

        suspend operator fun invoke(): CarListModel {
            return ApiClient.endpoints.getCarList(ApiClient.toJsonRequestBody(fields))
        }

    }

}
