/*
 * Fills the personal info screen from two option lists in turn. Kind 0 handles the gender list:
 * once it is loaded, it finds the gender whose key equals the member's stored gender number, shows
 * its name and saves it under gender_data. It then starts observing the nationality list. Any
 * other kind handles the race list the same way with race_data, then starts observing the marital
 * status list. These next observers are PersonelInfoOptionsObserver instances with kinds 1 and 2.
 * Errors show the server message, and status 2 shows the progress bar.
 */
package app.listener;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import app.api.network.ApiResponse;
import app.ui.binding.PersonelInfoBinding;
import app.viewmodel.coroutines.MaritalStatusListLoader;
import app.viewmodel.coroutines.NationalityListCoroutine;

import com.cysavo.emas.emas.MainApplication;
import com.cysavo.emas.emas.models.DataGender;
import com.cysavo.emas.emas.models.DataRace;
import com.cysavo.emas.emas.models.GetGenderListModel;
import com.cysavo.emas.emas.models.GetRaceListModel;
import com.cysavo.emas.emas.models.MemberInformationLoginModel;
import com.cysavo.emas.emas.ui.PersonelInfoActivity;

import app.launcher.PrefsAndAnalytics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.api.network.ResourceStatus;
import app.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class PersonelInfoObserver implements Observer {
    /**
     * 0 handles the gender response; every other value handles the race response.
     */
    public final int kind;
    public final PersonelInfoActivity activity;

    public PersonelInfoObserver(PersonelInfoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                // The observed value must be an ApiResponse whose data, when present, is a
                // GetGenderListModel; any other type fails the cast.
                ApiResponse apiResponse = (ApiResponse) value;
                PersonelInfoActivity personelInfoActivity = activity;
                Intrinsics.checkNotNullParameter(personelInfoActivity, "this$0");
                // Statuses 0, 1 and 2 are handled; any other index does nothing.
                int statusIndex = ResourceStatus.statusOf(apiResponse.status);
                if (statusIndex != 0) {
                    if (statusIndex == 1) {
                        // A null message means no error is shown.
                        String message = apiResponse.message;
                        if (message != null) {
                            ViewUtils.showError(ViewUtils.INSTANCE, personelInfoActivity, message);
                        }
                    } else if (statusIndex == 2) {
                        // Status 2 puts the progress bar in view through ViewUtils.
                        PersonelInfoBinding personelInfoBinding = personelInfoActivity.binding;
                        if (personelInfoBinding != null) {
                            ProgressBar progressBar = personelInfoBinding.progressBar;
                            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressbar");
                            ViewUtils.showProgress(progressBar);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    // Keys and names are copied from the same gender map in two passes. Position i
                    // in keys matches position i in genderNames as long as the map's key and value
                    // views iterate in the same order.
                    GetGenderListModel getGenderListModel = (GetGenderListModel) apiResponse.data;
                    // Stays null, and the loop below is skipped, when the model, its data, the map
                    // or its key set is null.
                    Iterable keys = null;
                    if (getGenderListModel != null) {
                        DataGender data = getGenderListModel.getData();
                        if (data != null) {
                            Map<String, String> gender = data.getGender();
                            if (gender != null) {
                                Set<String> keySet = gender.keySet();
                                if (keySet != null) {
                                    keys = new ArrayList(keySet);
                                }
                            }
                        }
                    }
                    GetGenderListModel genderListModel = (GetGenderListModel) apiResponse.data;
                    ArrayList genderNames = null;
                    if (genderListModel != null) {
                        DataGender genderData = genderListModel.getData();
                        if (genderData != null) {
                            Map<String, String> genderMap = genderData.getGender();
                            if (genderMap != null) {
                                Collection values = genderMap.values();
                                if (values != null) {
                                    genderNames = new ArrayList(values);
                                }
                            }
                        }
                    }
                    // Example: with the map {"1"="Male", "2"="Female"} and a member gender of 2,
                    // the key "2" matches at index 1, so genderNames.get(1), "Female", is shown
                    // and saved.
                    if (keys != null) {
                        int index = 0;
                        for (Object item : keys) {
                            // The index counts positions in genderNames; the negative check
                            // catches int overflow past Integer.MAX_VALUE entries.
                            int nextIndex = index + 1;
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            String key = (String) item;
                            // The member information is read again on every pass. A null member or
                            // a null gender gives a null key, which matches no non-null map key.
                            MemberInformationLoginModel.Result memberInfo = personelInfoActivity.getProfileViewModel().getMemberInformation();
                            Integer memberGender;
                            String memberGenderKey;
                            if (memberInfo != null && (memberGender = memberInfo.getGender()) != null) {
                                // The stored gender is an Integer, so it is compared as its
                                // decimal string; for example, 2 becomes "2".
                                memberGenderKey = memberGender.toString();
                            } else {
                                memberGenderKey = null;
                            }
                            // Map keys are unique and each Integer has one decimal string, so at
                            // most one pass takes this branch.
                            if (Intrinsics.areEqual(memberGenderKey, key)) {
                                PersonelInfoBinding personelInfoBinding2 = personelInfoActivity.binding;
                                if (personelInfoBinding2 != null) {
                                    // String.valueOf turns a missing names list into the text
                                    // "null" instead of throwing.
                                    personelInfoBinding2.genderText.setText(String.valueOf(genderNames != null ? (String) genderNames.get(index) : null));
                                    personelInfoActivity.getCarListViewModel();
                                    // The shown name is also written to preferences under
                                    // gender_data, as the text "null" if the names list is
                                    // missing.
                                    PrefsAndAnalytics.putString(MainApplication.Companion.getInstance(), "gender_data", String.valueOf(genderNames != null ? (String) genderNames.get(index) : null));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                            index = nextIndex;
                        }
                    }
                    personelInfoActivity.getCarListViewModel();
                    // This is registered after each successful gender response; a repeated success
                    // registers another new nationality observer.
                    personelInfoActivity.getCarListViewModel().getNationalityList().observe(personelInfoActivity, new PersonelInfoOptionsObserver(personelInfoActivity, 1));
                }
                return;
            }
            default:
                // The race branch follows the same steps as the gender branch, but reads
                // GetRaceListModel data and the member's race number.
                ApiResponse raceResponse = (ApiResponse) value;
                PersonelInfoActivity infoActivity = activity;
                Intrinsics.checkNotNullParameter(infoActivity, "this$0");
                int raceStatus = ResourceStatus.statusOf(raceResponse.status);
                if (raceStatus == 0) {
                    // raceKeys and raceNames follow the same position pairing as the gender lists.
                    // Each is null if any link from model to map is null.
                    GetRaceListModel raceKeysModel = (GetRaceListModel) raceResponse.data;
                    Iterable raceKeys = null;
                    if (raceKeysModel != null) {
                        DataRace raceKeysData = raceKeysModel.getData();
                        if (raceKeysData != null) {
                            Map<String, String> race = raceKeysData.getRace();
                            if (race != null) {
                                Set<String> raceKeySet = race.keySet();
                                if (raceKeySet != null) {
                                    raceKeys = new ArrayList(raceKeySet);
                                }
                            }
                        }
                    }
                    GetRaceListModel raceNamesModel = (GetRaceListModel) raceResponse.data;
                    ArrayList raceNames = null;
                    if (raceNamesModel != null) {
                        DataRace raceNamesData = raceNamesModel.getData();
                        if (raceNamesData != null) {
                            Map<String, String> raceMap = raceNamesData.getRace();
                            if (raceMap != null) {
                                Collection values = raceMap.values();
                                if (values != null) {
                                    raceNames = new ArrayList(values);
                                }
                            }
                        }
                    }
                    // Example: with keys ["3", "5"] and a member race of 5, the match is at index
                    // 1, so raceNames.get(1) is shown in raceText and saved under race_data.
                    if (raceKeys != null) {
                        int index = 0;
                        for (Object item : raceKeys) {
                            int nextIndex = index + 1;
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            String key = (String) item;
                            MemberInformationLoginModel.Result member = infoActivity.getProfileViewModel().getMemberInformation();
                            Integer memberRace;
                            String memberRaceKey;
                            // A missing member or race yields a null key, which leaves raceText
                            // unchanged.
                            if (member != null && (memberRace = member.getRace()) != null) {
                                memberRaceKey = memberRace.toString();
                            } else {
                                memberRaceKey = null;
                            }
                            if (Intrinsics.areEqual(memberRaceKey, key)) {
                                PersonelInfoBinding raceBinding = infoActivity.binding;
                                if (raceBinding != null) {
                                    raceBinding.raceText.setText(String.valueOf(raceNames != null ? (String) raceNames.get(index) : null));
                                    infoActivity.getCarListViewModel();
                                    PrefsAndAnalytics.putString(MainApplication.Companion.getInstance(), "race_data", String.valueOf(raceNames != null ? (String) raceNames.get(index) : null));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                            index = nextIndex;
                        }
                    }
                    infoActivity.getCarListViewModel();
                    // The marital status observer is registered only after the race list has
                    // loaded, as the gender branch does for the nationality list.
                    infoActivity.getCarListViewModel().getMaritalStatusList().observe(infoActivity, new PersonelInfoOptionsObserver(infoActivity, 2));
                } else if (raceStatus == 1) {
                    // An error shows the server message when there is one, and it does not
                    // register the marital status observer.
                    String message = raceResponse.message;
                    if (message != null) {
                        ViewUtils.showError(ViewUtils.INSTANCE, infoActivity, message);
                    }
                } else if (raceStatus == 2) {
                    ViewUtils viewUtils2 = ViewUtils.INSTANCE;
                    PersonelInfoBinding progressBinding = infoActivity.binding;
                    if (progressBinding != null) {
                        // Status 2 shows the progress bar while the race list is loading.
                        ProgressBar progressBar = progressBinding.progressBar;
                        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressbar");
                        ViewUtils.showProgress(progressBar);
                    } else {
                        // Reached only if the activity's binding was never set.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
        }
    }
}
