/*
 * Opens a page in an embedded WebView, taking the address from the launching intent, with
 * JavaScript on. A WebViewClient hides the progress bar and copies the page title into the toolbar
 * whenever a load finishes. Permission requests from the page are denied, and a dialog explains
 * why.
 */
package com.cysavo.emas.emas.ui

import android.os.Bundle
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.adapters.ScreenClickListener
import app.listener.WebviewPermissionDialogListener
import com.aas.aaapp.R

/** Shows the web page given in the "url" extra inside the app. */
class WebviewActivity : AppCompatActivity() {

    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        findViewById<View>(R.id.img_back_click).setOnClickListener(ScreenClickListener(15, this))
        val progress = findViewById<View>(R.id.progressbar)
        webView = findViewById(R.id.wv_webview)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // This runs for every finished load, including links followed inside the view, so the
            // title tracks the current page. The progress bar is never shown again after the first
            // load.
            override fun onPageFinished(view: WebView, url: String) {
                progress.visibility = View.GONE
                findViewById<TextView>(R.id.txtToolbarTitle).text = view.title
            }
        }
        // A page asking for a device permission is refused, and the dialog points to the app's
        // settings (WebviewPermissionDialogListener).
        webView.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                // deny() answers the request at once, so the page gets none of the requested
                // resources whichever dialog button is pressed.
                request.deny()
                AlertDialog.Builder(this@WebviewActivity, R.style.CustomAlertDialog)
                    .setMessage(R.string.webview_permission)
                    .setNegativeButton(R.string.settings, WebviewPermissionDialogListener(this@WebviewActivity))
                    .setPositiveButton(R.string.ok, WebviewPermissionDialogListener(this@WebviewActivity))
                    .show()
            }
        }
        // orEmpty keeps loadUrl from receiving null when the extra is absent.
        webView.loadUrl(intent.getStringExtra("url").orEmpty())
    }
}
