/*
 * Reacts to API responses that carry option lists for the personal info screen, with one branch
 * per kind. Each branch turns a code-to-name map into two parallel lists, looks up the member's
 * stored code and writes the matching name to its field and to preferences. Success then starts
 * the next load in a chain: salutations go on to the gender list, and nationalities go on to the
 * country list handled by the country observer. Marital statuses end the chain by hiding the
 * progress bar. Loading shows the bar, and an error shows its message when it has one.
 */
package app.listener;

import androidx.lifecycle.Observer;

import app.api.network.ApiResponse;
import app.launcher.PrefsAndAnalytics;
import app.api.network.ResourceStatus;
import app.utils.ViewUtils;
import app.viewmodel.coroutines.CountryListLoader;
import app.viewmodel.coroutines.GenderListLoader;
import com.cysavo.emas.emas.MainApplication;
import com.cysavo.emas.emas.models.DataMaritalStatus;
import com.cysavo.emas.emas.models.DataNationality;
import com.cysavo.emas.emas.models.DataSalutation;
import com.cysavo.emas.emas.models.GetMaritalStatusListModel;
import com.cysavo.emas.emas.models.GetNationalityListModel;
import com.cysavo.emas.emas.models.GetSalutationList;
import com.cysavo.emas.emas.models.MemberInformationLoginModel;
import com.cysavo.emas.emas.ui.PersonelInfoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Observes the option lists of the personal info screen:
 * kind 0 = salutations, 1 = nationalities, otherwise marital statuses.
 */
public final class PersonelInfoOptionsObserver implements Observer<Object> {
    public final int kind;
    public final PersonelInfoActivity activity;

    public PersonelInfoOptionsObserver(PersonelInfoActivity personelInfoActivity, int kind) {
        this.kind = kind;
        this.activity = personelInfoActivity;
    }

