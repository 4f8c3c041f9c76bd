/*
 * One callback type serves as a LiveData Observer for several screens and as a Tasks Continuation.
 * In onChanged, kind picks the screen: 5 car profile, 6 personal-info editing, 7 forgot password,
 * 8 membership card, and any other value OTP verification. Each branch casts target to that
 * screen's activity, reads the ApiResponse status and updates the views for success, error or
 * loading. In then, target must instead be a CountDownLatch, and InputContentConnection reads it
 * as a View. So each instance must pair kind and target to match the one way it is used.
 */
package app.callback;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;



import com.aas.aaapp.R;
import com.cysavo.emas.emas.MainApplication;
import com.cysavo.emas.emas.models.CarListModel;
import com.cysavo.emas.emas.models.DataMaritalStatus;
import com.cysavo.emas.emas.models.GetForgotPasswordOtp;
import com.cysavo.emas.emas.models.GetMaritalStatusListModel;
import com.cysavo.emas.emas.models.MemberECardModel;
import com.cysavo.emas.emas.ui.CarProfileActivity;
import com.cysavo.emas.emas.ui.EditPersonelInfoActivity;
import com.cysavo.emas.emas.ui.ForgotPasswordActivity;
import com.cysavo.emas.emas.ui.MembershipCardActivity;
import com.cysavo.emas.emas.ui.OtpVerificationActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.ActivityVerifyOtpBinding;
import app.databinding.ForgotPasswordBinding;
import app.ui.binding.MainBinding;
import app.ui.binding.MembershipCardBinding;
import app.ui.binding.ProgressListBinding;

import app.api.network.ResourceStatus;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import app.listener.OtpSignInRedirectListener;

import app.adapters.CarListAdapter;
import app.api.network.ApiResponse;
import app.viewmodel.coroutines.MembershipCategoryLoader;
import app.utils.ViewUtils;
import app.prefs.PreferenceHelper;

/**
 * One callback class shared by several call sites; {@code kind} selects the screen handled in {@link #onChanged}.
 */
public final class ResourceObserver implements Continuation, Observer {
    /**
     * Picks the onChanged branch. Values outside 5 to 8 all fall to the OTP-verification branch.
     */
    public final int kind;
    /**
     * Owned by the caller. Its runtime type must match how this instance is used, or the cast in
     * onChanged or then throws ClassCastException.
     */
    public final Object target;

