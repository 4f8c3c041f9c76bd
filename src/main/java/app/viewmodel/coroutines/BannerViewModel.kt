/*
 * Exposes the banner load as LiveData, with its block run on the IO dispatcher while observed.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers

/**
 * The home screen's e-card banners.
 */
class BannerViewModel : ViewModel() {

    /**
     * Each call builds a new LiveData and hands ECardBannerLoader the builder's scope, through
     * which values are emitted.
     */
    fun getECardBanners() = liveData(Dispatchers.IO) { ECardBannerLoader.invoke(this) }
}