    @Override
    public final void onChanged(Object value) {
        ApiResponse response = (ApiResponse) value;
        switch (this.kind) {
            case 0: {
                // 0: success, 1: error, 2: loading
                switch (ResourceStatus.ordinalOf(response.status)) {
                    case 0: {
                        GetSalutationList salutationList = (GetSalutationList) response.data;
                        DataSalutation data;
                        Map<String, String> salutations;
                        List<String> codes = null;
                        List<String> names = null;
                        if (salutationList != null && (data = salutationList.getData()) != null
                                && (salutations = data.getSalutation()) != null) {
                            // Keys become codes and values become names, paired by index because
                            // both views of one unchanged map iterate in the same order. A null
                            // list, data or map leaves codes null, and the loop is skipped.
                            codes = new ArrayList<>(salutations.keySet());
                            names = new ArrayList<>(salutations.values());
                        }
                        if (codes != null) {
                            int index = 0;
                            for (String code : codes) {
                                // The salutation is an Integer turned into text before matching,
                                // e.g. 2 becomes "2" and matches only that key. Missing member
                                // info gives null, which matches no non-null key.
                                MemberInformationLoginModel.Result result = activity.getProfileViewModel().getMemberInformation();
                                Integer salutation = result != null ? result.getSalutation() : null;
                                String salutationCode = salutation != null ? salutation.toString() : null;
                                if (Objects.equals(salutationCode, code)) {
                                    String name = String.valueOf(names.get(index));
                                    activity.binding.salutation.setText(name);
                                    // Only the field text and the "salutation_data" preference are
                                    // set; no salutation code is kept on the activity.
                                    PrefsAndAnalytics.putString(MainApplication.Companion.getInstance(), "salutation_data", name);
                                }
                                index++;
                            }
                        }
                        // The gender list is observed after every successful salutation response,
                        // whether or not a salutation matched.
                        activity.getCarListViewModel().getGenderList()
                                .observe(activity, new PersonelInfoObserver(activity, 0));
                        break;
                    }
                    case 1: {
                        String message = response.message;
                        if (message != null) {
                            ViewUtils.showError(ViewUtils.INSTANCE, activity, message);
                        }
                        // On error only the message is shown; the progress bar keeps its current
                        // state.
                        break;
                    }
                    case 2:
                        // Loading shows the bar; in this class only the marital status success
                        // hides it again.
                        ViewUtils.showProgress(activity.binding.progressBar);
                        break;
                }
                return;
            }
            case 1: {
                switch (ResourceStatus.ordinalOf(response.status)) {
                    case 0: {
                        GetNationalityListModel nationalityList = (GetNationalityListModel) response.data;
                        DataNationality data;
                        Map<String, String> nationalities;
                        List<String> codes = null;
                        List<String> names = null;
                        if (nationalityList != null && (data = nationalityList.getData()) != null
                                && (nationalities = data.getNationality()) != null) {
                            codes = new ArrayList<>(nationalities.keySet());
                            names = new ArrayList<>(nationalities.values());
                        }
                        if (codes != null) {
                            int index = 0;
                            for (String code : codes) {
                                MemberInformationLoginModel.Result result = activity.getProfileViewModel().getMemberInformation();
                                Integer nationality = result != null ? result.getNationality() : null;
                                // Nationality is matched the same way as the salutation, as the
                                // text of an Integer code against the map keys.
                                String nationalityCode = nationality != null ? nationality.toString() : null;
                                if (Objects.equals(nationalityCode, code)) {
                                    String name = String.valueOf(names.get(index));
                                    activity.binding.nationality.setText(name);
                                    // Stored under "nationality_data"; as with salutations, no
                                    // code is kept on the activity.
                                    PrefsAndAnalytics.putString(MainApplication.Companion.getInstance(), "nationality_data", name);
                                }
                                index++;
                            }
                        }
                        // Kind 1 lands in the country observer's non-zero branch, which fills the
                        // country and then observes the race list.
                        activity.getCarListViewModel().getCountryList()
                                .observe(activity, new PersonelInfoCountryObserver(activity, 1));
                        break;
                    }
                    case 1: {
                        String message = response.message;
                        if (message != null) {
                            ViewUtils.showError(ViewUtils.INSTANCE, activity, message);
                        }
                        break;
                    }
                    case 2:
                        ViewUtils.showProgress(activity.binding.progressBar);
                        break;
                }
                return;
            }
            default: {
                switch (ResourceStatus.ordinalOf(response.status)) {
                    case 0: {
                        GetMaritalStatusListModel maritalStatusList = (GetMaritalStatusListModel) response.data;
                        DataMaritalStatus data;
                        Map<String, String> maritalStatuses;
                        List<String> codes = null;
                        List<String> names = null;
                        if (maritalStatusList != null && (data = maritalStatusList.getData()) != null
                                && (maritalStatuses = data.getMarital_status()) != null) {
                            codes = new ArrayList<>(maritalStatuses.keySet());
                            names = new ArrayList<>(maritalStatuses.values());
                        }
                        if (codes != null) {
                            int index = 0;
                            for (String code : codes) {
                                MemberInformationLoginModel.Result result = activity.getProfileViewModel().getMemberInformation();
                                // Marital status is already a String, so it is compared to the
                                // keys as is, with no conversion: "1" matches only key "1", and "
                                // 1" matches none.
                                String maritalStatus = result != null ? result.getMaritalStatus() : null;
                                if (Objects.equals(maritalStatus, code)) {
                                    String name = String.valueOf(names.get(index));
                                    activity.binding.maritalStatus.setText(name);
                                    PrefsAndAnalytics.putString(MainApplication.Companion.getInstance(), "marital_status_data", name);
                                    // Unlike the other branches, both the name and the code are
                                    // kept on the activity, beside the "marital_status_data"
                                    // preference.
                                    activity.maritalStatusName = name;
                                    activity.maritalStatusCode = code.toString();
                                }
                                index++;
                            }
                        }
                        // The last list in the chain hides the progress bar once handled, whether
                        // or not a status matched.
                        ViewUtils.hideProgress(activity.binding.progressBar);
                        break;
                    }
                    case 1: {
                        String message = response.message;
                        if (message != null) {
                            ViewUtils.showError(ViewUtils.INSTANCE, activity, message);
                        }
                        break;
                    }
                    case 2:
                        ViewUtils.showProgress(activity.binding.progressBar);
                        break;
                }
                return;
            }
        }
    }
}
