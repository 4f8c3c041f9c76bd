/*
 * Serves as one click listener for many screens. The action code chosen at construction picks a
 * switch case, and target is the object that case acts on. target must be of the type that case
 * casts it to, or a ClassCastException follows. Most cases leave the screen through onBackPressed,
 * replace a fragment, or start another activity with a slide animation. Case 6 checks a member ID
 * and an NRIC field in a fixed order, shows the first error found, and only then calls the sign-in
 * view model. Case 13 joins six OTP boxes and submits the code.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.click.DirectoryFragment;
import app.ui.click.HighwayFragment;
import app.ui.click.HomeFragment;
import app.viewmodel.coroutines.ExistingMemberLoginCoroutine;
import app.viewmodel.coroutines.OtpValidationTask;
import app.viewmodel.coroutines.SigninViewModel;

import com.aas.aaapp.R;
import com.cysavo.emas.emas.ui.CarProfileActivity;
import com.cysavo.emas.emas.ui.ChangePasswordActivity;
import com.cysavo.emas.emas.ui.CreateNewAccountVerificationActivity;
import com.cysavo.emas.emas.ui.CreatePasswordActivity;
import com.cysavo.emas.emas.ui.EditCarActivity;
import com.cysavo.emas.emas.ui.ForgotPasswordActivity;
import com.cysavo.emas.emas.ui.GiftRedemptionListActivity;
import com.cysavo.emas.emas.ui.MainActivity;
import com.cysavo.emas.emas.ui.ManageSubscriptionActivity;
import com.cysavo.emas.emas.ui.MembershipCardHorizontalActivity;
import com.cysavo.emas.emas.ui.OtpVerificationActivity;
import com.cysavo.emas.emas.ui.PersonelInfoActivity;
import com.cysavo.emas.emas.ui.SettingsActivity;
import com.cysavo.emas.emas.ui.WebviewActivity;
import com.cysavo.emas.emas.ui.resqme.GuestBillingDetailsActivity;
import com.cysavo.emas.emas.ui.resqme.ResqmeServiceActivity;
import com.cysavo.emas.emas.ui.resqme.TowBookingDetailsActivity;
import com.cysavo.emas.emas.ui.resqme.TowChooseLocationActivity;
import com.cysavo.emas.emas.ui.resqme.TowLocationDetailsActivity;
import com.cysavo.emas.emas.ui.resqme.TowServiceLocationStatusActivity;

import java.util.regex.Pattern;

import databinding.ActivityCreateNewAccountVerificationBinding;
import app.ui.binding.ActivityVerifyOtpBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.ui.observers.ResultObserver;
import app.utils.ViewUtils;

/**
 * Holds no state beyond its two final fields, so one instance set on a view serves every click on
 * it.
 */
public final class ScreenClickListener implements View.OnClickListener{
    /**
     * Object the chosen case works on: the adapter, fragment or activity that built the listener.
     * It is fixed at construction.
     */
    public final Object target;
    /**
     * Switch selector. Values 0 to 18 each have their own case, and any other value, negative ones
     * included, falls to the default case.
     */
    public final int action;

