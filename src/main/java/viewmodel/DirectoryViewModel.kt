/*
 * Hands DirectoryLoader the scope of a LiveData whose block runs on the IO dispatcher.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.viewmodel.coroutines.DirectoryLoader
import kotlinx.coroutines.Dispatchers

/**
 * The workshop directory.
 */
class DirectoryViewModel : ViewModel() {

    /**
     * Each call returns a separate LiveData.
     */
    fun fetchDirectory() = liveData(Dispatchers.IO) { DirectoryLoader(this) }
}
