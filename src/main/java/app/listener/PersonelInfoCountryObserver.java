/*
 * Reacts to API responses on the personal info screen, with one branch per kind and each branch
 * split on the response status. Loading shows the progress bar, an error shows its message and
 * hides the bar, and success fills screen fields from the data. Kind 0 takes the member e-card,
 * writes the join date and then starts observing the membership category. Any other kind takes the
 * country list, finds the member's country in it, stores the name on the activity and in
 * preferences, and then starts observing the race list, so each success hands the screen on to the
 * next observer.
 */
package app.listener;

import androidx.lifecycle.Observer;

import app.api.network.ApiResponse;
import app.launcher.PrefsAndAnalytics;
import app.api.network.ResourceStatus;
import app.ui.observers.ValueObserver;
import app.utils.ViewUtils;
import app.viewmodel.coroutines.MembershipCategoryLoader;
import app.viewmodel.coroutines.RaceListCoroutine;
import com.cysavo.emas.emas.MainApplication;
import com.cysavo.emas.emas.models.DataCountry;
import com.cysavo.emas.emas.models.GetCountryListModel;
import com.cysavo.emas.emas.models.MemberECardModel;
import com.cysavo.emas.emas.models.MemberInformationLoginModel;
import com.cysavo.emas.emas.ui.PersonelInfoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Observes data of the personal info screen:
 * kind 0 = member e-card, otherwise the country list.
 */
public final class PersonelInfoCountryObserver implements Observer<Object> {
    public final int kind;
    public final PersonelInfoActivity activity;

    public PersonelInfoCountryObserver(PersonelInfoActivity personelInfoActivity, int kind) {
        this.kind = kind;
        this.activity = personelInfoActivity;
    }

    @Override
    public final void onChanged(Object value) {
        // Emissions must be `ApiResponse` objects; anything else fails this cast.
        ApiResponse response = (ApiResponse) value;
        switch (this.kind) {
            case 0: {
                // 0: success, 1: error, 2: loading
                switch (ResourceStatus.ordinalOf(response.status)) {
                    case 0: {
                        MemberECardModel memberECardModel = (MemberECardModel) response.data;
                        // A null or an empty list is skipped. A list read here has at least one
                        // entry, since get(0) throws on an empty one.
                        List<MemberECardModel.Result> results = memberECardModel != null ? memberECardModel.getResults() : null;
                        if (results != null) {
                            if (!results.isEmpty()) {
                                MemberECardModel.Result first = results.get(0);
                                // A null first entry leaves the join date empty and passes a null
                                // category on.
                                activity.binding.joinDate.setText(first != null ? first.getJoinDate() : null);
                                Integer membershipCategory = first != null ? first.getMembershipCategory() : null;
                                // The membership category observer is registered only after a
                                // non-empty result list; with a null or empty list nothing further
                                // is observed from this branch.
                                activity.getCarListViewModel().getMembershipCategory()
                                        .observe(activity, new ValueObserver(3, activity, membershipCategory));
                            }
                        }
                        // The bar is hidden on every success, even when no result was shown.
                        ViewUtils.hideProgress(activity.binding.progressBar);
                        break;
                    }
                    case 1: {
                        String message = response.message;
                        if (message != null) {
                            ViewUtils.showError(ViewUtils.INSTANCE, activity, message);
                        }
                        ViewUtils.hideProgress(activity.binding.progressBar);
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
                        GetCountryListModel countryList = (GetCountryListModel) response.data;
                        DataCountry data;
                        Map<String, String> countries;
                        List<String> codes = null;
                        List<String> names = null;
                        if (countryList != null && (data = countryList.getData()) != null
                                && (countries = data.getCountry()) != null) {
                            // Codes and names are paired by position, relying on `keySet` and
                            // `values` of one unchanged map iterating in the same order. A null
                            // model, data or map leaves both lists null and skips the match.
                            codes = new ArrayList<>(countries.keySet());
                            names = new ArrayList<>(countries.values());
                        }
                        if (codes != null) {
                            int index = 0;
                            for (String code : codes) {
                                // The member's country is an Integer compared as text, so 60
                                // matches key "60" but not "060". With no member info or no
                                // country the value is null and matches no key unless the map
                                // holds a null one; map keys are unique, so at most one entry is
                                // applied.
                                MemberInformationLoginModel.Result result = activity.getProfileViewModel().getMemberInformation();
                                Integer country = result != null ? result.getCountry() : null;
                                String countryCode = country != null ? country.toString() : null;
                                if (Objects.equals(countryCode, code)) {
                                    String name = String.valueOf(names.get(index));
                                    activity.binding.country.setText(name);
                                    // The name is kept under "country_data" in preferences as well
                                    // as in the activity's `countryName` and `countryCode`.
                                    PrefsAndAnalytics.putString(MainApplication.Companion.getInstance(), "country_data", name);
                                    activity.countryName = name;
                                    activity.countryCode = code.toString();
                                }
                                index++;
                            }
                        }
                        // The race list is observed after any success, whether or not a country
                        // matched.
                        activity.getCarListViewModel().getRaceList()
                                .observe(activity, new PersonelInfoObserver(activity, 1));
                        break;
                    }
                    case 1: {
                        String message = response.message;
                        // A null error message shows nothing, but the bar is still hidden.
                        if (message != null) {
                            ViewUtils.showError(ViewUtils.INSTANCE, activity, message);
                        }
                        ViewUtils.hideProgress(activity.binding.progressBar);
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
