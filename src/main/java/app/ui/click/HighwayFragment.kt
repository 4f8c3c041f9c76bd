/*
 * Shows a web page inside the fragment under a toolbar that has a title and a back button.
 * onCreateView inflates the binding, sets the toolbar, installs HighwayWebViewClient and starts
 * the load. The client's callbacks read the binding field to hide the icon and show the WebView
 * each time a page finishes. The same client keeps followed links inside this WebView.
 */
package app.ui.click

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.adapters.ScreenClickListener
import com.aas.aaapp.R
import app.ui.binding.HighwayBinding
import app.ui.binding.ToolbarSigninBinding
import app.utils.ViewUtils

class HighwayFragment : Fragment() {

    /**
     * Kept in a field because HighwayWebViewClient reads it from its callbacks after onCreateView
     * has returned.
     */
    private var binding: HighwayBinding? = null
    private var toolbarBinding: ToolbarSigninBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding =HighwayBinding.inflate(inflater, container)
        toolbarBinding = binding!!.toolbar as ToolbarSigninBinding
        val toolbarTitle = toolbarBinding!!.titleText
        toolbarTitle.setText(requireContext().resources.getText(R.string.highway))
        val backButton = toolbarBinding!!.content
        // Back returns to Home (ScreenClickListener case 2).
        backButton.setOnClickListener(ScreenClickListener(2, this))
        val wvHighway = binding!!.webView as WebView
        // Installed before loadUrl so that the first page's completion reaches onPageFinished.
        wvHighway.webViewClient = HighwayWebViewClient()
        wvHighway.loadUrl("https://roadinfo.example/")
        wvHighway.settings.javaScriptEnabled = true
        wvHighway.settings.setSupportZoom(true)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

        /**
         * Declared inner so its callbacks can reach the fragment's binding.
         */
        inner class HighwayWebViewClient : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Runs after every finished page, not only the first, so the icon is hidden and
                // the WebView shown again on each navigation.
                ViewUtils.hide(binding!!.icon)
                ViewUtils.show(binding!!.webView)

            }

            /**
             * Each requested URL is loaded in this same WebView, so links stay inside the
             * fragment. Returning true keeps the WebView from loading it a second time.
             */
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
        }

    private var viewCache = LinkedHashMap<Any, Any>()

}
