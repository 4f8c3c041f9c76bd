/*
 * Runs a six-field one-time-code entry screen built around a four-minute countdown. onCreate reads
 * the phone number, membership id, source screen and token from the intent. For the
 * forgot-password source it starts the countdown at once; otherwise it sets
 * MainApplication.otpRequestPending so that onResume fetches the status through SigninViewModel.
 * Each digit field's watcher moves focus forward, while key and click handling goes to listener
 * classes that receive this activity. The countdown's ticks and finish share otpExpired with
 * updateResendState, which decides which of the timer text, resend link, "don't receive" link and
 * verify button are visible or enabled.
 */
package com.cysavo.emas.emas.ui

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.activity.viewModels

import app.adapters.ScreenClickListener
import app.base.ActivityHost
import app.callback.ResourceObserver
import app.emas.clicks.DispatchClickListener
import app.ui.binding.ActivityVerifyOtpBinding
import app.ui.binding.ToolbarSigninBinding
import app.listener.OtpBackspaceFiveKeyListener
import app.listener.OtpBackspaceFourKeyListener
import app.listener.OtpBackspaceKeyListener
import app.listener.OtpDigitKeyListener
import app.listener.OtpResendClickListener
import app.utils.ViewUtils
import app.viewmodel.coroutines.SigninViewModel

import com.aas.aaapp.R
import com.cysavo.emas.emas.MainApplication

import java.util.concurrent.TimeUnit

class OtpVerificationActivity : ActivityHost() {
    lateinit var binding: ActivityVerifyOtpBinding
    lateinit var toolbarBinding: ToolbarSigninBinding
    val viewModel by viewModels<SigninViewModel>()
    /**
     * Holds only the running countdown; cancelTimer sets it back to null.
     */
    var otpTimer: CountDownTimer? = null
    /**
     * Only the countdown's onFinish sets this to true, and onCreate and startCountdown reset it to
     * false; updateResendState reads it to choose the expired layout.
     */
    @JvmField var otpExpired = false
    /**
     * While this is true, onTick leaves the resend link's visibility alone.
     */
    @JvmField var resendHidden = false
    @JvmField var otpCode: String? = null
    var membershipId: String? = null
    var fromScreen: String? = null
    @JvmField var token: String? = null
    @JvmField var mobileNumber: String? = null

    companion object {
        /**
         * Formats two zero-padded fields, minutes then seconds, so 3 and 5 give "03:05".
         */
        private const val timeFormat = "%02d:%02d"
        const val REQUEST_CODE = 0
    }

