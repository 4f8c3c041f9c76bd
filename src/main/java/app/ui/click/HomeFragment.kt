/*
 * Builds the home screen: a greeting and card label picked from the stored user type, a banner
 * carousel fed by BannerViewModel, a one-column menu of ten entries, and click handlers for the
 * header icons and the card label. Each menu tap first logs an analytics event, then opens
 * ResqmeServiceActivity or the entry's web address. The binding lives from onCreateView to
 * onDestroyView. firebaseAnalytics is created in onCreate, so it exists before any listener set up
 * in onCreateView can fire.
 */
package app.ui.click

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.ScreenClickListener
import app.emas.clicks.ViewClickHandler
import app.adapters.HomeMenuAdapter
import app.ui.binding.FragmentHomeBinding
import app.ui.observers.ResultObserver
import app.viewmodel.coroutines.BannerViewModel
import app.viewmodel.coroutines.SigninViewModel
import com.aas.aaapp.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.cysavo.emas.emas.MainApplication
import com.cysavo.emas.emas.models.HomeMenuModel
import com.cysavo.emas.emas.ui.resqme.ResqmeServiceActivity
import app.launcher.PrefsAndAnalytics
import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem
import app.utils.ViewUtils

class HomeFragment : Fragment() {

    @JvmField var binding: FragmentHomeBinding? = null
    private lateinit var homeMenuAdapter: HomeMenuAdapter
    /**
     * Both view models are scoped to this fragment and created lazily on first access.
     */
    private val userViewModel : SigninViewModel by viewModels()
    private val bannerViewModel : BannerViewModel by viewModels()
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHomeBinding.inflate(inflater, container,false)
        // Tied to the view's lifecycle, so the observer is dropped when the view is destroyed and
        // each recreated view registers its own.
        bannerViewModel.getECardBanners().observe(viewLifecycleOwner, ResultObserver(6, this))
        // This is a substring match on the stored type. A missing key yields the empty default and
        // so the guest branch, while any value containing Normal User gets the member greeting.
        if(MainApplication.PreferenceHolder.getPreferences().getString("sign_in_user_type","")!!
            .contains("Normal User")){
            binding?.txtHomeLoginUsername?.text = "Hi,"+userViewModel.getMemberInformation()?.fullName
            binding?.txtHomeMembercard?.text = getString(R.string.membership_card)
        }else{
            binding?.txtHomeLoginUsername?.text = "Hi, Guest"
            binding?.txtHomeMembercard?.text = getString(R.string.sign_up_aa_user)
        }

        // Menu order here is the order on screen. Every entry but ResQMe gets a section address
        // followed by member_token= and the stored login_web value, so with nothing stored the
        // token is empty.
        val menuItems = mutableListOf<HomeMenuModel>()
        menuItems.add(HomeMenuModel(R.drawable.ic_home_resqme,"ResQMe",""))
        // weburl is reassigned for each entry, but each HomeMenuModel keeps the string it was
        // given, so reuse does not change earlier entries.
        var weburl :String = "https://www.club.example/membership-benefits?&member_token=" +MainApplication.PreferenceHolder.getPreferences().getString("login_web", "")
        menuItems.add(HomeMenuModel(R.drawable.ic_home_membership_benefit,"Membership\nBenefits",weburl))
        weburl="https://www.club.example/idp-carnet?member_token="+MainApplication.PreferenceHolder.getPreferences().getString("login_web", "")
        menuItems.add(HomeMenuModel(R.drawable.ic_home_idp,"IDP / Carnet",weburl))
        weburl="https://www.club.example/insurance?member_token="+MainApplication.PreferenceHolder.getPreferences().getString("login_web", "")
        menuItems.add(HomeMenuModel(R.drawable.ic_home_insurance,"Insurance",weburl))
        weburl="https://www.club.example/motoring-services?member_token="+MainApplication.PreferenceHolder.getPreferences().getString("login_web", "")
        menuItems.add(HomeMenuModel(R.drawable.ic_home_motor_service,"Motoring Services",weburl))
        weburl="https://www.club.example/shop?member_token="+MainApplication.PreferenceHolder.getPreferences().getString("login_web", "")
        menuItems.add(HomeMenuModel(R.drawable.ic_home_aa_shop,"AA Shop",weburl))
        weburl="https://www.club.example/motoring-info?member_token="+MainApplication.PreferenceHolder.getPreferences().getString("login_web", "")

