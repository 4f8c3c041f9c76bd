/*
 * Handles clicks on the add-car screen, with one listener class serving two buttons chosen by the
 * action code given at construction. Action 0 checks the car number, make and model fields in that
 * order and shows the message for the first empty one. When all three hold text, it shows a loader
 * and sends the car through the activity's CarViewModel, observing the reply with a
 * CallbackDispatcher. Any other action code goes back. The make that is sent is the activity's
 * searchText, which CarBrandPickerCallback fills when a brand is picked, not the text of the make
 * field.
 */
package app.listener;

import android.view.View;

import com.aas.aaapp.R;
import com.cysavo.emas.emas.MainApplication;
import com.cysavo.emas.emas.ui.AddNewCarActivity;
import app.dispatch.CallbackDispatcher;
import app.ui.binding.ActivityAddNewCarBinding;
import app.utils.ViewUtils;
import app.viewmodel.coroutines.AddNewCarCoroutine;
import app.viewmodel.coroutines.CarViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class AddCarClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 submits the form, and every other value navigates back.
     */
    public final int action;

    public AddCarClickListener(AddNewCarActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final AddNewCarActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                 {
                    AddNewCarActivity activity = this.activity;

                    // Intrinsics throws at once if the listener was built with a null activity.
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    ActivityAddNewCarBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        // Not reached: the helper above throws when the binding has not been set.
                        throw null;
                    }

                    int carNumberLength = binding.edtCarNumber.getText().length();
                    // Held as 1 or 0 rather than a boolean; nonzero means the car number field is
                    // empty.
                    int carNumberEmpty = (carNumberLength == 0) ? 1 : 0;

                    ViewUtils viewUtils;
                    String message;
                    // Each failed check only sets viewUtils and message, which are shown together
                    // after the if-chain, so a new check must set both. Example: number "AB12"
                    // with an empty make shows the make error, and the model is never read.
                    if (carNumberEmpty != 0) {
                        String carNumberError = activity.getString(R.string.error_enter_car_number);
                        Intrinsics.checkNotNullExpressionValue(carNumberError, "getString(R.string.error_enter_car_number)");
                        viewUtils = ViewUtils.INSTANCE;
                        message = carNumberError;
                    } else {
                        ActivityAddNewCarBinding binding2 = activity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        CharSequence carMake = binding2.edtCarMake.getText();
                        // The make is measured after toString, while the number and model lengths
                        // are read directly; only zero length counts as empty, so a field holding
                        // only spaces passes.
                        String carMakeText = carMake.toString();
                        int makeEmpty = carMakeText.length();
                        if (makeEmpty == 0) {
                            makeEmpty = 1;
                        } else {
                            makeEmpty = 0;
                        }

                        if (makeEmpty != 0) {
                            String makeError = activity.getString(R.string.error_enter_car_make);
                            Intrinsics.checkNotNullExpressionValue(makeError, "getString(R.string.error_enter_car_make)");
                            viewUtils = ViewUtils.INSTANCE;
                            message = makeError;
                        } else {
                            ActivityAddNewCarBinding binding3 = activity.binding;
                            if (binding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            int modelLength = binding3.edtCarModel.getText().length();

                            boolean modelEmpty;
                            if (modelLength == 0) {
                                modelEmpty = true;
                            } else {
                                modelEmpty = false;
                            }

                            if (!modelEmpty) {
                                // The loader is shown before the request is built; the
                                // CallbackDispatcher observer registered below receives the
                                // outcome.
                                ViewUtils.showLoader(activity);
                                CarViewModel viewModel = activity.carViewModel.getValue();

                                // The member token is read from shared preferences under the key
                                // user_member_token and passed on as text.
                                String userToken = String.valueOf(MainApplication.PreferenceHolder.getPreferences()
                                        .getString("user_member_token", ""));

                                ActivityAddNewCarBinding binding4 = activity.binding;
                                if (binding4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                String regNo = binding4.edtCarNumber.getText().toString();
                                // searchText holds the key stored by CarBrandPickerCallback, while
                                // the make field only shows the picked label, so the two are set
                                // together by that callback.
                                String makeId = activity.searchText;

                                ActivityAddNewCarBinding binding5 = activity.binding;
                                if (binding5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                String model = binding5.edtCarModel.getText().toString();

                                // Dereferencing viewModel makes a null view model fail here, and
                                // the three checks throw if any argument is null; searchText is
                                // the only argument not produced by toString.
                                viewModel.getClass();
                                Intrinsics.checkNotNullParameter(regNo, "registration_no");
                                Intrinsics.checkNotNullParameter(makeId, "make");
                                Intrinsics.checkNotNullParameter(model, "model");

                                // The returned object is observed with the activity as owner, and
                                // CallbackDispatcher gets code 4 plus the activity to react to the
                                // reply; the return skips the shared message step below.
                                viewModel.addNewCar(userToken, regNo, makeId, model).observe(activity, new CallbackDispatcher(4, activity));
                                return;
                            }

                            String modelError = activity.getString(R.string.error_enter_car_model);
                            Intrinsics.checkNotNullExpressionValue(modelError, "getString(R.string.error_enter_car_model)");
                            viewUtils = ViewUtils.INSTANCE;
                            message = modelError;
                        }
                    }

                    // Reached only when a field was empty; it shows the message chosen by the
                    // first failing check.
                    ViewUtils.showMessage(viewUtils, activity, message);
                    return;
                }
            default:
                 {
                    AddNewCarActivity activity = this.activity;

                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Navigation back is left entirely to the activity's own back handling.
                    activity.onBackPressed();
                    return;
                }
        }
    }
}