    public ResourceObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every branch reads the status through ResourceStatus.ordinal. 0 drives the data path, 1 the message path and
     * 2 the loading path; any other value changes nothing.
     */
    @Override
    public final void onChanged(Object resource) {
        // Declared once for all branches: token is only filled by kind 7 and maritalList only by
        // kind 6, both starting as null.
        String token = null;
        List maritalList = null;

        switch (this.kind) {
            case 7:
                ForgotPasswordActivity activity = (ForgotPasswordActivity) this.target;
                ApiResponse resp = (ApiResponse) resource;

                int result = ForgotPasswordActivity.REQUEST_CODE;

                // Throws before any view is touched if the observer was built with a null
                // activity. The same check opens every branch.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                int status = ResourceStatus.ordinal(resp.status);
                // Non-success statuses are handled first. Success falls to the else block below.
                if (status != ResourceStatus.SUCCESS.ordinal()) {
                    if (status == ResourceStatus.ERROR.ordinal()) {
                        activity.setLoading(false);

                        ForgotPasswordBinding binding = activity.binding;

                        // An unset binding aborts with a NullPointerException from throw null
                        // after throwUninitializedPropertyAccessException runs. Every binding read below follows the same pattern.
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        binding.progressBar.setVisibility(View.GONE);
                        String message = resp.message;
                        // A null error message still hides the progress bar but shows no message.
                        if (message != null) {
                            ViewUtils.showMessage(ViewUtils.INSTANCE, activity, message);
                        }
                    } else if (status == ResourceStatus.LOADING.ordinal()) {
                        activity.setLoading(true);
                    }
                } else {
                    // Success opens the OTP screen with the mobile number, membership id, token
                    // and an origin marker as extras.
                    activity.setLoading(false);
                    Intent intent = new Intent(activity, OtpVerificationActivity.class);
                    GetForgotPasswordOtp model = (GetForgotPasswordOtp) resp.data;
                    GetForgotPasswordOtp.Results numberResults;
                    String number = null;

                    // The null checks run in a chain, so a missing model or results object leaves
                    // number null, and a null extra is still added.
                    if (model != null && (numberResults = model.getResults()) != null) {
                        number = numberResults.getMobileNumber();
                    }

                    intent.putExtra("mobile_number", number);
                    ForgotPasswordBinding binding = activity.binding;

                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    // The membership id comes from what the user typed when the response arrived,
                    // not from the response.
                    intent.putExtra("membership_id", binding.edtMemberId.getText().toString());
                    GetForgotPasswordOtp otpData = (GetForgotPasswordOtp) resp.data;

                    if (otpData != null) {
                        GetForgotPasswordOtp.Results tokenResults = otpData.getResults();
                        if (tokenResults != null) {
                            token = tokenResults.getToken();
                        }
                    }

                    intent.putExtra("token", token);
                    intent.putExtra("from_screen", "forgotpassword");
                    activity.startActivity(intent);
                    // The slide animations apply to the transition just started, so this call has
                    // to follow startActivity directly.
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;

            case 6:
                EditPersonelInfoActivity editActivity = (EditPersonelInfoActivity) this.target;
                ApiResponse editResponse = (ApiResponse) resource;

                int noReq = EditPersonelInfoActivity.NO_REQUEST_CODE;

                Intrinsics.checkNotNullParameter(editActivity, "this$0");
                int editStatus = ResourceStatus.ordinal(editResponse.status);

                // The progress bar is hidden before parsing, so it is gone even if the checks
                // below throw.
                if (editStatus == ResourceStatus.SUCCESS.ordinal()) {
                    MainBinding editBinding = editActivity.binding;
                    if (editBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewUtils.INSTANCE.hide((ProgressBar) editBinding.progressBar);
                    GetMaritalStatusListModel statusModel = (GetMaritalStatusListModel) editResponse.data;
                    DataMaritalStatus statusData;

                    if (statusModel != null && (statusData = statusModel.getData()) != null) {
                        Map<String, String> maritalStatus = statusData.getMarital_status();
                        if (maritalStatus != null) {
                            // Turns the map into a list of key/value Pairs, in the map's iteration
                            // order.
                            maritalList = MapsKt.toList(maritalStatus);
                        }
                    }

                    // A success response without data or without a marital-status map throws here
                    // instead of leaving the lists unchanged.
                    Intrinsics.checkNotNull(maritalList);
                    ArrayList statusList = new ArrayList<>();
                    Iterator iterator = maritalList.iterator();

                    while (iterator.hasNext()) {
                        statusList.add((String) ((Pair) iterator.next()).getFirst() + ")");
                    }

                    // Keys and values are both read from the same map, so index i in
                    // maritalStatusKeys pairs with index i in maritalStatusValues; for example the
                    // keys [A, B] match the values [a, b].
                    editActivity.maritalStatusKeys = new ArrayList<>(((GetMaritalStatusListModel) editResponse.data).getData().getMarital_status().keySet());
                    editActivity.maritalStatusValues = new ArrayList<>(((GetMaritalStatusListModel) editResponse.data).getData().getMarital_status().values());
                } else if (editStatus == ResourceStatus.ERROR.ordinal()) {
                    MainBinding editBinding = editActivity.binding;
                    if (editBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewUtils.INSTANCE.hide((ProgressBar) editBinding.progressBar);
                    String editMessage = editResponse.message;
                    if (editMessage != null) {
                        ViewUtils.showMessage(ViewUtils.INSTANCE, editActivity, editMessage);
                    }
                } else if (editStatus == ResourceStatus.LOADING.ordinal()) {
                    MainBinding editBinding = editActivity.binding;
                    if (editBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewUtils.INSTANCE.show((ProgressBar) editBinding.progressBar);
                }
                break;

            case 5:
                CarProfileActivity carActivity = (CarProfileActivity) this.target;
                ApiResponse carResponse = (ApiResponse) resource;

                int carReq = CarProfileActivity.REQUEST_CODE;

                Intrinsics.checkNotNullParameter(carActivity, "this$0");
                int carStatus = ResourceStatus.ordinal(carResponse.status);
                View progressTarget;

                // Here progressTarget is the view to hide at the shared hide call after the
                // branches. Success hides loadingView, and loading shows loadingView and hides
                // contentView.
                if (carStatus == ResourceStatus.SUCCESS.ordinal()) {
                    ArrayList carList = new ArrayList<>();
                    CarListModel carListData = (CarListModel) carResponse.data;

                    // Only a non-empty results list fills the adapter. A null model, null results
                    // or an empty list show the empty state instead.
                    if (carListData != null && carListData.getResults() != null && !((CarListModel) carResponse.data).getResults().isEmpty()) {
                        Iterable collection = ((CarListModel) carResponse.data).getResults();
                        ArrayList flatCarList = new ArrayList<>();
                        Iterator resultIterator = collection.iterator();

                        while (resultIterator.hasNext()) {
                            // Each result is wrapped in its own CarListModel, whose first two
                            // arguments are null, so the adapter list holds one model per car, in
                            // response order.
                            flatCarList.add(carList.add(new CarListModel(null, null, (CarListModel.Result) resultIterator.next())));
                        }

                        CarListAdapter adapter = carActivity.carListAdapter;

                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("carListAdapter");
                            throw null;
                        }

                        // The adapter's whole list is replaced and fully redrawn; nothing is
                        // merged with earlier rows.
                        adapter.carList = carList;
                        adapter.notifyDataSetChanged();
                        ProgressListBinding binding2 = carActivity.binding;

                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        ViewUtils.INSTANCE.show((RecyclerView) binding2.contentView);
                        ViewUtils.INSTANCE.show(binding2.titleText);
                        ViewUtils.INSTANCE.show(binding2.subtitleText);
                    } else {
                        carActivity.showEmptyState();
                    }

                    ProgressListBinding loadingBinding = carActivity.binding;
                    if (loadingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    progressTarget = (ProgressBar) loadingBinding.loadingView;
                } else if (carStatus == ResourceStatus.ERROR.ordinal()) {
                    // Error leaves the branch early, so neither progress view is hidden or shown
                    // by this observer.
                    carActivity.showEmptyState();
                    break;
                } else if (carStatus == ResourceStatus.LOADING.ordinal()) {
                    ProgressListBinding loadingBinding = carActivity.binding;
                    if (loadingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewUtils.INSTANCE.show((ProgressBar) loadingBinding.loadingView);
                    ProgressListBinding listBinding = carActivity.binding;
                    if (listBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    progressTarget = (RecyclerView) listBinding.contentView;
                } else {
                    // Any other status also leaves early, because progressTarget has no value on
                    // this path.
                    break;
                }

                ViewUtils.INSTANCE.hide(progressTarget);
                break;

            case 8:
                MembershipCardActivity cardActivity = (MembershipCardActivity) this.target;
                ApiResponse cardResponse = (ApiResponse) resource;

                int cardReq = MembershipCardActivity.REQUEST_CODE;

                Intrinsics.checkNotNullParameter(cardActivity, "this$0");
                int cardStatus = ResourceStatus.ordinal(cardResponse.status);

                MembershipCardBinding cardBinding;

                if (cardStatus == ResourceStatus.SUCCESS.ordinal()) {
                    cardBinding = cardActivity.binding;

                    if (cardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    MemberECardModel cardData = (MemberECardModel) cardResponse.data;

                    // Only the first result is used; any further entries are ignored.
                    if (cardData != null && cardData.getResults() != null && !cardData.getResults().isEmpty()) {
                        List<MemberECardModel.Result> results = ((MemberECardModel) cardResponse.data).getResults();

                        // The first result is stored on the activity, and the preference values
                        // below are read back from that stored copy.
                        cardActivity.cardResult = results.get(0);

                        MemberECardModel.Result nameResult = results.get(0);
                        cardBinding.fullNameText.setText(nameResult != null ? nameResult.getFullName() : null);
                        MemberECardModel.Result idResult = results.get(0);
                        cardBinding.membershipIdText.setText(idResult != null ? idResult.getMembershipId() : null);
                        MemberECardModel.Result joinResult = results.get(0);
                        cardBinding.joinDateText.setText(joinResult != null ? joinResult.getJoinDate() : null);
                        MemberECardModel.Result expiryResult = results.get(0);
                        cardBinding.expiryDateText.setText(expiryResult != null ? expiryResult.getExpiryDate() : null);

                        String fullName = cardActivity.cardResult != null ? cardActivity.cardResult.getFullName() : null;
                        String membershipId = cardActivity.cardResult != null ? cardActivity.cardResult.getMembershipId() : null;
                        String joinDate = cardActivity.cardResult != null ? cardActivity.cardResult.getJoinDate() : null;
                        String expiryDate = cardActivity.cardResult != null ? cardActivity.cardResult.getExpiryDate() : null;

                        if (fullName != null) {
                            // Each field is saved only when non-null, so a missing field leaves
                            // the value from an earlier save in place.
                            PreferenceHelper.putString(MainApplication.PreferenceHolder.getPreferences(), "membership_card_full_name", fullName);
                        }
                        if (membershipId != null) {
                            PreferenceHelper.putString(MainApplication.PreferenceHolder.getPreferences(), "membership_card_id", membershipId);
                        }
                        if (joinDate != null) {
                            PreferenceHelper.putString(MainApplication.PreferenceHolder.getPreferences(), "membership_card_since", joinDate);
                        }
                        if (expiryDate != null) {
                            PreferenceHelper.putString(MainApplication.PreferenceHolder.getPreferences(), "membership_card_valid_thru", expiryDate);
                        }

                        MemberECardModel.Result categoryResult = results.get(0);
                        Integer categoryCode = categoryResult != null ? categoryResult.getMembershipCategory() : null;

                        // Every successful response adds one more observer on the
                        // membership-category data. The category code passed along may be null.
                        cardActivity.getViewModel().getMembershipCategory().observe(cardActivity, new app.listener.MakeAndCategoryObserver(cardActivity, categoryCode, 1));
                    } else {
                        // With no card data the four fields show placeholders, yet the submit
                        // button below is still enabled.
                        cardBinding.fullNameText.setText("--");
                        cardBinding.membershipIdText.setText("--");
                        cardBinding.joinDateText.setText("--");
                        cardBinding.expiryDateText.setText("--");
                    }

                    cardBinding = cardActivity.binding;
                    if (cardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Submit is enabled only on success; error and loading both disable it.
                    cardBinding.submitButton.setEnabled(true);
                    cardBinding = cardActivity.binding;
                    if (cardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewUtils.INSTANCE.hide(cardBinding.progressBar);
                } else if (cardStatus == ResourceStatus.ERROR.ordinal()) {
                    cardBinding = cardActivity.binding;

                    if (cardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ViewUtils.INSTANCE.hide(cardBinding.progressBar);
                    cardBinding = cardActivity.binding;

                    if (cardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    cardBinding.submitButton.setEnabled(false);
                } else if (cardStatus == ResourceStatus.LOADING.ordinal()) {
                    cardBinding = cardActivity.binding;

                    if (cardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    cardBinding.submitButton.setEnabled(false);
                    ViewUtils.INSTANCE.show(cardBinding.progressBar);
                }
                break;

            default:
                OtpVerificationActivity otpActivity = (OtpVerificationActivity) this.target;
                ApiResponse otpResponse = (ApiResponse) resource;

                int otpReq = OtpVerificationActivity.REQUEST_CODE;

                Intrinsics.checkNotNullParameter(otpActivity, "this$0");
                int otpStatus = ResourceStatus.ordinal(otpResponse.status);
                // For the default kind, an error with a null message only turns loading off and
                // hides the resend text.
                if (otpStatus != ResourceStatus.SUCCESS.ordinal()) {
                    if (otpStatus == ResourceStatus.ERROR.ordinal()) {
                        otpActivity.setLoading(false);
                        ActivityVerifyOtpBinding otpBinding = otpActivity.binding;
                        if (otpBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ViewUtils.INSTANCE.hide(otpBinding.txtResendCode);

                        String otpMessage = otpResponse.message;
                        if (otpMessage != null) {
                            // The status code is compared as a string, so only an exact "429"
                            // opens the blocking dialog; every other code takes the inline-error
                            // path.
                            if (Intrinsics.areEqual(otpResponse.statusCode, "429")) {
                                otpActivity.cancelTimer();
                                AlertDialog.Builder builder = new AlertDialog.Builder(otpActivity);

                                builder.setTitle("");
                                builder.setMessage(otpMessage);
                                // Because the dialog cannot be cancelled, Back or a tap outside
                                // will not close it, and the Ok button's listener is the only way
                                // out.
                                builder.setCancelable(false);

                                OtpSignInRedirectListener listener = new OtpSignInRedirectListener(otpActivity);
                                builder.setPositiveButton("Ok", listener);

                                builder.show();
                            } else {
                                // Other errors clear resendHidden, show the OTP container, put the
                                // message in the error text and also show it as a message.
                                otpActivity.resendHidden = false;
                                ActivityVerifyOtpBinding layoutBinding = otpActivity.binding;
                                if (layoutBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                layoutBinding.lvOtpRoot.setVisibility(View.VISIBLE);
                                ActivityVerifyOtpBinding errorBinding = otpActivity.binding;
                                if (errorBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                errorBinding.errorText.setText(otpMessage);

                                ViewUtils.showMessage(ViewUtils.INSTANCE, otpActivity, otpMessage);
                            }
                        }
                    } else if (otpStatus == ResourceStatus.LOADING.ordinal()) {
                        otpActivity.setLoading(true);
                    }
                } else {
                    // Success clears resendHidden, ends loading, then starts the countdown and
                    // marks the resend state before the user can ask again.
                    otpActivity.resendHidden = false;
                    otpActivity.setLoading(false);

                    otpActivity.startCountdown();
                    otpActivity.updateResendState(true);
                }
        }
    }

    /**
     * Used as a Tasks continuation: the task's result or failure is never read, so the latch in
     * target is counted down once each time this runs, whatever the outcome, and null is returned
     * as the continuation's value.
     */
    @Override
    public final Object then(Task task) {
        CountDownLatch latch = (CountDownLatch) target;
        latch.countDown();
        return null;
    }
}
