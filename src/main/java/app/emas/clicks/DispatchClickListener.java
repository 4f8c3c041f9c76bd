/*
 * Routes each click to one of 25 branches chosen by the integer type fixed at construction, and
 * each branch casts target to the class it expects. Many branches only navigate: they press back,
 * start an activity with a right-to-left slide, swap a fragment, open a dial intent or step a
 * carousel. Cases 5, 7 and 12 read form input, validate it where they need to and call the
 * screen's view model. Each of those three observes the returned result with a callback object
 * built from its own integer code, with the activity as lifecycle owner. All state lives in the
 * target screens, and the listener itself keeps only type and target.
 */
package app.emas.clicks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import app.dispatch.CallbackDispatcher;

import com.aas.aaapp.R;
import com.cysavo.emas.emas.MainApplication;
import com.cysavo.emas.emas.ui.AddNewCarActivity;
import com.cysavo.emas.emas.ui.CarProfileActivity;
import com.cysavo.emas.emas.ui.CreatePasswordActivity;
import com.cysavo.emas.emas.ui.DirectoryDetailActivity;
import com.cysavo.emas.emas.ui.EditCarActivity;
import com.cysavo.emas.emas.ui.FingerPrintSettingsActivity;
import com.cysavo.emas.emas.ui.GiftRedemptionDetailActivity;
import com.cysavo.emas.emas.ui.LoginOptionActivity;
import com.cysavo.emas.emas.ui.MainActivity;
import com.cysavo.emas.emas.ui.ManageSubscriptionActivity;
import com.cysavo.emas.emas.ui.MembershipCardActivity;
import com.cysavo.emas.emas.ui.MembershipCardHorizontalActivity;
import com.cysavo.emas.emas.ui.OtpVerificationActivity;
import com.cysavo.emas.emas.ui.PersonelInfoActivity;
import com.cysavo.emas.emas.ui.SettingsActivity;
import com.cysavo.emas.emas.ui.SignInVerificationActivity;
import com.cysavo.emas.emas.ui.WebviewActivity;
import com.cysavo.emas.emas.ui.resqme.GuestBillingDetailsActivity;
import com.cysavo.emas.emas.ui.resqme.GuestCarDetailsActivity;
import com.cysavo.emas.emas.ui.resqme.ResqmeServiceActivity;
import com.cysavo.emas.emas.ui.resqme.TowBookingDetailsActivity;
import com.cysavo.emas.emas.ui.resqme.TowChooseLocationActivity;
import com.cysavo.emas.emas.ui.resqme.TowServiceConfirmLocationActivity;
import com.cysavo.emas.emas.ui.resqme.TowServiceLocationActivity;
import com.cysavo.emas.emas.ui.resqme.TowServiceLocationStatusActivity;

import app.ui.binding.ActivityVerifyOtpBinding;
import app.ui.binding.CreatePasswordBinding;
import app.ui.binding.ActivityEditCarBinding;
import app.ui.binding.FragmentDirectoryBinding;
import app.ui.binding.ManageSubscriptionBinding;

import app.ui.click.DirectoryFragment;
import app.ui.click.HomeFragment;
import app.ui.click.NotificationFragment;

import app.viewmodel.coroutines.CreatePasswordCoroutine;
import app.viewmodel.coroutines.UpdateCarDetailsCoroutine;
import app.viewmodel.coroutines.UpdateSubscriptionList;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

import app.emas.observers.MemberResultObserver;
import kotlin.jvm.internal.Intrinsics;
import app.utils.ViewUtils;

