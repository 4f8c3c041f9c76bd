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
import m7.i_2;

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

                    i_2.e(this$0, "this$0");
                    OtpVerificationBinding binding = this$0.binding;
                    if (binding == null) {
                        i_2.k("binding");
                        throw null;
                    }

                    // A field counts as filled when the value read from it is above zero; checking
                    // stops at the first empty field.
                    int len1 = androidx.activity.e_2.e(binding.edtOtpDigitOne);
                    boolean cond1 = len1 > 0;

                    boolean valid;
                    if (cond1) {
                        OtpVerificationBinding binding2 = this$0.binding;
                        if (binding2 == null) {
                            i_2.k("binding");
                            throw null;
                        }
                        int len2 = androidx.activity.e_2.e(binding2.edtOtpDigitTwo);
                        boolean cond2 = len2 > 0;

                        if (cond2) {
                            OtpVerificationBinding binding3 = this$0.binding;
                            if (binding3 == null) {
                                i_2.k("binding");
                                throw null;
                            }
                            int len3 = androidx.activity.e_2.e(binding3.edtOtpDigitThree);
                            boolean cond3 = len3 > 0;

                            if (cond3) {
                                OtpVerificationBinding binding4 = this$0.binding;
                                if (binding4 == null) {
                                    i_2.k("binding");
                                    throw null;
                                }
                                int len4 = androidx.activity.e_2.e(binding4.edtOtpDigitFour);
                                boolean cond4 = len4 > 0;

                                if (cond4) {
                                    OtpVerificationBinding binding5 = this$0.binding;
                                    if (binding5 == null) {
                                        i_2.k("binding");
                                        throw null;
                                    }
                                    int len5 = androidx.activity.e_2.e(binding5.edtOtpDigitFive);
                                    boolean cond5 = len5 > 0;

                                    if (cond5) {
                                        OtpVerificationBinding binding6 = this$0.binding;
                                        if (binding6 == null) {
                                            i_2.k("binding");
                                            throw null;
                                        }
                                        int len6 = androidx.activity.e_2.e(binding6.edtOtpDigitSix);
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

                    // Any empty field shows tvOtpError and sends nothing.
                    if (!valid) {
                        OtpVerificationBinding binding7 = this$0.binding;
                        if (binding7 != null) {
                            binding7.tvOtpError.setVisibility(View.VISIBLE);
                            return;
                        }
                        i_2.k("binding");
                        throw null;
                    }

                    OtpVerificationBinding binding8 = this$0.binding;
                    if (binding8 == null) {
                        i_2.k("binding");
                        throw null;
                    }
                    // The info text is removed from layout, while the error becomes INVISIBLE and
                    // keeps its space.
                    binding8.tvOtpInfo.setVisibility(View.GONE);

                    OtpVerificationBinding binding9 = this$0.binding;
                    if (binding9 == null) {
                        i_2.k("binding");
                        throw null;
                    }
                    binding9.tvOtpError.setVisibility(View.INVISIBLE);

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
                            i_2.k("binding");
                            throw null;
                        }
                        CharSequence t1 = binding10.edtOtpDigitOne.getText();
                        sb.append(t1).append("");

                        OtpVerificationBinding binding11 = this$0.binding;
                        if (binding11 == null) {
                            i_2.k("binding");
                            throw null;
                        }
                        CharSequence t2 = binding11.edtOtpDigitTwo.getText();
                        sb.append(t2).append("");

                        OtpVerificationBinding binding12 = this$0.binding;
                        if (binding12 == null) {
                            i_2.k("binding");
                            throw null;
                        }
                        CharSequence t3 = binding12.edtOtpDigitThree.getText();
                        sb.append(t3).append("");

                        OtpVerificationBinding binding13 = this$0.binding;
                        if (binding13 == null) {
                            i_2.k("binding");
                            throw null;
                        }
                        CharSequence t4 = binding13.edtOtpDigitFour.getText();
                        sb.append(t4).append("");

                        OtpVerificationBinding binding14 = this$0.binding;
                        if (binding14 == null) {
                            i_2.k("binding");
                            throw null;
                        }
                        CharSequence t5 = binding14.edtOtpDigitFive.getText();
                        sb.append(t5).append("");

                        OtpVerificationBinding binding15 = this$0.binding;
                        if (binding15 == null) {
                            i_2.k("binding");
                            throw null;
                        }
                        CharSequence t6 = binding15.edtOtpDigitSix.getText();
                        sb.append(t6);

                        String otp = sb.toString();

                        // Any exception while starting the request is discarded and the method
                        // returns just as on success.
                        try {
                            SigninViewModel signinViewModel = this$0.viewModel.getValue();

                            boolean initMarker = MainApplication.initialized;
                            // The token comes from preferences under "user_member_token", falling
                            // back to "".
                            String token = String.valueOf(MainApplication.PreferenceHolder.getPreferences()
                                    .getString("user_member_token", ""));

                            signinViewModel.getClass();
                            i_2.e(otp, "otp");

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
                    i_2.d(noInternet, "getString(R.string.error_no_internet)");
                    ViewUtils.showMessage(viewUtils, this$0, noInternet);
                    return;
                }
            default:
                 {
                    OtpVerificationNewPasswordActivity this$0 = this.activity;
                    int n = OtpVerificationNewPasswordActivity.initMarker;

                    i_2.e(this$0, "this$0");
                    this$0.onBackPressed();
                    return;
                }
        }
    }
}