    /**
     * Cancelling the timer before finish stops its ticks from writing into the views of a closing
     * screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        cancelTimer()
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
        mobileNumber = intent.getStringExtra("mobile_number")
        membershipId = intent.getStringExtra("membership_id")
        fromScreen = intent.getStringExtra("from_screen")
        token = intent.getStringExtra("token")
        binding = ActivityVerifyOtpBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        ViewUtils.setStatusBarColor(this, R.color.color_primary)
        toolbarBinding = binding.toolbarSignin
        toolbarBinding.titleText.text = getString(R.string.verification_code)

        toolbarBinding.content.setOnClickListener(OtpResendClickListener(this, 1))


        Log.e("aaaa", "${fromScreen}_")


        // Resetting the flag first makes updateResendState(true) below take the counting branch
        // rather than the expired one.
        otpExpired = false
        // The comparison is case-sensitive, and a null fromScreen compares unequal, so a missing
        // extra takes the else branch.
        if (fromScreen.equals("forgotpassword", false)) {
            // With expired true and otpExpired false, this shows the time-remaining text, hides
            // both resend links and enables verify; the countdown then fills in the text.
            updateResendState(true)
            startCountdown()
        } else {
            // With both flags false, the timer text is hidden and the resend link is shown.
            updateResendState(false)
            // No code has been sent for this screen yet, so the next resume requests one.
            MainApplication.otpRequestPending = true
        }

        binding.txtVerifyOtp.setOnClickListener(ScreenClickListener(13, this))

        // Each watcher moves focus to the next field once its own field holds one character, so
        // typing six digits walks through all six boxes.
        binding.edtOtpDigitOne.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.length == 1) {
                    binding.edtOtpDigitTwo.requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        binding.edtOtpDigitTwo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.length == 1) {
                    binding.edtOtpDigitThree.requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // Key handling for fields two to six goes to listener classes that receive this activity
        // and an int. Field one has no key listener, and fields two and six share one class with
        // different ints.
        binding.edtOtpDigitTwo.setOnKeyListener(
            OtpBackspaceKeyListener(
                this, 0
            )
        )

        binding.edtOtpDigitThree.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.length == 1) {
                    binding.edtOtpDigitFour.requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        binding.edtOtpDigitThree.setOnKeyListener(
            OtpDigitKeyListener(this, 2)
        )

        binding.edtOtpDigitFour.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.length == 1) {
                    binding.edtOtpDigitFive.requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        binding.edtOtpDigitFour.setOnKeyListener(
            OtpBackspaceFourKeyListener(this, 0)
        )

        binding.edtOtpDigitFive.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.length == 1) {
                    binding.edtOtpDigitSix.requestFocus()
                    // The last field gets the Done action only after field five has been filled.
                    binding.edtOtpDigitSix.imeOptions = EditorInfo.IME_ACTION_DONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        binding.edtOtpDigitFive.setOnKeyListener(
            OtpBackspaceFiveKeyListener(this, 0)
        )
        binding.edtOtpDigitSix.setOnKeyListener(
            OtpBackspaceKeyListener(this, 1)
        )

        // Html.fromHtml renders the u tag as an underline on the link text.
        binding.txtResendCode.text = Html.fromHtml("<u>RESEND CODE</u>")
        binding.txtDontReceiveCode.setOnClickListener(DispatchClickListener(14, this))

        binding.txtResendCode.setOnClickListener(
            OtpResendClickListener(
                this, 0
            )
        )
        // The prompt joins the string resource, a fixed prefix and the number taken from the
        // intent.
        binding.txtVerifyOtpLine.text = getString(R.string.text_verify_otp_line) + " +65 " + mobileNumber


    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag before fetching makes each request run once, even if the screen
        // resumes again before the result arrives.
        if (MainApplication.otpRequestPending) {
            MainApplication.otpRequestPending = false
            fetchOtpStatus()
        }
    }

    fun fetchOtpStatus() {
        // The OTP layout is hidden before the status request. The result is observed with this
        // activity as lifecycle owner, so updates stop once the activity is destroyed.
        binding.lvOtpRoot.visibility = View.GONE
        viewModel.requestOtpStatus(membershipId.toString()).observe(this, ResourceObserver(9, this))
    }

    override fun setLoading(isLoading: Boolean) {
        // While loading, the verify button is disabled and greyed so the code cannot be submitted
        // again in the middle of a request.
        if (isLoading) {
            ViewUtils.show(binding.progressbar)
            binding.txtVerifyOtp.isEnabled = false
            binding.txtVerifyOtp.setBackgroundResource(R.drawable.bg_round_disable)
        } else {
            ViewUtils.hide(binding.progressbar)
            binding.txtVerifyOtp.isEnabled = true
            binding.txtVerifyOtp.setBackgroundResource(R.drawable.bg_round_dark_black)
        }
    }

    /**
     * Restarts from a clean state. It clears the expired flag, cancels any earlier timer so two
     * never update the views at once, and re-enables the six fields and the verify button that the
     * expired branch of updateResendState disabled.
     */
    fun startCountdown() {
        otpExpired = false
        cancelTimer()
        binding.edtOtpDigitOne.isEnabled = true
        binding.edtOtpDigitTwo.isEnabled = true
        binding.edtOtpDigitThree.isEnabled = true
        binding.edtOtpDigitFour.isEnabled = true
        binding.edtOtpDigitFive.isEnabled = true
        binding.edtOtpDigitSix.isEnabled = true
        binding.txtVerifyOtp.isEnabled = true
        binding.txtVerifyOtp.setBackgroundResource(R.drawable.bg_round_dark_black)

        // Runs for 240000 ms (four minutes) and ticks once per second.
        otpTimer = object : CountDownTimer(240000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The resend link appears once 180000 ms or less remain, that is, after the first
                // minute has passed.
                if (millisUntilFinished <= 180000 && !resendHidden) {
                    binding.txtResendCode.visibility = View.VISIBLE
                }
                // Minutes are counted within the hour and seconds within the minute. For 185000 ms
                // that gives 3 minutes and 185 - 180 = 5 seconds, so the text reads "Time
                // remaining 03:05 minutes".
                val timeText = "Time remaining " + String.format(
                    timeFormat,
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                ) + " minutes"
                val timeSpan = SpannableString(timeText)
                // "Time remaining " is 15 characters long, so offsets 15 to 20 bold exactly the
                // five-character MM:SS.
                timeSpan.setSpan(StyleSpan(Typeface.BOLD), 15, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.txtTimeRemaining.text = timeSpan
            }

            override fun onFinish() {
                // The flag is set before the call so that updateResendState takes its expired
                // branch.
                otpExpired = true
                updateResendState(otpExpired)
            }
        }.start()
    }

