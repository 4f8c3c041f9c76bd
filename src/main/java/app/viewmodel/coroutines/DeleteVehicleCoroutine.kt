/*
 * Deletes a vehicle by registration number and reports the result to a LiveData builder scope. It
 * emits LOADING, sends the token and registration number through the nested fetcher on the IO
 * dispatcher, then emits SUCCESS with the DeleteVehicleModel or ERROR with a message.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import app.utils.ViewUtils
import com.cysavo.emas.emas.models.DeleteVehicleModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteVehicleCoroutine(private val token: String, private val registrationNo: String) {


    suspend operator fun invoke(scope: LiveDataScope<ApiResponse<Any>>) {

        // status 3: loading
        scope.emit(ApiResponse(ResourceStatus.LOADING, null, null, null))

        try {

            // The map holds only the token and the registration number, which together select the
            // vehicle to delete.
            val fields = hashMapOf<String, String>()
            fields["token"] = token
            fields["registration_no"] = registrationNo

            val response = withContext(Dispatchers.IO) {
                DeleteVehicleFetcher(fields).invoke()
            }

            // status 1: success with data
            scope.emit(ApiResponse(ResourceStatus.SUCCESS, response, null, null))

        } catch (e: Exception) {

            // ViewUtils.getErrorMessage turns the exception into the message text.
            val error = ViewUtils.getErrorMessage(e)
            // status 2: error with message
            scope.emit(ApiResponse(ResourceStatus.ERROR, null, error, null))
        }


    }


    class DeleteVehicleFetcher(private val fields: MutableMap<String, String>) {

        suspend operator fun invoke(): DeleteVehicleModel {
            return ApiClient.endpoints.deleteVehicle(ApiClient.toJsonRequestBody(fields))
        }

    }

}
