package app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.api.network.ApiClient
import com.cysavo.emas.emas.models.ServerErrorMsgModel
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * View, message and network helpers shared by the screens, and the texts shown for failed calls.
 * The forms taking a ViewUtils first are the ones the Java callers use.
 */
object ViewUtils {

    // Letters and digits counted in the member's short NRIC code, and the character last read.
    @JvmField
    var letterCount = 0

    @JvmField
    var digitCount = 0

    @JvmField
    var currentChar = ' '

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun showView(view: View) = show(view)

    @JvmStatic
    fun hideView(view: View) = hide(view)

    @JvmStatic
    fun disable(view: View) {
        view.isEnabled = false
    }

    // A new countdown hides the resend link until the timer shows it again.
    @JvmStatic
    fun applyResendStyle(view: TextView) = hide(view)

    @JvmStatic
    fun showProgress(view: View) = show(view)

    @JvmStatic
    fun hideProgress(view: View) = hide(view)

    // Shows the first progress bar in the activity's content.
    @JvmStatic
    fun showProgress(activity: Activity) {
        findProgressBar(activity.findViewById(android.R.id.content))?.let { show(it) }
    }

    @JvmStatic
    fun showLoader(activity: Activity) = showProgress(activity)

    private fun findProgressBar(view: View?): ProgressBar? = when (view) {
        is ProgressBar -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findProgressBar(view.getChildAt(it)) }
        else -> null
    }

    @JvmStatic
    fun showMessage(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun showMessage(utils: ViewUtils, context: Context, msg: String) = showMessage(context, msg)

    @JvmStatic
    fun showToast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(utils: ViewUtils, context: Context, msg: String) = showToast(context, msg)

    @JvmStatic
    fun showError(context: Context, msg: String) {
        AlertDialog.Builder(context).setMessage(msg).setPositiveButton(android.R.string.ok, null).show()
    }

    @JvmStatic
    fun showError(utils: ViewUtils, context: Context, msg: String) = showError(context, msg)

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isOnline(context: Context) = isNetworkAvailable(context)

    @JvmStatic
    fun setStatusBarColor(activity: Activity, colorRes: Int) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }

    @JvmStatic
    fun applyStatusBarColor(activity: Activity, colorRes: Int) = setStatusBarColor(activity, colorRes)

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    @JvmStatic
    fun openWebUrl(activity: Activity, url: String) = openUrl(activity, url)

    // The forgot-password screen's other way: the members site's password reset page in the
    // browser. The code names no address for it; this is the members site (the join page's host).
    @JvmStatic
    fun openResetPassword(activity: Activity) = openUrl(activity, "https://www.members.example/reset-password")

    // Kilometres between two points; null when a coordinate is missing.
    @JvmStatic
    fun calculateDistance(lat1: Double?, lng1: Double?, lat2: Double?, lng2: Double?): Double? {
        if (lat1 == null || lng1 == null || lat2 == null || lng2 == null) return null
        val results = FloatArray(1)
        Location.distanceBetween(lat1, lng1, lat2, lng2, results)
        return results[0] / 1000.0
    }

    /**
     * Message and HTTP code (as text, e.g. "429") for a failed call: the "error" field of the
     * server's error body, "No Internet Connection" when the host cannot be found, else a generic
     * text. The code is null unless the server answered.
     */
    @JvmStatic
    fun getErrorMessageAndCode(e: Exception): Pair<String?, String?> {
        val code = (e as? HttpException)?.code()?.toString()
        val message = try {
            when (e) {
                is HttpException -> ApiClient.jsonMapper.adapter(ServerErrorMsgModel::class.java)
                    .fromJson(e.response()?.errorBody()?.string().orEmpty())?.error ?: GENERIC_ERROR
                is UnknownHostException -> "No Internet Connection"
                else -> GENERIC_ERROR
            }
        } catch (ex: Exception) {
            GENERIC_ERROR
        }
        return Pair(message, code)
    }

    @JvmStatic
    fun getErrorMessage(e: Exception): String? = getErrorMessageAndCode(e).first

    @JvmStatic
    fun errorMessage(e: Exception) = getErrorMessage(e)

    @JvmStatic
    fun parseSignInError(e: Exception) = getErrorMessage(e)

    @JvmStatic
    fun parseOtpError(e: Exception) = getErrorMessage(e)

    @JvmStatic
    fun parseMobileVerificationError(e: Exception) = getErrorMessageAndCode(e)

    private const val GENERIC_ERROR = "Something went wrong, try again later"
}