/**
 * Click listener shared by several screens: {@code type} selects the action and
 * {@code target} is the screen or view it acts on.
 */
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Values 0 to 23 pick named actions, and any other value falls through to the default carousel
     * step.
     */
    public final int type;
    /**
     * Its runtime class must match the cast in the branch that type selects, or onClick throws
     * ClassCastException.
     */
    public final Object target;

    public DispatchClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Every branch returns right after its action, so no case runs into the next.
     */
    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    // The sheet's binding must be set when the click arrives, or each checkNotNull
                    // throws before refreshServiceStates runs.
                    MechanicServiceSheet sheet = (MechanicServiceSheet) this.target;
                    BottomsheetMechanicServiceBinding binding = sheet.binding;
                    Intrinsics.checkNotNull(binding);
                    ImageView imgBreakdown = binding.imgBreakdown;
                    // The binding field is read and checked again for each of the three views, and
                    // each read takes the same field.
                    BottomsheetMechanicServiceBinding labelBinding = sheet.binding;
                    Intrinsics.checkNotNull(labelBinding);
                    TextView txtServiceBreakdown = labelBinding.txtServiceBreakdown;
                    BottomsheetMechanicServiceBinding statusBinding = sheet.binding;
                    Intrinsics.checkNotNull(statusBinding);
                    ImageView imgBreakdownStatus = statusBinding.imgBreakdownStatus;
                    // Passes the breakdown icon, label and status icon together so the sheet can
                    // update that service's display as one group.
                    sheet.refreshServiceStates(imgBreakdown, txtServiceBreakdown, imgBreakdownStatus);
                    return;
                }
            case 1:
                {
                    MechanicServiceSheet sheet = (MechanicServiceSheet) this.target;
                    // Closes the dialog obtained through the sheet's dialog holder.
                    sheet.dialog.getValue().dismiss();
                    return;
                }
            case 2:
                {
                    // For example, text "abc" in the destination field leaves the list as it is,
                    // while an empty field triggers loadDirectories.
                    DirectoryFragment fragment = (DirectoryFragment) this.target;
                    FragmentDirectoryBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // Reload only once the search field has been cleared.
                    if (binding.edtDestination.getText().toString().length() == 0) {
                        fragment.loadDirectories();
                    }
                    return;
                }
            case 3:
                {
                    // The notification fragment is used only to reach its host activity's fragment
                    // manager.
                    Fragment fragment = (NotificationFragment) this.target;
                    HomeFragment homeFragment = new HomeFragment();
                    FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Replaces whatever R.id.container holds with a new HomeFragment tagged
                    // "HomeFragment".
                    transaction.replace(R.id.container, homeFragment, "HomeFragment");
                    // The swap is not recorded on the back stack, so Back does not bring the
                    // notifications back.
                    transaction.disallowAddToBackStack();
                    // commit schedules the transaction and throws if the activity has already
                    // saved its state.
                    transaction.commit();
                    return;
                }
            case 4:
                {
                    CarProfileActivity activity = (CarProfileActivity) this.target;
                    activity.startActivity(new Intent(activity, AddNewCarActivity.class));
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    // Finishing the car profile screen means Back from the add-car screen does not
                    // return to it.
                    activity.finish();
                    return;
                }
            case 5:
                {
                    CreatePasswordActivity activity = (CreatePasswordActivity) this.target;
                    CreatePasswordBinding binding = activity.binding;
                    boolean passwordEmpty = binding.passwordInput.getText().length() == 0;
                    // Passes only with at least 8 characters (length > 7); a 6-character password
                    // skips to the password error at the end, while "abcdefgh" moves on to the
                    // confirm field.
                    if (!passwordEmpty && binding.passwordInput.getText().length() > 7) {
                        boolean confirmEmpty = binding.etConfirmPassword.getText().length() == 0;
                        // The confirm field must also reach 8 characters, and a shorter one drops
                        // to the length error shown under the confirm field.
                        if (!confirmEmpty && binding.etConfirmPassword.getText().length() > 7) {
                            String password = binding.passwordInput.getText().toString();
                            // Both lengths pass but the texts differ, so the password error is
                            // hidden and the mismatch message shows under the confirm field.
                            if (!Intrinsics.areEqual(password, binding.etConfirmPassword.getText().toString())) {
                                binding.layoutPasswordError.setVisibility(View.INVISIBLE);
                                binding.layoutConfirmPasswordError.setVisibility(View.VISIBLE);
                                binding.txtConfirmPasswordError.setText(activity.getString(R.string.error_confirm_password));
                                return;
                            }
                            // Both checks passed, so both error layouts are hidden before the
                            // request goes out.
                            binding.layoutPasswordError.setVisibility(View.INVISIBLE);
                            binding.layoutConfirmPasswordError.setVisibility(View.INVISIBLE);
                            ViewUtils.showProgress(activity);
                            // A missing saved token is sent as an empty string rather than
                            // stopping the request.
                            String token = "";
                            String savedToken = activity.token;
                            if (savedToken != null) {
                                token = savedToken;
                            }
                            String otpToken = activity.otpToken;
                            // A null otpToken throws here, after the progress view is already
                            // showing, and no request is sent.
                            Intrinsics.checkNotNull(otpToken);
                            String newPassword = binding.passwordInput.getText().toString();
                            // CallbackDispatcher with code 6 receives the result, and observing
                            // with the activity ties the subscription to its lifecycle.
                            activity.viewModel.getValue().createPassword(token, otpToken, newPassword)
                                    .observe(activity, new CallbackDispatcher(6, activity));
                            return;
                        }
                        // Reached when the confirm field is empty or shorter than 8 characters
                        // while the password itself passed.
                        binding.layoutPasswordError.setVisibility(View.INVISIBLE);
                        binding.layoutConfirmPasswordError.setVisibility(View.VISIBLE);
                        binding.txtConfirmPasswordError.setText(activity.getString(R.string.error_password_length_8));
                        return;
                    }
                    // Reached when the password is empty or shorter than 8, and the confirm error
                    // layout keeps whatever visibility it already had.
                    binding.layoutPasswordError.setVisibility(View.VISIBLE);
                    binding.txtPasswordError.setText(activity.getString(R.string.error_password_length_8));
                    return;
                }
            case 6:
                {
                    // Delegates to onBackPressed so the screen's own back handling runs.
                    DirectoryDetailActivity activity = (DirectoryDetailActivity) this.target;
                    activity.onBackPressed();
                    return;
                }
            case 7:
                {
                    EditCarActivity activity = (EditCarActivity) this.target;
                    ActivityEditCarBinding binding = activity.binding;
                    ViewUtils viewUtils = ViewUtils.INSTANCE;
                    String message;
                    // Fields are checked in the order registration, make, model, and the first
                    // empty one picks the only message shown; a blank registration reports just
                    // that error even if the other two are blank too.
                    if (binding.registrationNo.getText().length() == 0) {
                        message = activity.getString(R.string.error_enter_car_number);
                    } else if (binding.colorText.getText().toString().length() == 0) {
                        message = activity.getString(R.string.error_enter_car_make);
                    } else if (binding.modelText.getText().length() != 0) {
                        ViewUtils.showProgress(activity);
                        // String.valueOf turns a null preference into the text "null" rather than
                        // throwing.
                        String memberToken = String.valueOf(
                                MainApplication.Companion.getPreferences().getString("user_member_token", ""));
                        String registrationNo = binding.registrationNo.getText().toString();
                        // The make sent comes from selectedMake, not from the colorText field
                        // checked above.
                        String make = activity.selectedMake;
                        String model = binding.modelText.getText().toString();
                        // MemberResultObserver with code 5 receives the update result.
                        activity.viewModel.getValue().updateCarDetails(memberToken, registrationNo, make, model)
                                .observe(activity, new MemberResultObserver(5, activity));
                        return;
                    } else {
                        message = activity.getString(R.string.error_enter_car_model);
                    }
                    ViewUtils.showMessage(viewUtils, activity, message);
                    return;
                }
            case 8:
                {
                    // Same back delegation as case 6.
                    FingerPrintSettingsActivity activity = (FingerPrintSettingsActivity) this.target;
                    activity.onBackPressed();
                    return;
                }
            case 9:
                {
                    GiftRedemptionDetailActivity activity = (GiftRedemptionDetailActivity) this.target;
                    activity.onBackPressed();
                    return;
                }
            case 10:
                {
                    LoginOptionActivity activity = (LoginOptionActivity) this.target;
                    Intent intent = new Intent(activity, WebviewActivity.class);
                    // The stored login_web value is appended as member_token, and with no stored
                    // value the default leaves the parameter empty.
                    StringBuilder builder = new StringBuilder("https://www.motorclub.example/join-member?member_token=");
                    // WebviewActivity receives the full join URL under the "url" extra.
                    intent.putExtra("url",
                            builder.append(MainApplication.Companion.getPreferences().getString("login_web", "")).toString());
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    return;
                }
            case 11:
                {
                    MainActivity activity = (MainActivity) this.target;
                    // The Home row is marked before the home fragment is loaded.
                    activity.highlightMenuItem(activity.drawer.homeTitle, activity.drawer.homeIcon);
                    activity.loadFragment(new HomeFragment());
                    return;
                }
            case 12:
                {
                    ManageSubscriptionActivity activity = (ManageSubscriptionActivity) this.target;
                    // The member token is read the same way as in case 7.
                    String memberToken = String.valueOf(
                            MainApplication.Companion.getPreferences().getString("user_member_token", ""));
                    ManageSubscriptionBinding binding = activity.binding;
                    // All six switch states are sent on each save, checked or not, so every
                    // preference goes out and not only the ones changed.
                    boolean directMailChecked = binding.directMailSwitch.isChecked();
                    boolean phoneCallChecked = binding.phoneCallSwitch.isChecked();
                    boolean smsChecked = binding.smsSwitch.isChecked();
                    boolean emailChecked = binding.emailSwitch.isChecked();
                    boolean aaConnectionChecked = binding.aaConnectionSwitch.isChecked();
                    boolean insuranceChecked = binding.insuranceSwitch.isChecked();
                    // No progress view is shown here, unlike cases 5 and 7; CallbackDispatcher
                    // with code 8 receives the result.
                    activity.viewModel.getValue()
                            .updateSubscriptionList(memberToken, directMailChecked, phoneCallChecked, smsChecked,
                                    emailChecked, aaConnectionChecked, insuranceChecked)
                            .observe(activity, new CallbackDispatcher(8, activity));
                    return;
                }
            case 13:
                {
                    MembershipCardActivity activity = (MembershipCardActivity) this.target;
                    Intent intent = new Intent(activity, MembershipCardHorizontalActivity.class);
                    // The horizontal card screen gets the current card result and the selected
                    // card type as extras.
                    intent.putExtra("itemDetail", activity.cardResult);
                    intent.putExtra("itemMemberCardType", activity.getSelectedCardType());
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    return;
                }
            case 14:
                {
                    OtpVerificationActivity activity = (OtpVerificationActivity) this.target;
                    ActivityVerifyOtpBinding binding = activity.binding;
                    // Both resend controls are turned off, with the no-code text dimmed to half
                    // opacity, before the countdown starts.
                    TextView txtResendCode = binding.txtResendCode;
                    ViewUtils.disable(txtResendCode);
                    binding.txtDontReceiveCode.setEnabled(false);
                    binding.txtDontReceiveCode.setAlpha(0.5F);
                    // Starts the countdown first, then requests the OTP status, on every tap.
                    activity.startCountdown();
                    activity.fetchOtpStatus();
                    return;
                }
            case 15:
                {
                    PersonelInfoActivity activity = (PersonelInfoActivity) this.target;
                    // Builds the renewal form URL the same way case 10 builds the join URL, but
                    // opens it through ViewUtils.openUrl instead of WebviewActivity.
                    ViewUtils.openUrl(activity, "https://www.motorclub.example/membership-renewal-form?member_token="
                            + MainApplication.Companion.getPreferences().getString("login_web", ""));
                    return;
                }
            case 16:
                {
                    SettingsActivity activity = (SettingsActivity) this.target;
                    // Unlike case 4, the settings screen stays open beneath the new one.
                    activity.startActivity(new Intent(activity, FingerPrintSettingsActivity.class));
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    return;
                }
            case 17:
                {
                    SignInVerificationActivity activity = (SignInVerificationActivity) this.target;
                    // Same back delegation as case 6.
                    activity.onBackPressed();
                    return;
                }
            case 18:
                {
                    GuestCarDetailsActivity activity = (GuestCarDetailsActivity) this.target;
                    // The car details screen stays open beneath the billing screen.
                    activity.startActivity(new Intent(activity, GuestBillingDetailsActivity.class));
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    return;
                }
            case 19:
                {
                    ResqmeServiceActivity activity = (ResqmeServiceActivity) this.target;
                    // Passes a fixed key naming the mechanic service to selectService.
                    activity.selectService("selected_resqme_mechanic_service");
                    return;
                }
            case 20:
                {
                    TowChooseLocationActivity activity = (TowChooseLocationActivity) this.target;
                    // Same back delegation as case 6.
                    activity.onBackPressed();
                    return;
                }
            case 21:
                {
                    TowServiceConfirmLocationActivity activity = (TowServiceConfirmLocationActivity) this.target;
                    // Same back delegation as case 6.
                    activity.onBackPressed();
                    return;
                }
            case 22:
                {
                    // Only Context is needed to start the dial intent, so the activity is held as
                    // one.
                    Context context = (TowServiceLocationActivity) this.target;
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call, so no call permission is needed.
                    context.startActivity(new Intent(Intent.ACTION_DIAL,
                            Uri.fromParts("tel", "+65 6000 0000", null)));
                    return;
                }
            case 23:
                {
                    TowServiceLocationStatusActivity activity = (TowServiceLocationStatusActivity) this.target;
                    // The status screen stays open beneath the booking details.
                    activity.startActivity(new Intent(activity, TowBookingDetailsActivity.class));
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    return;
                }
            default:
                {
                    // Any type outside 0 to 23, for example 24, lands here, and the target must
                    // then be an ImageCarousel.
                    ImageCarousel carousel = (ImageCarousel) this.target;
                    // Moves one virtual position forward, for example from 3 to 4.
                    carousel.setCurrentVirtualPosition(carousel.getCurrentVirtualPosition() + 1);
                    return;
                }
        }
    }
}
