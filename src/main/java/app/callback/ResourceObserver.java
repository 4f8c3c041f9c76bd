package app.callback;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.m;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertController;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import b7.k_2;

import app.eventloop.e0_2;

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

import d.o_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import k5.l0_2;

import m7.i_2;

import app.ui.binding.ActivityVerifyOtpBinding;
import app.databinding.ForgotPasswordBinding;
import app.ui.binding.MainBinding;
import app.ui.binding.MembershipCardBinding;
import app.ui.binding.ProgressListBinding;

import app.api.network.ResourceStatus;

import s2.f_2;

import app.listeners.MembershipCategoryObserver;
import app.listener.OtpSignInRedirectListener;

import app.adapters.CarListAdapter;
import app.api.network.ApiResponse;
import app.viewmodel.coroutines.MembershipCategoryLoader;
import app.utils.ViewUtils;

/**
 * One callback class shared by several call sites; {@code kind} selects the screen handled in {@link #onChanged}.
 */
public final class ResourceObserver implements ResultObserver, ActivityResultCallback, v2.b_2.a_2, a6.a_2.a_3, x3.a_2, Observer {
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
     * Builds one state per requested permission, in request order, and hands the list to the
     * callback stored for that request.
     */
    @Override
    public final void onActivityResult(Object permissionsResult) {
        l2.a_2 fragment = (l2.a_2) target;
        Map permissions = (Map) permissionsResult;

        fragment.getClass();
        i_2.e(permissions, "permissionsResult");
        String[] requested = fragment.n0;
        // Nothing happens when no request is pending.
        if (requested != null) {
            // The pending request is cleared before dispatch, so a second result that arrives
            // without a new request is ignored.
            fragment.n0 = null;
            l2.c.a_2 callbackEntry = (l2.c.a_2) fragment.l0.get(b7.i_2.v2(requested));
            if (callbackEntry != null) {
                Context context = fragment.Q();
                ArrayList results = new ArrayList<>(requested.length);
                for (String permission : requested) {
                    Object granted = permissions.get(permission);
                    // A permission missing from the result map is looked up again through m.N
                    // instead of being treated as denied.
                    if (granted == null) {
                        granted = m.N(context, permission);
                    }

                    i2.a_2 permissionState;
                    if (((Boolean) granted).booleanValue()) {
                        permissionState = new i2.a_2.b_2(permission);
                    } else {
                        // With no parent fragment manager the rationale flag is false, so the
                        // denial is reported with the other denied state.
                        androidx.fragment.app.c0_2 parentFragmentManager = fragment.G;
                        boolean shouldShowRationale = parentFragmentManager != null ? parentFragmentManager.J(permission) : false;

                        permissionState = shouldShowRationale ?
                                new i2.a_2.a_3.b_2(permission) :
                                new i2.a_2.a_3.a_4(permission);
                    }

                    results.add(permissionState);
                }

                callbackEntry.a(results);
            }
        }
    }

    @Override
    public final Object b() {
        return ((u2.c) target).f();
    }

