/*
 * Adds a car through the API and reports progress to a LiveData builder scope as ApiResponse
 * values. The outer invoke emits LOADING, builds the request fields, runs the nested fetcher on
 * the IO dispatcher, then emits SUCCESS with the AddNewCarModel or ERROR with a user-facing
 * message.
 */
package app.viewmodel.coroutines

import android.util.Log
import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import com.cysavo.emas.emas.models.AddNewCarModel
import com.cysavo.emas.emas.models.ServerErrorMsgModel
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class AddNewCarCoroutine(private val token: String,
                         private val registrationNo: String,
                         private val make: String,
                         private val model: String) {


    /**
     * Observers get LOADING first, then one of SUCCESS or ERROR, so a loading state can be cleared
     * either way.
     */
    suspend operator fun invoke(scope: LiveDataScope<ApiResponse<Any>>) {

        // status 3: loading
        scope.emit(ApiResponse(ResourceStatus.LOADING, null, null, null))

        try {

            // ApiClient.toJsonRequestBody turns this map into the request body, so these keys are
            // the field names the endpoint receives.
            val fields = hashMapOf<String, String>()
            fields["token"] = token
            fields["registration_no"] = registrationNo
            fields["make"] = make
            fields["model"] = model

            // The network call runs on Dispatchers.IO, and its result comes back to the caller's
            // context before it is emitted.
            val addNewCarModel = withContext(Dispatchers.IO) {
                AddNewCarFetcher(fields).invoke()
            }

            // status 1: success with data
            scope.emit(ApiResponse(ResourceStatus.SUCCESS, addNewCarModel, null, null))

        } catch (e: Exception) {

            Log.e("exception", "${e.localizedMessage}\n$e")

            val adapter = ApiClient.jsonMapper.adapter<ServerErrorMsgModel>(ServerErrorMsgModel::class.java)
            // Any exception thrown while reading or parsing the error body falls back to the
            // generic message, so nothing escapes the catch block.
            val error: String = try {
                when (e) {
                    is HttpException -> {
                        // The error body is read once; its error field becomes the message, and a
                        // missing field gives the generic text.
                        val errorBody = e.response()?.errorBody()?.string()
                        val model = adapter.fromJson(errorBody)
                        model?.error ?: "Something went wrong, try again later"
                    }
                    is UnknownHostException -> {
                        "No Internet Connection"
                    }
                    else -> {
                        "Something went wrong, try again later"
                    }
                }
            } catch (ex: Exception) {
                "Something went wrong, try again later"
            }

            // status 2: error with message
            scope.emit(ApiResponse(ResourceStatus.ERROR, null, error, null))
        }

    }


    class AddNewCarFetcher(private val fields: MutableMap<String, String>) {

        suspend operator fun invoke(): AddNewCarModel {
            return ApiClient.endpoints.addNewCar(ApiClient.toJsonRequestBody(fields))
        }

    }

}
