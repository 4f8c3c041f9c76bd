/*
 * Updates a car's make and model for a registration number and reports progress to a LiveData
 * builder scope. It sends the same four fields as adding a car, runs the nested fetcher on the IO
 * dispatcher, and emits LOADING, then SUCCESS or ERROR.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import app.utils.ViewUtils
import com.cysavo.emas.emas.models.AddNewCarModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateCarDetailsCoroutine(private val token: String,
                         private val registrationNo: String,
                         private val make: String,
                         private val model: String) {


    suspend operator fun invoke(scope: LiveDataScope<ApiResponse<Any>>) {

        // status 3: loading
        scope.emit(ApiResponse(ResourceStatus.LOADING, null, null, null))

        try {

            // The keys match those of the add request; only the endpoint differs.
            val fields = hashMapOf<String, String>()
            fields["token"] = token
            fields["registration_no"] = registrationNo
            fields["make"] = make
            fields["model"] = model

            val updateCarDetailsModel = withContext(Dispatchers.IO) {
                UpdateCarDetailsFetcher(fields).invoke()
            }

            // status 1: success with data
            scope.emit(ApiResponse(ResourceStatus.SUCCESS, updateCarDetailsModel, null, null))

        } catch (e: Exception) {

            // ViewUtils.getErrorMessage builds the message text from the exception.
            val error = ViewUtils.getErrorMessage(e)
            // status 2: error with message
            scope.emit(ApiResponse(ResourceStatus.ERROR, null, error, null))

        }

    }


    class UpdateCarDetailsFetcher(private val fields: MutableMap<String, String>) {

        /**
         * The update endpoint's reply is parsed into AddNewCarModel, the same type the add request
         * returns.
         */
        suspend operator fun invoke(): AddNewCarModel {
            return ApiClient.endpoints.updateCarDetails(ApiClient.toJsonRequestBody(fields))
        }

    }

}
