/*
 * Each call returns a fresh LiveData whose block runs on the IO dispatcher once the LiveData is
 * observed. The block hands its LiveDataScope to a request object, which emits the states the
 * screen receives. The view model itself holds no fields.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers

/**
 * The member's cars: add, update, delete, each on the IO dispatcher.
 */
class CarViewModel : ViewModel() {

    fun addNewCar(token: String, registrationNo: String, make: String, model: String) =
        liveData(Dispatchers.IO) { AddNewCarCoroutine(token, registrationNo, make, model)(this) }

    fun updateCarDetails(token: String, registrationNo: String, make: String, model: String) =
        liveData(Dispatchers.IO) { UpdateCarDetailsCoroutine(token, registrationNo, make, model)(this) }

    fun deleteVehicle(token: String, registrationNo: String) =
        liveData(Dispatchers.IO) { DeleteVehicleCoroutine(token, registrationNo)(this) }
}
