package app.callback;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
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
     * kind picks the branch in onChanged: 7, 6, 5 and 8 each have their own screen, and every
     * other value falls to the OTP verification branch. target must match that branch's activity
     * type, or the cast throws ClassCastException.
     */
    public final int kind;
    /**
     * Each callback method casts target to a different type. Only the method that fits the use
     * this instance was built for may be called.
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
        String token = null;
        List maritalList = null;

        switch (this.kind) {
            case 7:
                ForgotPasswordActivity activity = (ForgotPasswordActivity) this.target;
                ApiResponse resp = (ApiResponse) resource;

                int result = ForgotPasswordActivity.REQUEST_CODE;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                int status = ResourceStatus.ordinal(resp.status);
                if (status != 0) {
                    if (status == 1) {
                        activity.setLoading(false);

                        ForgotPasswordBinding binding = activity.binding;

                        // An unset binding aborts with a NullPointerException from throw null
                        // after throwUninitializedPropertyAccessException runs. Every binding read below follows the same pattern.
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        binding.progressBar.setVisibility(8);
                        String message = resp.message;
                        if (message != null) {
                            ViewUtils.showMessage(ViewUtils.INSTANCE, activity, message);
                        }
                    } else if (status == 2) {
                        activity.setLoading(true);
                    }
                } else {
                    activity.setLoading(false);
                    // The next screen gets the mobile number and token from the response, or null
                    // extras when data or results are missing, plus the membership id as typed in
                    // the form.
                    Intent intent = new Intent(activity, OtpVerificationActivity.class);
                    GetForgotPasswordOtp model = (GetForgotPasswordOtp) resp.data;
                    GetForgotPasswordOtp.Results numberResults;
                    String number = null;

                    if (model != null && (numberResults = model.getResults()) != null) {
                        number = numberResults.getMobileNumber();
                    }

                    intent.putExtra("mobile_number", number);
                    ForgotPasswordBinding binding = activity.binding;

                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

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
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;

            case 6:
                EditPersonelInfoActivity activity2 = (EditPersonelInfoActivity) this.target;
                ApiResponse resp2 = (ApiResponse) resource;

                int noReq = EditPersonelInfoActivity.NO_REQUEST_CODE;

                Intrinsics.checkNotNullParameter(activity2, "this$0");
                int status2 = ResourceStatus.ordinal(resp2.status);

                if (status2 == 0) {
                    MainBinding editBinding = activity2.binding;
                    if (editBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewUtils.INSTANCE.hide((ProgressBar) editBinding.progressBar);
                    GetMaritalStatusListModel statusModel = (GetMaritalStatusListModel) resp2.data;
                    DataMaritalStatus statusData;

                    // maritalList stays null when the model, its data or its map is absent.
                    if (statusModel != null && (statusData = statusModel.getData()) != null) {
                        Map<String, String> maritalStatus = statusData.getMarital_status();
                        if (maritalStatus != null) {
                            maritalList = MapsKt.toList(maritalStatus);
                        }
                    }

                    Intrinsics.checkNotNull(maritalList);
                    ArrayList statusList = new ArrayList<>();
                    Iterator iterator = maritalList.iterator();

                    while (iterator.hasNext()) {
                        statusList.add((String) ((Pair) iterator.next()).getFirst() + ")");
                    }

                    // Keys and values are copied separately. They line up by index only if both
                    // reads see the same map with the same iteration order.
                    activity2.maritalStatusKeys = new ArrayList<>(((GetMaritalStatusListModel) resp2.data).getData().getMarital_status().keySet());
                    activity2.maritalStatusValues = new ArrayList<>(((GetMaritalStatusListModel) resp2.data).getData().getMarital_status().values());
                } else if (status2 == 1) {
                    MainBinding editBinding = activity2.binding;
                    if (editBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewUtils.INSTANCE.hide((ProgressBar) editBinding.progressBar);
                    String message2 = resp2.message;
                    if (message2 != null) {
                        ViewUtils.showMessage(ViewUtils.INSTANCE, activity2, message2);
                    }
                } else if (status2 == 2) {
                    MainBinding editBinding = activity2.binding;
                    if (editBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewUtils.INSTANCE.show((ProgressBar) editBinding.progressBar);
                }
                break;

            case 5:
                CarProfileActivity activity3 = (CarProfileActivity) this.target;
                ApiResponse resp3 = (ApiResponse) resource;

                int carReq = CarProfileActivity.REQUEST_CODE;

                Intrinsics.checkNotNullParameter(activity3, "this$0");
                int status3 = ResourceStatus.ordinal(resp3.status);
                View progressTarget;

                if (status3 == 0) {
                    // Each result is wrapped in its own CarListModel, so the adapter receives one
                    // model per car.
                    ArrayList carList = new ArrayList<>();
                    CarListModel carListData = (CarListModel) resp3.data;

                    // A null model, null results or an empty list all lead to the empty state.
                    if (carListData != null && carListData.getResults() != null && !((CarListModel) resp3.data).getResults().isEmpty()) {
                        Iterable collection = ((CarListModel) resp3.data).getResults();
                        ArrayList flatCarList = new ArrayList<>();
                        Iterator iterator2 = collection.iterator();

                        while (iterator2.hasNext()) {
                            flatCarList.add(carList.add(new CarListModel(null, null, (CarListModel.Result) iterator2.next())));
                        }

                        CarListAdapter adapter = activity3.carListAdapter;

                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("carListAdapter");
                            throw null;
                        }

                        // The adapter's list is replaced, not appended to.
                        adapter.carList = carList;
                        adapter.notifyDataSetChanged();
                        ProgressListBinding binding2 = activity3.binding;

                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        ViewUtils.INSTANCE.show((RecyclerView) binding2.contentView);
                        ViewUtils.INSTANCE.show(binding2.titleText);
                        ViewUtils.INSTANCE.show(binding2.subtitleText);
                    } else {
                        activity3.showEmptyState();
                    }

                    // After success, whether filled or empty, the loading view becomes the view
                    // hidden by the shared call at the end.
                    ProgressListBinding loadingBinding = activity3.binding;
                    if (loadingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    progressTarget = (ProgressBar) loadingBinding.loadingView;
                } else if (status3 == 1) {
                    // Failure shows the empty state and leaves the loading view as it is, because
                    // break skips the final hide.
                    activity3.showEmptyState();
                    break;
                } else if (status3 == 2) {
                    // While loading, the loading view is shown and the content list becomes the
                    // view hidden at the end.
                    ProgressListBinding loadingBinding = activity3.binding;
                    if (loadingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewUtils.INSTANCE.show((ProgressBar) loadingBinding.loadingView);
                    ProgressListBinding listBinding = activity3.binding;
                    if (listBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    progressTarget = (RecyclerView) listBinding.contentView;
                } else {
                    break;
                }

                // progressTarget is the loading view after success and the content list during
                // loading.
                ViewUtils.INSTANCE.hide(progressTarget);
                break;

            case 8:
                MembershipCardActivity activity4 = (MembershipCardActivity) this.target;
                ApiResponse resp4 = (ApiResponse) resource;

                int cardReq = MembershipCardActivity.REQUEST_CODE;

                Intrinsics.checkNotNullParameter(activity4, "this$0");
                int status4 = ResourceStatus.ordinal(resp4.status);

                MembershipCardBinding binding3;

                // On success the submit button is enabled and the progress bar hidden, with or
                // without results. The failure and loading paths both leave the button disabled.
                if (status4 == 0) {
                    binding3 = activity4.binding;

                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    MemberECardModel cardData = (MemberECardModel) resp4.data;

                    // Only the first result is used. The list must hold at least one entry, since
                    // get(0) throws on an empty list.
                    if (cardData != null && cardData.getResults() != null && !cardData.getResults().isEmpty()) {
                        List<MemberECardModel.Result> results = ((MemberECardModel) resp4.data).getResults();

                        activity4.cardResult = results.get(0);

                        MemberECardModel.Result nameResult = results.get(0);
                        binding3.fullNameText.setText(nameResult != null ? nameResult.getFullName() : null);
                        MemberECardModel.Result idResult = results.get(0);
                        binding3.membershipIdText.setText(idResult != null ? idResult.getMembershipId() : null);
                        MemberECardModel.Result joinResult = results.get(0);
                        binding3.joinDateText.setText(joinResult != null ? joinResult.getJoinDate() : null);
                        MemberECardModel.Result expiryResult = results.get(0);
                        binding3.expiryDateText.setText(expiryResult != null ? expiryResult.getExpiryDate() : null);

                        String fullName = activity4.cardResult != null ? activity4.cardResult.getFullName() : null;
                        String membershipId = activity4.cardResult != null ? activity4.cardResult.getMembershipId() : null;
                        String joinDate = activity4.cardResult != null ? activity4.cardResult.getJoinDate() : null;
                        String expiryDate = activity4.cardResult != null ? activity4.cardResult.getExpiryDate() : null;

                        // Each card field is stored only when non-null, so a missing field leaves
                        // the earlier stored value in place.
                        if (fullName != null) {
                            activity4.getViewModel();
                            boolean initialized = MainApplication.initialized;
                            PreferenceHelper.putString(MainApplication.PreferenceHolder.getPreferences(), "membership_card_full_name", fullName);
                        }
                        if (membershipId != null) {
                            activity4.getViewModel();
                            boolean initialized = MainApplication.initialized;
                            PreferenceHelper.putString(MainApplication.PreferenceHolder.getPreferences(), "membership_card_id", membershipId);
                        }
                        if (joinDate != null) {
                            activity4.getViewModel();
                            boolean initialized = MainApplication.initialized;
                            PreferenceHelper.putString(MainApplication.PreferenceHolder.getPreferences(), "membership_card_since", joinDate);
                        }
                        if (expiryDate != null) {
                            activity4.getViewModel();
                            boolean initialized = MainApplication.initialized;
                            PreferenceHelper.putString(MainApplication.PreferenceHolder.getPreferences(), "membership_card_valid_thru", expiryDate);
                        }

                        // The category code may be null. It is passed as is to
                        // MembershipCategoryObserver together with the activity.
                        MemberECardModel.Result categoryResult = results.get(0);
                        Integer categoryCode = categoryResult != null ? categoryResult.getMembershipCategory() : null;

                        activity4.getViewModel();
                        activity4.getViewModel().getMembershipCategory().observe(activity4, new app.listener.ResultObserver(activity4, categoryCode, 1));
                    } else {
                        // Without results, every card field shows the "--" placeholder.
                        binding3.fullNameText.setText("--");
                        binding3.membershipIdText.setText("--");
                        binding3.joinDateText.setText("--");
                        binding3.expiryDateText.setText("--");
                    }

                    binding3 = activity4.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.submitButton.setEnabled(true);
                    binding3 = activity4.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewUtils.INSTANCE.hide(binding3.progressBar);
                } else if (status4 == 1) {
                    binding3 = activity4.binding;

                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ViewUtils.INSTANCE.hide(binding3.progressBar);
                    binding3 = activity4.binding;

                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding3.submitButton.setEnabled(false);
                } else if (status4 == 2) {
                    binding3 = activity4.binding;

                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding3.submitButton.setEnabled(false);
                    ViewUtils.INSTANCE.show(binding3.progressBar);
                }
                break;

            // Any kind other than 5 to 8 lands here.
            default:
                OtpVerificationActivity activity5 = (OtpVerificationActivity) this.target;
                ApiResponse resp5 = (ApiResponse) resource;

                int otpReq = OtpVerificationActivity.REQUEST_CODE;

                Intrinsics.checkNotNullParameter(activity5, "this$0");
                int status5 = ResourceStatus.ordinal(resp5.status);
                if (status5 != 0) {
                    if (status5 == 1) {
                        activity5.setLoading(false);
                        ActivityVerifyOtpBinding otpBinding = activity5.binding;
                        if (otpBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The resend text is hidden on every failure, even one without a message.
                        ViewUtils.INSTANCE.hide(otpBinding.txtResendCode);

                        String otpMessage = resp5.message;
                        if (otpMessage != null) {
                            // Status code "429" is HTTP Too Many Requests. The timer stops and a
                            // dialog is built from the message, the "Ok" label and
                            // OtpSignInRedirectListener.
                            if (Intrinsics.areEqual(resp5.statusCode, "429")) {
                                activity5.cancelTimer();
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity5);

                                builder.setTitle("");
                                builder.setMessage(otpMessage);
                                builder.setCancelable(false);

                                OtpSignInRedirectListener listener = new OtpSignInRedirectListener(activity5);
                                builder.setPositiveButton("Ok", listener);

                                builder.show();
                            } else {
                                // Other failures show the resend row and put the message both in
                                // the error text and through ViewUtils.showMessage.
                                activity5.resendHidden = false;
                                ActivityVerifyOtpBinding layoutBinding = activity5.binding;
                                if (layoutBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((LinearLayout) layoutBinding.lvOtpRoot).setVisibility(0);
                                ActivityVerifyOtpBinding errorBinding = activity5.binding;
                                if (errorBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                errorBinding.errorText.setText(otpMessage);

                                ViewUtils.showMessage(ViewUtils.INSTANCE, activity5, otpMessage);
                            }
                        }
                    } else if (status5 == 2) {
                        activity5.setLoading(true);
                    }
                } else {
                    // Success starts the countdown first, then updates the resend state.
                    activity5.resendHidden = false;
                    activity5.setLoading(false);

                    activity5.startCountdown();
                    activity5.updateResendState(true);
                }
        }
    }

    /**
     * Releases one waiter on the latch whatever the task's outcome. The task is never inspected
     * and the result is always null.
     */
    @Override
    public final Object then(Task task) {
        CountDownLatch latch = (CountDownLatch) target;
        latch.countDown();
        return null;
    }
}
