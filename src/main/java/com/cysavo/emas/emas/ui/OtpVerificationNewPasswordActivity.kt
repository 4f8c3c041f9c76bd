/*
 * Runs the screen where the user types a six-digit one-time code sent to a mobile number, as part
 * of setting a new password. onCreate binds the layout's views by hand, wires the six digit fields
 * and buttons to listener objects that receive this activity, and starts a four-minute countdown.
 * onResume then requests a code through SigninViewModel, but only when
 * MainApplication.otpRequestPending is set. The countdown owns the screen state: while it runs,
 * the fields and verify button are enabled and the resend link appears after a minute, and on
 * finish it disables and clears them. countDownTimer holds the one live timer, so cancelTimer must
 * run before a new timer is made and again when the screen goes away.
 */
package com.cysavo.emas.emas.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings

import app.base.ActivityHost
import app.emas.clicks.ViewClickHandler
import app.emas.observers.MemberResultObserver
import app.listener.OtpActionClickListener
import app.listener.OtpBackspaceFiveKeyListener
import app.listener.OtpBackspaceFourKeyListener
import app.listener.OtpBackspaceKeyListener
import app.listener.OtpDigitKeyListener
import app.listener.OtpNewPasswordClickListener
import app.ui.binding.OtpVerificationBinding
import app.ui.binding.ToolbarSigninBinding
import app.utils.ViewUtils
import app.viewmodel.coroutines.SigninViewModel

import com.aas.aaapp.R
import com.cysavo.emas.emas.MainApplication

import java.util.concurrent.TimeUnit

/**
 * binding, isTimerExpired, resendHidden, viewModel and mobileNumber are public, so the listener
 * and observer objects that are given this activity can read and change them.
 */
class OtpVerificationNewPasswordActivity : ActivityHost() {

    /**
     * Assigned in onCreate before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: OtpVerificationBinding
    private lateinit var toolbarBinding: ToolbarSigninBinding
    /**
     * Null whenever no countdown exists; startCountdown replaces it and cancelTimer cancels and
     * clears it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Only onFinish sets this to true, and startCountdown resets it to false at the start of each
     * new countdown.
     */
    var isTimerExpired = false
    /**
     * While true, onTick leaves the resend link's visibility alone; onFinish still shows the link.
     */
    var resendHidden = false
    val viewModel: SigninViewModel by viewModels()
    /**
     * Two-digit minutes and seconds, e.g. 3 minutes 5 seconds gives "03:05".
     */
    val timeFormat = "%02d:%02d"
    /**
     * Filled in onCreate from the "mobile_number" extra; if the extra is absent, toString() on
     * null gives the four-character text "null".
     */
    var mobileNumber = ""

    /**
     * Calling this when no timer exists does nothing, so onBackPressed followed by onDestroy
     * cancels only once.
     */
    fun cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    /**
     * The error layout is hidden first so an error from an earlier attempt is not on screen while
     * the new request runs; any exception while starting or observing the request is caught and
     * the screen is left as is.
     */
    fun sendOtp(mobilePhone: String) {
        binding.verifyErrorLayout.visibility = View.GONE
        try {
            // The member token is read from shared preferences on every call, and the result is
            // handled by MemberResultObserver with code 9.
            viewModel.userMobileVerification(
                MainApplication.getPreferences().getString("user_member_token", "").toString(),
                mobilePhone
            ).observe(
                this, MemberResultObserver(9, this)
            )
        } catch (e: Exception) {
        }
    }

    /**
     * A true argument means a request is in flight: spinner shown and verify button disabled.
     * False reverses both without checking isTimerExpired, so it also re-enables the button after
     * the code has expired.
     */
    fun setSubmitEnabled(isSubmitting: Boolean) {
        if (isSubmitting) {
            binding.progressBar.visibility = View.VISIBLE
            binding.verifyOtpButton.isEnabled = false
            binding.verifyOtpButton.setBackgroundResource(R.drawable.bg_round_disable)
        } else {
            binding.progressBar.visibility = View.GONE
            binding.verifyOtpButton.isEnabled = true
            binding.verifyOtpButton.setBackgroundResource(R.drawable.bg_round_dark_black)
        }
    }