    /**
     * Registers the listener with the analytics connector under origin "clx" first and "crash"
     * second. A null result from b means that origin already has a listener.
     */
    @Override
    public final void c(a6.b_2 provider) {
        g5.a_2 listenerHolder = (g5.a_2) target;
        listenerHolder.getClass();

        c5.a_2 analytics = (c5.a_2) provider.get();

        o_2 bridge = new o_2(analytics);
        g5.b_2 listener = new g5.b_2();

        c5.b_2 registered = analytics.b("clx", listener);
        if (registered == null) {
            // Level 3 is Log.DEBUG, so these lines appear only when debug logging is enabled for
            // the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }

            registered = analytics.b("crash", listener);
            if (registered != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }

        if (registered != null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Registered Firebase Analytics listener.", null);
            }

            // A fresh set receives every entry that queued up in the holder before registration
            // succeeded.
            f_2 listenerSet = new f_2();
            i5.c timeout = new i5.c(bridge, TimeUnit.MILLISECONDS);

            // Copying the queued entries and publishing the new set and timeout happen under the
            // holder's lock. Code that also locks the holder cannot add an entry between the copy
            // and the switch and have it lost.
            synchronized (listenerHolder) {
                for (j5.a_2 pending : (ArrayList<j5.a_2>) listenerHolder.c) {
                    listenerSet.c(pending);
                }

                listener.b = listenerSet;
                listener.a = timeout;
                listenerHolder.b = listenerSet;
                listenerHolder.a = timeout;
            }

        } else {
            // When both origins are taken, the holder keeps its previous set and timeout.
            Log.w("FirebaseCrashlytics", "Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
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

                i_2.e(activity, "this$0");
                int status = ResourceStatus.ordinal(resp.status);
                if (status != 0) {
                    if (status == 1) {
                        activity.setLoading(false);

                        ForgotPasswordBinding binding = activity.binding;

                        // An unset binding aborts with a NullPointerException from throw null
                        // after i_2.k runs. Every binding read below follows the same pattern.
                        if (binding == null) {
                            i_2.k("binding");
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
                        i_2.k("binding");
                        throw null;
                    }

                    intent.putExtra("membership_id", binding.membershipId.getText().toString());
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

                i_2.e(activity2, "this$0");
                int status2 = ResourceStatus.ordinal(resp2.status);

                if (status2 == 0) {
                    MainBinding editBinding = activity2.binding;
                    if (editBinding == null) {
                        i_2.k("binding");
                        throw null;
                    }
                    ViewUtils.INSTANCE.hide((ProgressBar) editBinding.progressBar);
                    GetMaritalStatusListModel statusModel = (GetMaritalStatusListModel) resp2.data;
                    DataMaritalStatus statusData;

                    // maritalList stays null when the model, its data or its map is absent.
                    if (statusModel != null && (statusData = statusModel.getData()) != null) {
                        Map<String, String> maritalStatus = statusData.getMarital_status();
                        if (maritalStatus != null) {
                            maritalList = aa.f_2.f2(maritalStatus);
                        }
                    }

                    i_2.c(maritalList);
                    ArrayList statusList = new ArrayList<>(k_2.e2(maritalList, 10));
                    Iterator iterator = maritalList.iterator();

                    while (iterator.hasNext()) {
                        statusList.add((String) ((a7.g_2) iterator.next()).p + ")");
                    }

                    // Keys and values are copied separately. They line up by index only if both
                    // reads see the same map with the same iteration order.
                    activity2.maritalStatusKeys = new ArrayList<>(((GetMaritalStatusListModel) resp2.data).getData().getMarital_status().keySet());
                    activity2.maritalStatusValues = new ArrayList<>(((GetMaritalStatusListModel) resp2.data).getData().getMarital_status().values());
                } else if (status2 == 1) {
                    MainBinding editBinding = activity2.binding;
                    if (editBinding == null) {
                        i_2.k("binding");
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
                        i_2.k("binding");
                        throw null;
                    }
                    ViewUtils.INSTANCE.show((ProgressBar) editBinding.progressBar);
                }
                break;

            case 5:
                CarProfileActivity activity3 = (CarProfileActivity) this.target;
                ApiResponse resp3 = (ApiResponse) resource;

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

                        // The adapter's list is replaced, not appended to, and redrawn.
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

                i_2.e(activity4, "this$0");
                int status4 = ResourceStatus.ordinal(resp4.status);

                MembershipCardBinding binding3;

                // On success the submit button is enabled and the progress bar hidden, with or
                // without results. The failure and loading paths both leave the button disabled.
                if (status4 == 0) {
                    binding3 = activity4.binding;

                    if (binding3 == null) {
                        i_2.k("binding");
                        throw null;
                    }

                    MemberECardModel cardData = (MemberECardModel) resp4.data;

                    // Only the first result is used. The list must hold at least one entry, since
                    // get(0) throws on an empty list.
                    if (cardData != null && cardData.getResults() != null) {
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
                            l3.b_2.j0(MainApplication.PreferenceHolder.getPreferences(), "membership_card_full_name", fullName);
                        }
                        if (membershipId != null) {
                            activity4.getViewModel();
                            boolean initialized = MainApplication.initialized;
                            l3.b_2.j0(MainApplication.PreferenceHolder.getPreferences(), "membership_card_id", membershipId);
                        }
                        if (joinDate != null) {
                            activity4.getViewModel();
                            boolean initialized = MainApplication.initialized;
                            l3.b_2.j0(MainApplication.PreferenceHolder.getPreferences(), "membership_card_since", joinDate);
                        }
                        if (expiryDate != null) {
                            activity4.getViewModel();
                            boolean initialized = MainApplication.initialized;
                            l3.b_2.j0(MainApplication.PreferenceHolder.getPreferences(), "membership_card_valid_thru", expiryDate);
                        }

                        // The category code may be null. It is passed as is to
                        // MembershipCategoryObserver together with the activity.
                        MemberECardModel.Result categoryResult = results.get(0);
                        Integer categoryCode = categoryResult != null ? categoryResult.getMembershipCategory() : null;

                        activity4.getViewModel();
                        l3.b_2.Z(e0_2.b, new MembershipCategoryLoader(null)).d(activity4, new MembershipCategoryObserver(activity4, categoryCode, 1));
                    } else {
                        // Without results, every card field shows the "--" placeholder.
                        binding3.fullNameText.setText("--");
                        binding3.membershipIdText.setText("--");
                        binding3.joinDateText.setText("--");
                        binding3.expiryDateText.setText("--");
                    }

                    binding3 = activity4.binding;
                    if (binding3 == null) {
                        i_2.k("binding");
                        throw null;
                    }
                    binding3.submitButton.setEnabled(true);
                    binding3 = activity4.binding;
                    if (binding3 == null) {
                        i_2.k("binding");
                        throw null;
                    }
                    ViewUtils.INSTANCE.hide(binding3.progressBar);
                } else if (status4 == 1) {
                    binding3 = activity4.binding;

                    if (binding3 == null) {
                        i_2.k("binding");
                        throw null;
                    }

                    ViewUtils.INSTANCE.hide(binding3.progressBar);
                    binding3 = activity4.binding;

                    if (binding3 == null) {
                        i_2.k("binding");
                        throw null;
                    }

                    binding3.submitButton.setEnabled(false);
                } else if (status4 == 2) {
                    binding3 = activity4.binding;

                    if (binding3 == null) {
                        i_2.k("binding");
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

                i_2.e(activity5, "this$0");
                int status5 = ResourceStatus.ordinal(resp5.status);
                if (status5 != 0) {
                    if (status5 == 1) {
                        activity5.setLoading(false);
                        ActivityVerifyOtpBinding otpBinding = activity5.binding;
                        if (otpBinding == null) {
                            i_2.k("binding");
                            throw null;
                        }
                        // The resend text is hidden on every failure, even one without a message.
                        ViewUtils.INSTANCE.hide(otpBinding.resendCodeText);

                        String otpMessage = resp5.message;
                        if (otpMessage != null) {
                            // Status code "429" is HTTP Too Many Requests. The timer stops and a
                            // dialog is built from the message, the "Ok" label and
                            // OtpSignInRedirectListener.
                            if (i_2.a(resp5.statusCode, "429")) {
                                activity5.cancelTimer();
                                androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(activity5);
                                AlertController.b_2 params = builder.a;

                                params.d = "";
                                params.f = otpMessage;
                                params.i = false;

                                OtpSignInRedirectListener listener = new OtpSignInRedirectListener(activity5);
                                params.g = "Ok";
                                params.h = listener;

                                builder.b();
                            } else {
                                // Other failures show the resend row and put the message both in
                                // the error text and through ViewUtils.showMessage.
                                activity5.resendHidden = false;
                                ActivityVerifyOtpBinding layoutBinding = activity5.binding;
                                if (layoutBinding == null) {
                                    i_2.k("binding");
                                    throw null;
                                }
                                ((LinearLayout) layoutBinding.resendLayout).setVisibility(0);
                                ActivityVerifyOtpBinding errorBinding = activity5.binding;
                                if (errorBinding == null) {
                                    i_2.k("binding");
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
    public final Object n(x3.h_2 task) {
        CountDownLatch latch = (CountDownLatch) target;
        ExecutorService executor = l0_2.a;
        latch.countDown();
        return null;
    }
}