    fun cancelTimer() {
        // It cancels and clears only when a timer exists. A second call, such as onDestroy running
        // after onBackPressed, therefore changes nothing.
        otpTimer?.let {
            it.cancel()
            otpTimer = null
        }
    }

    /**
     * Chooses one of three layouts: expired when otpExpired is true, counting when expired is true
     * but otpExpired is false, and idle when both are false.
     */
    fun updateResendState(expired: Boolean) {
        val shouldDisplayResendText = expired || otpExpired
        if (shouldDisplayResendText) {
            ViewUtils.show(binding.txtTimeRemaining)
            if (otpExpired) {
                // "Your code has expired " is 22 characters long, so the span from 22 to 27 bolds
                // "00:00".
                val fullText = "Your code has expired 00:00 minutes"
                val timeSpan = SpannableString(fullText)
                timeSpan.setSpan(StyleSpan(Typeface.BOLD), 22, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.txtTimeRemaining.text = timeSpan
                ViewUtils.show(binding.txtResendCode)
                binding.txtDontReceiveCode.isEnabled = true
                binding.txtDontReceiveCode.alpha = 1f
                ViewUtils.show(binding.txtDontReceiveCode)

                binding.txtVerifyOtp.isEnabled = false
                binding.txtVerifyOtp.setBackgroundResource(R.drawable.bg_round_disable)
                // All six fields are disabled and cleared, so a new code can be typed only after
                // startCountdown re-enables them.
                binding.edtOtpDigitOne.isEnabled = false
                binding.edtOtpDigitTwo.isEnabled = false
                binding.edtOtpDigitThree.isEnabled = false
                binding.edtOtpDigitFour.isEnabled = false
                binding.edtOtpDigitFive.isEnabled = false
                binding.edtOtpDigitSix.isEnabled = false
                binding.edtOtpDigitOne.text.clear()
                binding.edtOtpDigitTwo.text.clear()
                binding.edtOtpDigitThree.text.clear()
                binding.edtOtpDigitFour.text.clear()
                binding.edtOtpDigitFive.text.clear()
                binding.edtOtpDigitSix.text.clear()
            } else {
                // In the counting state both resend links are hidden and the "don't receive" link
                // is dimmed to half opacity while the timer runs.
                ViewUtils.hide(binding.txtResendCode)
                ViewUtils.hide(binding.txtDontReceiveCode)
                binding.txtDontReceiveCode.isEnabled = false
                binding.txtDontReceiveCode.alpha = 0.5f
                binding.txtVerifyOtp.isEnabled = true
                binding.txtVerifyOtp.setBackgroundResource(R.drawable.bg_round_dark_black)

            }
        } else {
            // In the idle state there is no timer text, the resend link is shown and the "don't
            // receive" link is fully enabled.
            ViewUtils.hide(binding.txtTimeRemaining)
            ViewUtils.show(binding.txtResendCode)
            binding.txtDontReceiveCode.isEnabled = true
            binding.txtDontReceiveCode.alpha = 1f

            binding.txtVerifyOtp.isEnabled = true
            binding.txtVerifyOtp.setBackgroundResource(R.drawable.bg_round_dark_black)
        }
    }


}