    /**
     * Resets the expiry flag, cancels any earlier timer so only one ever ticks, re-enables the six
     * fields and the verify button that onFinish disabled, then starts a fresh countdown.
     */
    fun startCountdown() {
        isTimerExpired = false
        cancelTimer()
        binding.otpDigitOne.isEnabled = true
        binding.otpDigitTwo.isEnabled = true
        binding.otpDigitThree.isEnabled = true
        binding.otpDigitFour.isEnabled = true
        binding.otpDigitFive.isEnabled = true
        binding.otpDigitSix.isEnabled = true
        ViewUtils.applyResendStyle(binding.resendCodeText)
        binding.verifyOtpButton.isEnabled = true
        binding.verifyOtpButton.setBackgroundResource(R.drawable.bg_round_dark_black)
        // 4 * 60 * 1000 = 240000 ms in total, with onTick called about once per 1000 ms.
        countDownTimer = object : CountDownTimer(4 * 60 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // The resend link appears once at least a minute has gone by (3 of the 4 minutes
                // left), unless resendHidden is already set. onFinish shows it regardless.
                if (millisUntilFinished <= 3 * 60 * 1000 && !resendHidden) {
                    binding.resendCodeText.visibility = View.VISIBLE
                }
                // Minutes are taken within the hour and seconds within the minute. For 185000 ms
                // left: toMinutes gives 3, minus 0 hours' worth of minutes is 3; toSeconds gives
                // 185, minus 180 is 5, so the text reads "Time remaining 03:05 minutes". The hour
                // term is always 0 for a four-minute timer.
                val message = "Time remaining " + String.format(
                    timeFormat,
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(
                            millisUntilFinished
                        )
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(
                        millisUntilFinished
                    ) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            millisUntilFinished
                        )
                    )
                ) + " minutes"
                val spannable = SpannableString(message)
                // "Time remaining " is 15 characters, so characters 15 to 20 are exactly the
                // five-character "mm:ss". Changing the prefix or the format means changing these
                // offsets.
                spannable.setSpan(StyleSpan(Typeface.BOLD), 15, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.timeRemainingText.text = spannable
            }