        menuItems.add(HomeMenuModel(R.drawable.ic_home_motor_info,"Motoring Info",weburl))
        weburl="https://www.club.example/events-activities?member_token="+MainApplication.PreferenceHolder.getPreferences().getString("login_web", "")
        menuItems.add(HomeMenuModel(R.drawable.ic_home_events,"Events & Activities",weburl))
        weburl="https://www.club.example/autoventure?member_token="+MainApplication.PreferenceHolder.getPreferences().getString("login_web", "")
        menuItems.add(HomeMenuModel(R.drawable.ic_home_autoventure,"Autoventure",weburl))
        weburl="https://www.club.example/recreational-facilities?member_token="+MainApplication.PreferenceHolder.getPreferences().getString("login_web", "")
        menuItems.add(HomeMenuModel(R.drawable.ic_home_rec_facilities,"Recreational\nFacilities",weburl))

        // The when matches the display text exactly, embedded newlines included, and logs it with
        // a space in place of each newline, e.g. Membership\nBenefits is logged as Membership
        // Benefits. Text not listed logs nothing. Renaming an entry means updating the list above,
        // this when and the ResQMe check below.
        homeMenuAdapter = HomeMenuAdapter { menuItem ->
            when (menuItem.text) {
                "ResQMe" -> PrefsAndAnalytics.logEvent(firebaseAnalytics, "ResQMe")
                "Membership\nBenefits" -> PrefsAndAnalytics.logEvent(firebaseAnalytics, "Membership Benefits")
                "IDP / Carnet" -> PrefsAndAnalytics.logEvent(firebaseAnalytics, "IDP / Carnet")
                "Insurance" -> PrefsAndAnalytics.logEvent(firebaseAnalytics, "Insurance")
                "Motoring Services" -> PrefsAndAnalytics.logEvent(firebaseAnalytics, "Motoring Services")
                "AA Shop" -> PrefsAndAnalytics.logEvent(firebaseAnalytics, "AA Shop")
                "Motoring Info" -> PrefsAndAnalytics.logEvent(firebaseAnalytics, "Motoring Info")
                "Events & Activities" -> PrefsAndAnalytics.logEvent(firebaseAnalytics, "Events & Activities")
                "Autoventure" -> PrefsAndAnalytics.logEvent(firebaseAnalytics, "Autoventure")
                "Recreational\nFacilities" -> PrefsAndAnalytics.logEvent(firebaseAnalytics, "Recreational Facilities")
            }
            // ResQMe is matched before the URL check because its URL is empty; any other entry
            // with an empty URL does nothing after logging.
            if(menuItem.text == "ResQMe"){
                //open the resqme rescue service screen
                val intent = Intent(requireActivity(), ResqmeServiceActivity::class.java)
                startActivity(intent)
            }else{
                if( menuItem.webUrl.isNotEmpty()){
                    ViewUtils.openWebUrl(requireActivity(), menuItem.webUrl)
                }
            }
        }
        // A span count of 1 gives a single column, so the grid lays out as a vertical list.
        binding?.rvHomeMenu?.layoutManager = GridLayoutManager(binding?.rvHomeMenu?.context,1)
        binding?.rvHomeMenu?.adapter = homeMenuAdapter
        homeMenuAdapter.items = menuItems
        binding?.sliderHomeBanners?.let {
            // Registers the view's lifecycle, not the fragment's, so the carousel follows the view
            // when it is torn down.
            binding?.sliderHomeBanners?.registerLifecycle(viewLifecycleOwner.lifecycle)
            // The banners are drawn by HomeBannerBinder; a tap opens the banner's link.
            binding?.sliderHomeBanners?.carouselListener = object : CarouselListener by HomeBannerBinder() {
                override fun onClick(position: Int, carouselItem: CarouselItem) {
                    // The item's caption serves as the address to open.
                    val urlString=carouselItem.caption.toString()
                    ViewUtils.openWebUrl(requireActivity(), urlString)
                }
            }
            // Clips the carousel's drawing to its outline, such as a rounded background.
            binding?.sliderHomeBanners?.setClipToOutline(true)
        }
        with(binding){
            // binding was assigned at the start of this method, so root is non-null here.
            with(this?.root!!){
                findViewById<ImageView>(R.id.img_home_notification).setOnClickListener(ScreenActionClickListener(this@HomeFragment, 0))
                // The hotline (ScreenClickListener case 3 dials it).
                findViewById<ImageView>(R.id.img_home_search).setOnClickListener(ScreenClickListener(3, this@HomeFragment))
            }
            // The tap is logged before ViewClickHandler decides where to go.
            this?.txtHomeMembercard?.setOnClickListener {
                PrefsAndAnalytics.logEvent(firebaseAnalytics, "Home Membership Card")
                // Membership card for a member, the join page for anyone else.
                ViewClickHandler(1, this@HomeFragment).onClick(it)
            }
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy while the fragment itself may live
        // on; later binding?. calls then do nothing.
        binding = null
    }
}
