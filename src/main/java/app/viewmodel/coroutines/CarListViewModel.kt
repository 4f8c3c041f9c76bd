package app.viewmodel.coroutines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import com.cysavo.emas.emas.models.GetMakeModel
import kotlinx.coroutines.Dispatchers

/**
 * The master-data lists (car makes, country, gender, nationality, race, marital status,
 * membership category), each loaded on the IO dispatcher.
 */
class CarListViewModel : ViewModel() {

    // Car makes: loading, then the list or the failure's message.
    fun getCarMakes() = liveData(Dispatchers.IO) {
        emit(ApiResponse<GetMakeModel>(ResourceStatus.LOADING, null, null))
        try {
            emit(ApiResponse(ResourceStatus.SUCCESS, ApiClient.endpoints.getCarMake(), null))
        } catch (e: Exception) {
            emit(ApiResponse<GetMakeModel>(ResourceStatus.ERROR, null, e.localizedMessage))
        }
    }

    fun getCountryList() = liveData(Dispatchers.IO) { CountryListLoader(this) }

    fun getGenderList() = liveData(Dispatchers.IO) { GenderListLoader(this) }

    fun getNationalityList() = liveData(Dispatchers.IO) { NationalityListCoroutine()(this) }

    fun getRaceList() = liveData(Dispatchers.IO) { RaceListCoroutine()(this) }

    fun getMaritalStatusList() = liveData(Dispatchers.IO) { MaritalStatusListLoader(this) }

    fun getMembershipCategory() = liveData(Dispatchers.IO) { MembershipCategoryLoader(this) }

    // The member's cars.
    fun getCarList(token: String) = liveData(Dispatchers.IO) { GetCarListCoroutine(token)(this) }
}
