/*
 * Watches the result of a profile update request on the personal info editing screen. The
 * ApiResponse status is mapped to an index. At 0 data has arrived: the first member result is
 * saved through SigninViewModel, loading is cleared and a success dialog is shown. At 1 loading is
 * cleared and any server message is shown; at 2 loading is turned on. Both branches of kind run
 * the same steps in the same order, so either kind gives the same behaviour.
 */
package app.listener;

import androidx.lifecycle.Observer;

import com.cysavo.emas.emas.models.MemberInformationLoginModel;
import com.cysavo.emas.emas.ui.EditPersonelInfoActivity;

import java.util.List;

import app.api.network.ApiResponse;
import app.viewmodel.coroutines.SigninViewModel;
import kotlin.jvm.internal.Intrinsics;
import app.api.network.ResourceStatus;
import app.utils.ViewUtils;

public final class EditPersonelInfoObserver implements Observer {
    /**
     * Selects a branch of onChanged; 0 and every other value lead to identical steps.
     */
    public final int kind;
    public final EditPersonelInfoActivity activity;

    public EditPersonelInfoObserver(EditPersonelInfoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                EditPersonelInfoActivity editPersonelInfoActivity = activity;
                // The observed value must be an ApiResponse whose data, when present, is a
                // MemberInformationLoginModel; any other type fails the cast.
                ApiResponse apiResponse = (ApiResponse) value;
                Intrinsics.checkNotNullParameter(editPersonelInfoActivity, "this$0");
                // Index values other than 0, 1 and 2 fall through with no effect, leaving the
                // loading state as it was.
                int statusIndex = ResourceStatus.statusOf(apiResponse.status);
                if (statusIndex != 0) {
                    if (statusIndex == 1) {
                        // Loading is turned off even when the response carries no message to show.
                        editPersonelInfoActivity.setLoading(false);
                        String message = apiResponse.message;
                        if (message != null) {
                            ViewUtils.showError(ViewUtils.INSTANCE, editPersonelInfoActivity, message);
                        }
                    } else if (statusIndex == 2) {
                        editPersonelInfoActivity.setLoading(true);
                    }
                } else {
                    editPersonelInfoActivity.getProfileViewModel();
                    MemberInformationLoginModel.Result result = null;
                    MemberInformationLoginModel model = (MemberInformationLoginModel) apiResponse.data;
                    // Only the first result is saved. An empty results list saves null, since get(0) would
                    // throw. A null model or null list saves null.
                    if (model != null) {
                        List<MemberInformationLoginModel.Result> results = model.getResults();
                        if (results != null) {
                            if (!results.isEmpty()) {
                                result = results.get(0);
                            }
                        }
                    }
                    // Saved before the success dialog is shown, so the stored member information
                    // is already updated when the dialog appears.
                    SigninViewModel.saveMemberInformationModel(result);
                    editPersonelInfoActivity.setLoading(false);
                    editPersonelInfoActivity.showSuccessDialog();
                }
                return;
            }
            default: {
                EditPersonelInfoActivity editPersonelInfoActivity2 = activity;
                ApiResponse apiResponse2 = (ApiResponse) value;
                Intrinsics.checkNotNullParameter(editPersonelInfoActivity2, "this$0");
                // Same mapping as in case 0: 0 handles the data, 1 the error and 2 the loading
                // state.
                int statusIndex2 = ResourceStatus.statusOf(apiResponse2.status);
                if (statusIndex2 == 0) {
                    editPersonelInfoActivity2.getProfileViewModel();
                    MemberInformationLoginModel.Result result2 = null;
                    MemberInformationLoginModel model2 = (MemberInformationLoginModel) apiResponse2.data;
                    if (model2 != null) {
                        List<MemberInformationLoginModel.Result> results2 = model2.getResults();
                        if (results2 != null) {
                            if (!results2.isEmpty()) {
                                result2 = results2.get(0);
                            }
                        }
                    }
                    // Example: a results list with two entries saves only the first, and an empty
                    // list saves null; both still lead to the success dialog.
                    SigninViewModel.saveMemberInformationModel(result2);
                    editPersonelInfoActivity2.setLoading(false);
                    editPersonelInfoActivity2.showSuccessDialog();
                } else if (statusIndex2 == 1) {
                    editPersonelInfoActivity2.setLoading(false);
                    String message2 = apiResponse2.message;
                    if (message2 != null) {
                        ViewUtils.showError(ViewUtils.INSTANCE, editPersonelInfoActivity2, message2);
                    }
                } else if (statusIndex2 == 2) {
                    // Loading stays on until a later update with status 0 or 1 turns it off.
                    editPersonelInfoActivity2.setLoading(true);
                }
                return;
            }
        }
    }
}