            override fun onFinish() {
                isTimerExpired = true
                binding.resendCodeText.visibility = View.VISIBLE
                // The fixed text replaces the last tick, which the timer may skip just before
                // finishing, so the screen ends on 00:00.
                val message = "Your code has expired 00:00 minutes"
                val spannable = SpannableString(message)
                // "Your code has expired " is 22 characters, so the span from 22 to 27 bolds
                // "00:00".
                spannable.setSpan(StyleSpan(Typeface.BOLD), 22, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.timeRemainingText.text = spannable
                // Disabling the button and the six fields and clearing them stops an expired code
                // from being submitted; only startCountdown enables them again.
                binding.verifyOtpButton.isEnabled = false
                binding.verifyOtpButton.setBackgroundResource(R.drawable.bg_round_disable)
                binding.otpDigitOne.isEnabled = false
                binding.otpDigitTwo.isEnabled = false
                binding.otpDigitThree.isEnabled = false
                binding.otpDigitFour.isEnabled = false
                binding.otpDigitFive.isEnabled = false
                binding.otpDigitSix.isEnabled = false
                binding.otpDigitOne.text.clear()
                binding.otpDigitTwo.text.clear()
                binding.otpDigitThree.text.clear()
                binding.otpDigitFour.text.clear()
                binding.otpDigitFive.text.clear()
                binding.otpDigitSix.text.clear()
            }
        }
        countDownTimer?.start()
    }

    /**
     * The timer is cancelled before the new screen opens so no tick writes to this screen's views
     * afterwards. CLEAR_TOP makes an existing SigninActivity in the task come to the front and
     * closes the activities above it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        cancelTimer()
        val intent = Intent(
            this@OtpVerificationNewPasswordActivity,
            SigninActivity::class.java
        )
        // The flag replaces any flags already on the intent instead of adding to them.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        // Slide-in-from-left and slide-out-to-right animations make the move read as going back.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }

    // A screen left any other way than Back stops its timer here.
    override fun onDestroy() {
        super.onDestroy()
        cancelTimer()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mobileNumber = intent.getStringExtra("mobile_number").toString()
        val view = layoutInflater.inflate(R.layout.activity_verify_otp_new_password, null, false)
        // Binds the layout's views by ID; fails naming the first one that is missing
        var missingId = R.id.cardview_forgot_password_success
        // missingId is updated before each lookup, so when a lookup returns null, return@bind
        // leaves the block with missingId still naming that view. Lookups whose result is
        // discarded only check that the view exists.
        binding = run bind@{
            ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@bind null
            missingId = R.id.cardview_login_details
            ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@bind null
            // Throws ClassCastException if the layout's root is a different view type.
            val rootLayout = view as ConstraintLayout
            missingId = R.id.edt_otp_digit_five
            val otpDigitFive = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@bind null
            missingId = R.id.edt_otp_digit_four
            val otpDigitFour = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@bind null
            missingId = R.id.edt_otp_digit_one
            val otpDigitOne = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@bind null
            missingId = R.id.edt_otp_digit_six
            val otpDigitSix = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@bind null
            missingId = R.id.edt_otp_digit_three
            val otpDigitThree = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@bind null
            missingId = R.id.edt_otp_digit_two
            val otpDigitTwo = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@bind null
            missingId = R.id.guideline_forgot_password
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@bind null
            missingId = R.id.img_error_new_password
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = R.id.img_error_verify_email
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = R.id.img_forgot_password_success
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = R.id.img_yello_line
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = R.id.linear_error_otp
            val errorOtpLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@bind null
            missingId = R.id.lv_opt_info_text
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = R.id.lv_otp_root
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = R.id.lv_otp_verify_error
            val verifyErrorLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = R.id.progressbar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@bind null
            missingId = R.id.rel_back_to_login
            val backToLoginLayout = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@bind null
            missingId = R.id.textView2
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.toolbar_signin
            val toolbarView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind null
            // The included toolbar is bound through its own binding, so its child views are
            // reached through toolbarBinding.
            val toolbarSignin = ToolbarSigninBinding.bind(toolbarView)
            missingId = R.id.txt_back_login
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.txt_dont_receive_code
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.txt_error_new_password
            val errorNewPasswordText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.txt_open_email_app
            val openEmailAppText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.txt_resend_code
            val resendCodeText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.txt_sign_in_error_detail
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.txt_sign_in_error_header
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.txt_time_remaining
            val timeRemainingText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.txt_verify_otp
            val verifyOtpButton = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.txt_verify_otp_line
            val verifyOtpLineText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            // Arguments must follow the constructor's order. The digit fields go in the
            // alphabetical order of their IDs (five, four, one, six, three, two), and since all
            // six are EditText, swapping them would still compile.
            OtpVerificationBinding(
                rootLayout, otpDigitFive, otpDigitFour, otpDigitOne, otpDigitSix,
                otpDigitThree, otpDigitTwo, errorOtpLayout, verifyErrorLayout, progressBar,
                backToLoginLayout, toolbarSignin, errorNewPasswordText, openEmailAppText, resendCodeText,
                timeRemainingText, verifyOtpButton, verifyOtpLineText
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        // Kept separately so the toolbar's views can be reached without going through binding each
        // time.
        toolbarBinding = binding.toolbarSignin
        // The content view is set before the countdown starts and listeners are attached, so every
        // view touched below is already on screen.
        setContentView(binding.root)
        ViewUtils.applyStatusBarColor(this, R.color.color_primary)
        toolbarBinding.titleText.text = getString(R.string.verification_code)
        toolbarBinding.content.setOnClickListener(OtpActionClickListener(this, 1))
        // onCreate runs again when the activity is recreated, so each recreation restarts the
        // countdown at four minutes.
        startCountdown()
        binding.verifyOtpButton.setOnClickListener(OtpNewPasswordClickListener(this, 0))
        binding.resendCodeText.setOnClickListener(ViewClickHandler(10, this))

        // Each watcher moves focus forward once its field holds exactly one character. Deleting
        // leaves length 0, so focus stays where it is.
        binding.otpDigitOne.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (s.length == 1) {
                    binding.otpDigitTwo.requestFocus()
                }
            }
        })

        binding.otpDigitTwo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (s.length == 1) {
                    binding.otpDigitThree.requestFocus()
                }
            }
        })

        // Key listeners are attached to fields two to six but not to field one; each gets this
        // activity and a number code.
        binding.otpDigitTwo.setOnKeyListener(OtpDigitKeyListener(this, 0))
        
        binding.otpDigitThree.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (s.length == 1) {
                    binding.otpDigitFour.requestFocus()
                }
            }
        })

        // Field three gets a different listener type from field two, even though the same code
        // value is passed to fields three and four.
        binding.otpDigitThree.setOnKeyListener(OtpBackspaceFourKeyListener(this, 1))

        binding.otpDigitFour.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (s.length == 1) {
                    binding.otpDigitFive.requestFocus()
                }
            }
        })

        binding.otpDigitFour.setOnKeyListener(OtpBackspaceFiveKeyListener(this, 1))

        binding.otpDigitFive.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (s.length == 1) {
                    binding.otpDigitSix.requestFocus()
                    // Once field five is filled, the last field's keyboard action becomes Done
                    // instead of Next.
                    binding.otpDigitSix.imeOptions = EditorInfo.IME_ACTION_DONE
                }
            }
        })

        // Field six has no text watcher, since no field comes after it; only its key listener is
        // set below.
        binding.otpDigitFive.setOnKeyListener(OtpBackspaceKeyListener(this, 2))
        binding.otpDigitSix.setOnKeyListener(OtpDigitKeyListener(this, 1))
        binding.openEmailAppText.setOnClickListener(OtpActionClickListener(this, 0))
        binding.backToLoginLayout.setOnClickListener(OtpNewPasswordClickListener(this, 1))
        // The <u> tag underlines the link text.
        binding.resendCodeText.text = Html.fromHtml("<u>RESEND CODE</u>")
        val msg = getString(R.string.text_verify_otp_line)
        // Keeps the last four characters, e.g. "91234567" gives "4567", so the line ends " +65
        // ****4567".
        val lastFourDigits = mobileNumber.substring(mobileNumber.length -4)
        binding.verifyOtpLineText.text = msg + " +65 ****" + lastFourDigits
    }

    /**
     * onResume always runs after onCreate, so binding and mobileNumber are set by the time sendOtp
     * uses them.
     */
    override fun onResume() {
        super.onResume()
        // The flag is cleared before sending, so later resumes do not request another code. A code
        // is sent only while MainApplication.otpRequestPending is true.
        if (MainApplication.otpRequestPending) {
            MainApplication.otpRequestPending = false
            // The request is made with the number from the intent, and its result is handled by
            // the observer set up in sendOtp.
            sendOtp(mobileNumber)
        }
    }
}