    public ScreenClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Does nothing once the adapter has a distance. Otherwise it reuses the phone callback
            // with the literal "Location", so the host must tell this string apart from a real
            // number.
            case 0: {
                DirectoryAdapter adapter = (DirectoryAdapter)target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                if (adapter.distance == null) {
                    adapter.onPhoneClick.invoke("Location");
                    return;
                } else {
                    return;
                }
            }
            // Replaces whatever fills the container with a new HomeFragment tagged "HomeFragment".
            // addToBackStack lets Back undo the swap and show the directory screen again.
            case 1: {
                DirectoryFragment directoryFragment = (DirectoryFragment)target;
                Intrinsics.checkNotNullParameter(directoryFragment, "this$0");
                HomeFragment fragment = new HomeFragment();
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                FragmentManager fm = directoryFragment.requireActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.container, fragment, "HomeFragment");
                ft.addToBackStack(null);
                ft.commit();
                return;
            }
            case 2: {
                HighwayFragment highwayFragment = (HighwayFragment) target;
                Intrinsics.checkNotNullParameter(highwayFragment, "this$0");
                HomeFragment fragment = new HomeFragment();
                FragmentManager fm = highwayFragment.requireActivity().getSupportFragmentManager();
                // getClass on fm throws NullPointerException if the manager were null, before any
                // transaction is begun.
                fm.getClass();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.container, fragment, "HomeFragment");
                // Unlike case 1, this swap is kept off the back stack, so Back does not return to
                // the highway screen. Calling addToBackStack on this transaction now would throw
                // IllegalStateException.
                ft.disallowAddToBackStack();
                ft.commit();
                return;
            }
            case 3: {
                HomeFragment homeFragment = (HomeFragment) target;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // ACTION_DIAL only opens the dialer with the number filled in. The user still
                // places the call, so no call permission is needed.
                homeFragment.startActivity(new Intent("android.intent.action.DIAL", Uri.fromParts("tel", "+65 5550 0100", null)));
                return;
            }
            // Cases 4, 5, 7, 8, 10, 11, 14, 15 and 17 each just run their activity's own back
            // handling.
            case 4: {
                CarProfileActivity activity = (CarProfileActivity)target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            case 5: {
                ChangePasswordActivity activity = (ChangePasswordActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            case 6: {
                CreateNewAccountVerificationActivity activity = (CreateNewAccountVerificationActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityCreateNewAccountVerificationBinding activityCreateNewAccountVerificationBinding = activity.binding;
                // Each read of activity.binding repeats this guard. A null binding throws through
                // throwUninitializedPropertyAccessException, and the throw null after it is never
                // reached because that call always throws.
                if (activityCreateNewAccountVerificationBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CharSequence memberIdText = activityCreateNewAccountVerificationBinding.edtVerifyMemberId.getText();
                Intrinsics.checkNotNullExpressionValue(memberIdText, "binding.edtVerifyMemberId.text");
                // Checks run in order and stop at the first failure: empty member ID, fewer than 7
                // characters, pattern mismatch, empty NRIC, then the NRIC letter and digit counts.
                // An empty member ID only shows errorMemberId and leaves errorText as it was.
                if (memberIdText.length() == 0) {
                    ActivityCreateNewAccountVerificationBinding activityCreateNewAccountVerificationBinding2 = activity.binding;
                    if (activityCreateNewAccountVerificationBinding2 != null) {
                        activityCreateNewAccountVerificationBinding2.errorMemberId.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    ActivityCreateNewAccountVerificationBinding activityCreateNewAccountVerificationBinding3 = activity.binding;
                    if (activityCreateNewAccountVerificationBinding3 != null) {
                        // Length is tested before the pattern, so a 6-character ID always gets the
                        // 7-digit message rather than the invalid-ID one.
                        if (activityCreateNewAccountVerificationBinding3.edtVerifyMemberId.getText().length() < 7) {
                            ActivityCreateNewAccountVerificationBinding activityCreateNewAccountVerificationBinding4 = activity.binding;
                            if (activityCreateNewAccountVerificationBinding4 != null) {
                                activityCreateNewAccountVerificationBinding4.errorMemberId.setVisibility(View.VISIBLE);
                                ActivityCreateNewAccountVerificationBinding activityCreateNewAccountVerificationBinding5 = activity.binding;
                                if (activityCreateNewAccountVerificationBinding5 != null) {
                                    activityCreateNewAccountVerificationBinding5.errorText.setText(activity.getString(R.string.error_enter_7digit_member_id));
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            ActivityCreateNewAccountVerificationBinding activityCreateNewAccountVerificationBinding6 = activity.binding;
                            if (activityCreateNewAccountVerificationBinding6 != null) {
                                String memberIdValue = activityCreateNewAccountVerificationBinding6.edtVerifyMemberId.getText().toString();
                                // Needs at least one uppercase A–Z letter, at least one digit, no
                                // whitespace, and 7 or more characters. "AB12345" passes,
                                // "ab12345" fails for want of an uppercase letter, and "ABCDEFG"
                                // fails for want of a digit.
                                Pattern memberIdPattern = Pattern.compile("^(?=.*[A-Z])(?=.*[0-9])(?=\\S+$).{7,}$");
                                if (memberIdValue == null ? true : !memberIdPattern.matcher(memberIdValue).matches()) {
                                    ActivityCreateNewAccountVerificationBinding activityCreateNewAccountVerificationBinding7 = activity.binding;
                                    if (activityCreateNewAccountVerificationBinding7 != null) {
                                        activityCreateNewAccountVerificationBinding7.errorMemberId.setVisibility(View.VISIBLE);
                                        ActivityCreateNewAccountVerificationBinding activityCreateNewAccountVerificationBinding8 = activity.binding;
                                        if (activityCreateNewAccountVerificationBinding8 != null) {
                                            // Uses the same error line as a short ID, but with the
                                            // invalid-ID message.
                                            activityCreateNewAccountVerificationBinding8.errorText.setText(activity.getString(R.string.error_invalid_member_id));
                                            return;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    ActivityCreateNewAccountVerificationBinding activityCreateNewAccountVerificationBinding9 = activity.binding;
                                    if (activityCreateNewAccountVerificationBinding9 != null) {
                                        CharSequence nricText = activityCreateNewAccountVerificationBinding9.edtVerifyNricNumber.getText();
                                        Intrinsics.checkNotNullExpressionValue(nricText, "binding.edtVerifyNricNumber.text");
                                        // Each outcome from here sets errorMemberId to INVISIBLE,
                                        // since the member ID has passed every check above.
                                        if (nricText.length() == 0) {
                                            ActivityCreateNewAccountVerificationBinding activityCreateNewAccountVerificationBinding10 = activity.binding;
                                            if (activityCreateNewAccountVerificationBinding10 != null) {
                                                activityCreateNewAccountVerificationBinding10.errorMemberId.setVisibility(View.INVISIBLE);
                                                ActivityCreateNewAccountVerificationBinding activityCreateNewAccountVerificationBinding11 = activity.binding;
                                                if (activityCreateNewAccountVerificationBinding11 != null) {
                                                    // An empty NRIC shows only errorNric; errorText is
                                                    // left unchanged.
                                                    activityCreateNewAccountVerificationBinding11.errorNric.setVisibility(View.VISIBLE);
                                                    return;
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        } else {
                                            ActivityCreateNewAccountVerificationBinding activityCreateNewAccountVerificationBinding12 = activity.binding;
                                            if (activityCreateNewAccountVerificationBinding12 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            // The count runs on the trimmed text, so leading and
                                            // trailing spaces neither count nor fail the check.
                                            String nricValue = StringsKt.trim(activityCreateNewAccountVerificationBinding12.edtVerifyNricNumber.getText().toString()).toString();
                                            // The counters are static fields on ViewUtils, so they
                                            // are reset before each count; otherwise an earlier
                                            // click's totals would carry over.
                                            ViewUtils.letterCount = 0;
                                            ViewUtils.digitCount = 0;
                                            Intrinsics.checkNotNull(nricValue);
                                            int nricLength = nricValue.length();
                                            boolean valid = false;
                                            // Each character is also stored in
                                            // ViewUtils.currentChar, and the digit test reads it
                                            // back from that field rather than from the local.
                                            for (int index = 0; index < nricLength; index++) {
                                                char currentChar = nricValue.charAt(index);
                                                ViewUtils.currentChar = currentChar;

                                                // Characters that are neither letters nor digits are
                                                // skipped, so " S-12-3 " trims to "S-12-3" and still
                                                // counts one letter and three digits. "S1234" counts
                                                // four digits and fails. Character.isLetter also
                                                // accepts letters outside A–Z.
                                                if (Character.isLetter(currentChar)) {
                                                    ViewUtils.letterCount += 1;
                                                } else if (Character.isDigit(ViewUtils.currentChar)) {
                                                    ViewUtils.digitCount = ViewUtils.digitCount + 1;
                                                }
                                            }
                                            // Valid only with exactly one letter and three digits
                                            if (ViewUtils.letterCount == 1 && ViewUtils.digitCount == 3) {
                                                valid = true;
                                            }

                                            // Logs digits, letters and the result in that order;
                                            // for example, "S123" logs "3_1_true".
                                            Log.e("Count Value-->", ViewUtils.digitCount + "_" + ViewUtils.letterCount + "_" + valid);
                                            if (valid) {
                                                ActivityCreateNewAccountVerificationBinding activityCreateNewAccountVerificationBinding13 = activity.binding;
                                                if (activityCreateNewAccountVerificationBinding13 != null) {
                                                    // Both error lines are hidden before the keyboard
                                                    // and network steps run.
                                                    activityCreateNewAccountVerificationBinding13.errorMemberId.setVisibility(View.INVISIBLE);
                                                    ActivityCreateNewAccountVerificationBinding activityCreateNewAccountVerificationBinding14 = activity.binding;
                                                    if (activityCreateNewAccountVerificationBinding14 != null) {
                                                        activityCreateNewAccountVerificationBinding14.errorNric.setVisibility(View.INVISIBLE);
                                                        ViewUtils viewUtils2 = ViewUtils.INSTANCE;
                                                        // The keyboard is hidden before the network check,
                                                        // so it also goes away when the no-network error is
                                                        // shown.
                                                        ViewUtils.hideKeyboard(activity);
                                                        if (ViewUtils.isNetworkAvailable(activity.getApplicationContext())) {
                                                            ActivityCreateNewAccountVerificationBinding activityCreateNewAccountVerificationBinding15 = activity.binding;
                                                            if (activityCreateNewAccountVerificationBinding15 != null) {
                                                                // The member ID is sent exactly as typed, with no
                                                                // trimming.
                                                                String memberId = activityCreateNewAccountVerificationBinding15.edtVerifyMemberId.getText().toString();
                                                                ActivityCreateNewAccountVerificationBinding activityCreateNewAccountVerificationBinding16 = activity.binding;
                                                                if (activityCreateNewAccountVerificationBinding16 != null) {
                                                                    String nric = activityCreateNewAccountVerificationBinding16.edtVerifyNricNumber.getText().toString();
                                                                    // Sent as checked: without leading or trailing spaces.
                                                                    nric = nric.trim();
                                                                    try {
                                                                        SigninViewModel signinViewModel = (SigninViewModel) activity.viewModel.getValue();
                                                                        Intrinsics.checkNotNullParameter(memberId, "memberId");
                                                                        Intrinsics.checkNotNullParameter(nric, "nric");
                                                                        // The request's result is observed with the activity
                                                                        // as lifecycle owner, and ResultObserver with code 8
                                                                        // handles the answer.
                                                                        signinViewModel.existingMemberLogin(memberId, nric).observe(activity, new ResultObserver(8, activity));
                                                                        return;
                                                                    } catch (Exception unused) {
                                                                        return;
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                        } else {
                                                            // With no network, no request is made; showError is
                                                            // given the no-internet string instead.
                                                            String message = activity.getString(R.string.error_no_internet);
                                                            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error_no_internet)");
                                                            ViewUtils.showError(viewUtils2, activity, message);
                                                            return;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            } else {
                                                // Reached when the trimmed NRIC does not hold
                                                // exactly one letter and three digits.
                                                ActivityCreateNewAccountVerificationBinding activityCreateNewAccountVerificationBinding17 = activity.binding;
                                                if (activityCreateNewAccountVerificationBinding17 != null) {
                                                    activityCreateNewAccountVerificationBinding17.errorMemberId.setVisibility(View.INVISIBLE);
                                                    ActivityCreateNewAccountVerificationBinding activityCreateNewAccountVerificationBinding18 = activity.binding;
                                                    if (activityCreateNewAccountVerificationBinding18 != null) {
                                                        // Only errorNric is shown; errorText is not changed
                                                        // for an NRIC count failure.
                                                        activityCreateNewAccountVerificationBinding18.errorNric.setVisibility(View.VISIBLE);
                                                        return;
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            }
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
            case 7: {
                CreatePasswordActivity activity = (CreatePasswordActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            case 8: {
                EditCarActivity activity = (EditCarActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            // Delegates to ViewUtils.openResetPassword with this activity; nothing else happens on
            // this click.
            case 9: {
                ForgotPasswordActivity activity = (ForgotPasswordActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ViewUtils.openResetPassword(activity);
                return;
            }
            case 10: {
                GiftRedemptionListActivity activity = (GiftRedemptionListActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            case 11: {
                ManageSubscriptionActivity activity = (ManageSubscriptionActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            // Opens the personal info screen and finishes this one, so Back from there does not
            // return to the card screen.
            case 12: {
                MembershipCardHorizontalActivity activity = (MembershipCardHorizontalActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                MembershipCardHorizontalActivity membershipCardHorizontalActivity = activity;
                membershipCardHorizontalActivity.startActivity(new Intent(membershipCardHorizontalActivity, PersonelInfoActivity.class));
                membershipCardHorizontalActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                membershipCardHorizontalActivity.finish();
                return;
            }
            case 13: {
                OtpVerificationActivity activity = (OtpVerificationActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityVerifyOtpBinding activityVerifyOtpBinding = activity.binding;
                if (activityVerifyOtpBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Each OTP box from edtOtpDigitOne to edtOtpDigitSix must pass the same check, in order, before
                // the code is submitted. The first box that fails drops out of the nested ifs to
                // the code after them.
                if (activityVerifyOtpBinding.edtOtpDigitOne.getText().length() > 0) {
                    ActivityVerifyOtpBinding activityVerifyOtpBinding2 = activity.binding;
                    if (activityVerifyOtpBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (activityVerifyOtpBinding2.edtOtpDigitTwo.getText().length() > 0) {
                        ActivityVerifyOtpBinding activityVerifyOtpBinding3 = activity.binding;
                        if (activityVerifyOtpBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        if (activityVerifyOtpBinding3.edtOtpDigitThree.getText().length() > 0) {
                            ActivityVerifyOtpBinding activityVerifyOtpBinding4 = activity.binding;
                            if (activityVerifyOtpBinding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            if (activityVerifyOtpBinding4.edtOtpDigitFour.getText().length() > 0) {
                                ActivityVerifyOtpBinding activityVerifyOtpBinding5 = activity.binding;
                                if (activityVerifyOtpBinding5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                if (activityVerifyOtpBinding5.edtOtpDigitFive.getText().length() > 0) {
                                    ActivityVerifyOtpBinding activityVerifyOtpBinding6 = activity.binding;
                                    if (activityVerifyOtpBinding6 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    if (activityVerifyOtpBinding6.edtOtpDigitSix.getText().length() > 0) {
                                        ActivityVerifyOtpBinding activityVerifyOtpBinding7 = activity.binding;
                                        if (activityVerifyOtpBinding7 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        // GONE lets errorText give up its layout space, while
                                        // INVISIBLE keeps space reserved for layoutProgress.
                                        activityVerifyOtpBinding7.errorText.setVisibility(View.GONE);
                                        ActivityVerifyOtpBinding activityVerifyOtpBinding8 = activity.binding;
                                        if (activityVerifyOtpBinding8 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        activityVerifyOtpBinding8.layoutProgress.setVisibility(View.INVISIBLE);
                                        // All six boxes are non-empty here, and they are appended
                                        // in order from one to six, so boxes holding "1" to "6"
                                        // give "123456". Only emptiness was checked, so a box
                                        // holding more than one character adds all of its
                                        // characters.
                                        StringBuilder sb = new StringBuilder();
                                        ActivityVerifyOtpBinding activityVerifyOtpBinding9 = activity.binding;
                                        if (activityVerifyOtpBinding9 != null) {
                                            StringBuilder append = sb.append(((EditText) activityVerifyOtpBinding9.edtOtpDigitOne).getText());
                                            ActivityVerifyOtpBinding activityVerifyOtpBinding10 = activity.binding;
                                            if (activityVerifyOtpBinding10 != null) {
                                                StringBuilder append2 = append.append(((EditText) activityVerifyOtpBinding10.edtOtpDigitTwo).getText());
                                                ActivityVerifyOtpBinding activityVerifyOtpBinding11 = activity.binding;
                                                if (activityVerifyOtpBinding11 != null) {
                                                    StringBuilder append3 = append2.append(((EditText) activityVerifyOtpBinding11.edtOtpDigitThree).getText());
                                                    ActivityVerifyOtpBinding activityVerifyOtpBinding12 = activity.binding;
                                                    if (activityVerifyOtpBinding12 != null) {
                                                        append3.append(((EditText) activityVerifyOtpBinding12.edtOtpDigitFour).getText());
                                                        ActivityVerifyOtpBinding activityVerifyOtpBinding13 = activity.binding;
                                                        if (activityVerifyOtpBinding13 != null) {
                                                            sb.append(((EditText) activityVerifyOtpBinding13.edtOtpDigitFive).getText());
                                                            ActivityVerifyOtpBinding activityVerifyOtpBinding14 = activity.binding;
                                                            if (activityVerifyOtpBinding14 != null) {
                                                                sb.append(((EditText) activityVerifyOtpBinding14.edtOtpDigitSix).getText());
                                                                activity.otpCode = sb.toString();
                                                                SigninViewModel viewModel = activity.getViewModel();
                                                                String token = activity.token;
                                                                // A missing token is sent as an empty string rather
                                                                // than stopping the request.
                                                                if (token == null) {
                                                                    token = "";
                                                                }
                                                                String otp = String.valueOf(activity.otpCode);
                                                                // ResultObserver with code 12 receives the
                                                                // validation result, observed with the activity as
                                                                // lifecycle owner.
                                                                viewModel.validateOtp(token, otp).observe(activity, new ResultObserver(12, activity));
                                                                return;
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a box check fails. It makes layoutProgress visible (0). The
                // success path above sets it to INVISIBLE (4) and hides errorText with GONE (8).
                ActivityVerifyOtpBinding activityVerifyOtpBinding15 = activity.binding;
                if (activityVerifyOtpBinding15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityVerifyOtpBinding15.layoutProgress.setVisibility(View.VISIBLE);
                return;
            }
            case 14: {
                SettingsActivity activity = (SettingsActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            case 15: {
                WebviewActivity activity = (WebviewActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            // Opens the location status screen on top without finishing this one, so Back returns
            // to billing details.
            case 16: {
                GuestBillingDetailsActivity activity = (GuestBillingDetailsActivity)target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, TowServiceLocationStatusActivity.class));
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            }
            case 17: {
                ResqmeServiceActivity activity = (ResqmeServiceActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            // With FLAG_ACTIVITY_CLEAR_TOP, if a MainActivity is already in the task, the
            // activities above it are closed and that instance receives the intent. The left-in,
            // right-out slide plays in the reverse direction of the forward slides, and finish
            // also removes this screen.
            case 18: {
                TowBookingDetailsActivity activity = (TowBookingDetailsActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                activity.finish();
                return;
            }
            // Any action outside 0 to 18 lands here, so target must be a
            // TowLocationDetailsActivity or the cast fails. The location choice screen opens on
            // top without finishing this one.
            default: {
                TowLocationDetailsActivity activity = (TowLocationDetailsActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, TowChooseLocationActivity.class));
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            }
        }
    }
}
