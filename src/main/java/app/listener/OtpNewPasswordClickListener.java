/*
 * Handles the submit and back buttons on the OTP new-password screen, selected by the action code.
 * On submit it requires all six digit fields to hold text and shows an error if any is empty.
 * Otherwise it clears both error views, shows a loader, and, when the network is reachable, joins
 * the six fields into one code. It then asks SigninViewModel to validate that code with the stored
 * member token, and a ResultObserver that also receives the code handles the reply. Without a
 * network it shows a no-internet message; any other action code goes back.
 */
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

public final class OtpNewPasswordClickListener implements View.OnClickListener {
    /**
     * 0 runs the OTP submit; every other value goes back.
     */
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
                    OtpVerificationNewPasswordActivity activity = this.activity;

                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // The binding is read again before each field rather than kept in a local, and
                    // every read throws through Intrinsics if the activity's binding has not been
                    // assigned.
                    OtpVerificationBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    // Fields are checked in order one to six, and the first empty one ends the
                    // chain, so valid is true only when every length is above zero; a field
                    // holding several characters still counts as filled.
                    int digitOneLength = binding.otpDigitOne.getText().length();
                    boolean digitOneFilled = digitOneLength > 0;

                    boolean valid;
                    if (digitOneFilled) {
                        OtpVerificationBinding binding2 = activity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        int digitTwoLength = binding2.otpDigitTwo.getText().length();
                        boolean digitTwoFilled = digitTwoLength > 0;

                        if (digitTwoFilled) {
                            OtpVerificationBinding binding3 = activity.binding;
                            if (binding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            int digitThreeLength = binding3.otpDigitThree.getText().length();
                            boolean digitThreeFilled = digitThreeLength > 0;

                            if (digitThreeFilled) {
                                OtpVerificationBinding binding4 = activity.binding;
                                if (binding4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                int digitFourLength = binding4.otpDigitFour.getText().length();
                                boolean digitFourFilled = digitFourLength > 0;

                                if (digitFourFilled) {
                                    OtpVerificationBinding binding5 = activity.binding;
                                    if (binding5 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    int digitFiveLength = binding5.otpDigitFive.getText().length();
                                    boolean digitFiveFilled = digitFiveLength > 0;

                                    if (digitFiveFilled) {
                                        OtpVerificationBinding binding6 = activity.binding;
                                        if (binding6 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        int digitSixLength = binding6.otpDigitSix.getText().length();
                                        valid = (digitSixLength > 0) ? true : false;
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
                        OtpVerificationBinding binding7 = activity.binding;
                        if (binding7 != null) {
                            binding7.errorOtpLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    OtpVerificationBinding binding8 = activity.binding;
                    if (binding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // An earlier verification error is removed from layout, while the error becomes
                    // INVISIBLE and keeps its space.
                    binding8.verifyErrorLayout.setVisibility(View.GONE);

                    OtpVerificationBinding binding9 = activity.binding;
                    if (binding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding9.errorOtpLayout.setVisibility(View.INVISIBLE);

                    ViewUtils viewUtils = ViewUtils.INSTANCE;
                    ViewUtils.showLoader(activity);

                    Context appCtx = activity.getApplicationContext();
                    // The network check uses the application context rather than the activity.
                    boolean hasInternet = ViewUtils.isNetworkAvailable(appCtx);

                    if (hasInternet) {
                        // Builds the code from the six fields in their order. Example: fields
                        // holding 4, 0, 9, 1, 2 and 7 give otp "409127".
                        StringBuilder otpBuilder = new StringBuilder();

                        OtpVerificationBinding binding10 = activity.binding;
                        if (binding10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        CharSequence digitOne = binding10.otpDigitOne.getText();
                        otpBuilder.append(digitOne).append("");

                        OtpVerificationBinding binding11 = activity.binding;
                        if (binding11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        CharSequence digitTwo = binding11.otpDigitTwo.getText();
                        otpBuilder.append(digitTwo).append("");

                        OtpVerificationBinding binding12 = activity.binding;
                        if (binding12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        CharSequence digitThree = binding12.otpDigitThree.getText();
                        otpBuilder.append(digitThree).append("");

                        OtpVerificationBinding binding13 = activity.binding;
                        if (binding13 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        CharSequence digitFour = binding13.otpDigitFour.getText();
                        otpBuilder.append(digitFour).append("");

                        OtpVerificationBinding binding14 = activity.binding;
                        if (binding14 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        CharSequence digitFive = binding14.otpDigitFive.getText();
                        otpBuilder.append(digitFive).append("");

                        OtpVerificationBinding binding15 = activity.binding;
                        if (binding15 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        CharSequence digitSix = binding15.otpDigitSix.getText();
                        otpBuilder.append(digitSix);

                        String otp = otpBuilder.toString();

                        // Everything from fetching the view model to registering the observer runs
                        // inside the try, so an exception there ends the click with no message
                        // shown.
                        try {
                            SigninViewModel signinViewModel = activity.getViewModel();

                            // The token is read from the same preference key, user_member_token,
                            // and passed on as text.
                            String token = String.valueOf(MainApplication.PreferenceHolder.getPreferences()
                                    .getString("user_member_token", ""));

                            // Fails here if the view model is null; checkNotNullParameter then
                            // guards the joined code before validateOtp.
                            signinViewModel.getClass();
                            Intrinsics.checkNotNullParameter(otp, "otp");

                            // ResultObserver gets code 2, the activity and the joined code, so the
                            // entered code is still at hand when the reply arrives.
                            signinViewModel.validateOtp(token, otp).observe(activity, new ResultObserver(2, activity, otp));
                        } catch (Exception e) {
                            // swallow
                        }
                        return;
                    }

                    // Reached only when no network is reported; in that case the code is neither
                    // built nor sent.
                    String noInternet = activity.getString(R.string.error_no_internet);
                    Intrinsics.checkNotNullExpressionValue(noInternet, "getString(R.string.error_no_internet)");
                    ViewUtils.showMessage(viewUtils, activity, noInternet);
                    return;
                }
            default:
                 {
                    OtpVerificationNewPasswordActivity activity = this.activity;

                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Other action codes only trigger the activity's own back handling.
                    activity.onBackPressed();
                    return;
                }
        }
    }
}
