package app.listener;

import android.content.Context;
import android.view.View;

import com.aas.aaapp.R;
import com.cysavo.emas.emas.MainApplication;
import com.cysavo.emas.emas.ui.OtpVerificationNewPasswordActivity;
import app.ui.binding.OtpVerificationBinding;
import app.ui.observers.ResultObserver;
import app.utils.ViewUtils;
import app.viewmodel.coroutines.OtpValidationTask;
import app.viewmodel.coroutines.SigninViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Action 0 checks and submits the six-digit OTP; any other action value goes back.
 */
public final class OtpNewPasswordClickListener implements View.OnClickListener {
    public final int action;

    public OtpNewPasswordClickListener(OtpVerificationNewPasswordActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final OtpVerificationNewPasswordActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                 {
                    OtpVerificationNewPasswordActivity this$0 = this.activity;
                    int n = OtpVerificationNewPasswordActivity.initMarker;

                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    OtpVerificationBinding binding = this$0.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    // A field counts as filled when the value read from it is above zero; checking
                    // stops at the first empty field.
                    int len1 = binding.otpDigitOne.getText().length();
                    boolean cond1 = len1 > 0;

                    boolean valid;
                    if (cond1) {
                        OtpVerificationBinding binding2 = this$0.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        int len2 = binding2.otpDigitTwo.getText().length();
                        boolean cond2 = len2 > 0;

                        if (cond2) {
                            OtpVerificationBinding binding3 = this$0.binding;
                            if (binding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            int len3 = binding3.otpDigitThree.getText().length();
                            boolean cond3 = len3 > 0;

                            if (cond3) {
                                OtpVerificationBinding binding4 = this$0.binding;
                                if (binding4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                int len4 = binding4.otpDigitFour.getText().length();
                                boolean cond4 = len4 > 0;

                                if (cond4) {
                                    OtpVerificationBinding binding5 = this$0.binding;
                                    if (binding5 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    int len5 = binding5.otpDigitFive.getText().length();
                                    boolean cond5 = len5 > 0;

                                    if (cond5) {
                                        OtpVerificationBinding binding6 = this$0.binding;
                                        if (binding6 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        int len6 = binding6.otpDigitSix.getText().length();
                                        valid = (len6 > 0) ? true : false;
                                    } else {
                                        valid = false;
                                    }
                                } else {
                                    valid = false;
                                }
                            } else {
                                valid = false;
                            }
                        } else {
                            valid = false;
                        }
                    } else {
                        valid = false;
                    }

                    // Any empty field shows errorOtpLayout and sends nothing.
                    if (!valid) {
                        OtpVerificationBinding binding7 = this$0.binding;
                        if (binding7 != null) {
                            binding7.errorOtpLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    OtpVerificationBinding binding8 = this$0.binding;
                    if (binding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // An earlier verification error is removed from layout, while the error becomes
                    // INVISIBLE and keeps its space.
                    binding8.verifyErrorLayout.setVisibility(View.GONE);

                    OtpVerificationBinding binding9 = this$0.binding;
                    if (binding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding9.errorOtpLayout.setVisibility(View.INVISIBLE);

                    ViewUtils viewUtils = ViewUtils.INSTANCE;
                    // The loader appears before the network check, so it is already showing when
                    // the no-internet message is displayed.
                    ViewUtils.showLoader(this$0);

                    Context appCtx = this$0.getApplicationContext();
                    boolean hasInternet = ViewUtils.isNetworkAvailable(appCtx);

                    if (hasInternet) {
                        // Digits are joined in field order, so 1, 2, 3, 4, 5, 6 gives "123456";
                        // each append("") adds nothing.
                        StringBuilder sb = new StringBuilder();

                        OtpVerificationBinding binding10 = this$0.binding;
                        if (binding10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        CharSequence t1 = binding10.otpDigitOne.getText();
                        sb.append(t1).append("");

                        OtpVerificationBinding binding11 = this$0.binding;
                        if (binding11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        CharSequence t2 = binding11.otpDigitTwo.getText();
                        sb.append(t2).append("");

                        OtpVerificationBinding binding12 = this$0.binding;
                        if (binding12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        CharSequence t3 = binding12.otpDigitThree.getText();
                        sb.append(t3).append("");

                        OtpVerificationBinding binding13 = this$0.binding;
                        if (binding13 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        CharSequence t4 = binding13.otpDigitFour.getText();
                        sb.append(t4).append("");

                        OtpVerificationBinding binding14 = this$0.binding;
                        if (binding14 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        CharSequence t5 = binding14.otpDigitFive.getText();
                        sb.append(t5).append("");

                        OtpVerificationBinding binding15 = this$0.binding;
                        if (binding15 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        CharSequence t6 = binding15.otpDigitSix.getText();
                        sb.append(t6);

                        String otp = sb.toString();

                        // Any exception while starting the request is discarded and the method
                        // returns just as on success.
                        try {
                            SigninViewModel signinViewModel = this$0.getViewModel();

                            boolean initMarker = MainApplication.initialized;
                            // The token comes from preferences under "user_member_token", falling
                            // back to "".
                            String token = String.valueOf(MainApplication.PreferenceHolder.getPreferences()
                                    .getString("user_member_token", ""));

                            signinViewModel.getClass();
                            Intrinsics.checkNotNullParameter(otp, "otp");

                            // The assembled OTP is handed to ResultObserver together with the
                            // activity.
                            signinViewModel.validateOtp(token, otp).observe(this$0, new ResultObserver(2, this$0, otp));
                        } catch (Exception e) {
                            // swallow
                        }
                        return;
                    }

                    // Reached only when no network is reported.
                    String noInternet = this$0.getString(R.string.error_no_internet);
                    Intrinsics.checkNotNullExpressionValue(noInternet, "getString(R.string.error_no_internet)");
                    ViewUtils.showMessage(viewUtils, this$0, noInternet);
                    return;
                }
            default:
                 {
                    OtpVerificationNewPasswordActivity this$0 = this.activity;
                    int n = OtpVerificationNewPasswordActivity.initMarker;

                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.onBackPressed();
                    return;
                }
        }
    }
}
