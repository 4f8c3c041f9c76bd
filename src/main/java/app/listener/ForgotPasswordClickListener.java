/*
 * Runs one of two click actions on the forgot-password screen, chosen by the mode passed at
 * construction. Mode 0 checks the length of the member ID in the activity's binding. An empty or
 * short entry shows an error row with a message. Otherwise it hides the error, closes the
 * keyboard, asks the activity's SigninViewModel for an OTP status and observes the result with a
 * ResourceObserver tied to the activity. Any other mode acts as a back press. The binding is read
 * on every use, so a click before the activity sets it throws.
 */
package app.listener;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.aas.aaapp.R;
import com.cysavo.emas.emas.ui.ForgotPasswordActivity;
import app.callback.ResourceObserver;
import app.databinding.ForgotPasswordBinding;
import app.viewmodel.coroutines.ForgotPasswordOtpLoader;
import app.viewmodel.coroutines.SigninViewModel;
import kotlin.jvm.internal.Intrinsics;
import app.utils.ViewUtils;

public final class ForgotPasswordClickListener implements View.OnClickListener {

    /**
     * Selects the behaviour in onClick: 0 validates the member ID and requests the OTP, and any
     * other value goes back.
     */
    public final int mode;

    /**
     * Supplies the binding, resources, view model and lifecycle owner used by onClick. The
     * listener holds it for its whole lifetime.
     */
    public final ForgotPasswordActivity activity;

    public ForgotPasswordClickListener(ForgotPasswordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View it) {
        switch (this.mode) {
            case 0: {
                TextView textView;
                String string;

                ForgotPasswordActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ForgotPasswordBinding forgotPasswordBinding = activity.binding;
                // A null binding throws UninitializedPropertyAccessException rather than a plain
                // NullPointerException. The same check runs again before each later read of the
                // binding.
                if (forgotPasswordBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CharSequence memberID = forgotPasswordBinding.edtMemberId.getText();
                Intrinsics.checkNotNullExpressionValue(memberID, "memberId");

                // Empty input shows the error row with the enter-member-ID message.
                if (memberID.length() == 0) {
                    ForgotPasswordBinding forgotPasswordBinding2 = activity.binding;
                    if (forgotPasswordBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LinearLayoutCompat linearLayoutCompat = forgotPasswordBinding2.linearErrorMemberId;
                    Intrinsics.checkNotNullExpressionValue(linearLayoutCompat, "binding.linearErrorMemberId");
                    ViewUtils.show(linearLayoutCompat);
                    ForgotPasswordBinding forgotPasswordBinding3 = activity.binding;
                    if (forgotPasswordBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    textView = forgotPasswordBinding3.txtError;
                    string = activity.getResources().getString(R.string.error_enter_member_id);
                } else if (memberID.length() < 7) {
                    ForgotPasswordBinding forgotPasswordBinding4 = activity.binding;
                    if (forgotPasswordBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LinearLayoutCompat linearLayoutCompat2 = forgotPasswordBinding4.linearErrorMemberId;
                    Intrinsics.checkNotNullExpressionValue(linearLayoutCompat2, "binding.linearErrorMemberId");
                    ViewUtils.show(linearLayoutCompat2);
                    ForgotPasswordBinding forgotPasswordBinding5 = activity.binding;
                    if (forgotPasswordBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    textView = forgotPasswordBinding5.txtError;
                    string = activity.getResources().getString(R.string.error_enter_7digit_member_id);
                } else {
                    // Seven or more characters pass. Only length is tested, so "abc1234" also
                    // reaches the request.
                    ForgotPasswordBinding forgotPasswordBinding6 = activity.binding;
                    if (forgotPasswordBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LinearLayoutCompat linearLayoutCompat3 = forgotPasswordBinding6.linearErrorMemberId;
                    Intrinsics.checkNotNullExpressionValue(linearLayoutCompat3, "binding.linearErrorMemberId");
                    // Hiding the error row removes any message left by an earlier failed attempt.
                    ViewUtils.hide(linearLayoutCompat3);
                    ViewUtils.hideKeyboard(activity);
                    SigninViewModel viewModel = activity.viewModelDelegate.getValue();
                    ForgotPasswordBinding forgotPasswordBinding7 = activity.binding;
                    if (forgotPasswordBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The text is read again from the field and turned into a String for the
                    // request. The activity is passed as the owner of the observation, and the
                    // ResourceObserver handles what comes back.
                    viewModel.requestOtpStatus(forgotPasswordBinding7.edtMemberId.getText().toString()).observe(activity, new ResourceObserver(7, activity));
                    return;
                }
                // Both error branches set textView and string and fall through to here. The
                // valid-input branch has already returned.
                textView.setText(string);
                return;
            }
            // Any mode other than 0 hands off to the activity's back handling.
            default: {
                ForgotPasswordActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
        }
    }
}
