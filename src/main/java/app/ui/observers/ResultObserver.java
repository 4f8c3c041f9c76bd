/*
 * Turns each ApiResponse emitted to this lifecycle Observer into UI changes for one of several
 * screens, chosen once by the integer type given at construction. Every branch reads the status
 * the same way, through ResourceStatus.ordinal. Loading and error only toggle progress or loading
 * state and show any server message. Success reads the response data and writes it into state the
 * owner exposes, such as adapter items, make lists and the selected make, or stores member and
 * access tokens in the app preferences. Some success paths start CreatePasswordActivity or
 * SignInVerificationActivity with extras taken from the owner, the stored preferences or the extra
 * object.
 */
package app.ui.observers;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.aas.aaapp.R;
import com.cysavo.emas.emas.MainApplication;
import com.cysavo.emas.emas.models.AuthModel;
import com.cysavo.emas.emas.models.CarListModel;
import com.cysavo.emas.emas.models.Data;
import com.cysavo.emas.emas.models.DirectoryListModel;
import com.cysavo.emas.emas.models.ECardBannerModel;
import com.cysavo.emas.emas.models.GetMakeModel;
import com.cysavo.emas.emas.models.MemberInformationLoginModel;
import com.cysavo.emas.emas.models.SignInModel;
import com.cysavo.emas.emas.models.TransactionListModel;
import com.cysavo.emas.emas.models.ValidateOtpModel;
import com.cysavo.emas.emas.ui.AddNewCarActivity;
import com.cysavo.emas.emas.ui.CreateNewAccountVerificationActivity;
import com.cysavo.emas.emas.ui.CreatePasswordActivity;
import com.cysavo.emas.emas.ui.EditCarActivity;
import com.cysavo.emas.emas.ui.EditPersonelInfoActivity;
import com.cysavo.emas.emas.ui.OtpVerificationActivity;
import com.cysavo.emas.emas.ui.OtpVerificationNewPasswordActivity;
import com.cysavo.emas.emas.ui.SignInVerificationActivity;
import com.cysavo.emas.emas.ui.TransactionHistoryActivity;

import app.adapters.DirectoryAdapter;
import app.adapters.TransactionListAdapter;
import app.api.network.ApiResponse;
import app.base.ActivityHost;
import app.api.network.ResourceStatus;
import app.ui.binding.ActivityAddNewCarBinding;
import app.ui.binding.ActivityEditCarBinding;
import app.ui.binding.ActivityVerifyOtpBinding;
import app.ui.binding.FragmentDirectoryBinding;
import app.ui.binding.FragmentHomeBinding;
import app.ui.binding.SwitchBinding;
import app.ui.click.DirectoryFragment;
import app.ui.click.DirectoryFragment.DistanceComparator;
import app.ui.click.DirectoryFragment.NameComparator;
import app.ui.click.HomeFragment;
import app.utils.ViewUtils;
import app.viewmodel.coroutines.SigninViewModel;

import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;
import kotlin.Unit;
import app.prefs.PreferenceHelper;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * One observer for several screens: onChanged casts owner to the screen chosen by type. Any other
 * pairing fails with a ClassCastException when owner is cast.
 */
public final class ResultObserver implements Observer {

    /**
     * type is final and is read on every onChanged call, so an instance serves the same screen for
     * its whole life; a second screen needs its own instance.
     */
    public final int type;
    /**
     * Held as Object and cast on each emission rather than at construction, so a mismatched owner
     * only fails when the first value arrives.
     */
    public final Object owner;
    /**
     * Only the type-2 branch reads this, casting it to String on success, so any non-String value
     * there ends in a ClassCastException.
     */
    public final Object extra;

    /**
     * type selects the branch in onChanged, and owner must be the class that branch casts to. Only
     * the values 2 and 5 to 12 have their own branch; every other value, including 0, 1, 3 and 4,
     * lands in the transaction-history branch.
     */
    public ResultObserver(int type, Object owner) {
        // With this constructor a type-2 observer sends a null "otp" extra to
        // CreatePasswordActivity.
        this(type, owner, null);
    }

    /** extra is what the branch needs besides owner: for type 2, the code the member typed. */
    public ResultObserver(int type, Object owner, Object extra) {
        this.type = type;
        this.owner = owner;
        this.extra = extra;
    }

    // Response status ordinals: 0 = success, 1 = error, 2 = loading.
    @Override
    public final void onChanged(Object value) {
        // Branches by type: 2 new-password OTP, 5 directory, 6 home banners, 7 add car, 8 new-account verification, 9
        // edit car, 10 personal info, 11 app token (forgot password, activation), 12 OTP. Any other type is handled as
        // transaction history.
        switch (this.type) {
            case 2:
                {
                    // 2: the new-password OTP screen's check of the code (member/validatesmsotp).
                    OtpVerificationNewPasswordActivity activity = (OtpVerificationNewPasswordActivity) this.owner;
                    // value is cast to ApiResponse unchecked; every branch assumes the stream
                    // emits only that type and reads its status, message and data fields.
                    ApiResponse apiResponse = (ApiResponse) value;
                    // Each branch compares this ordinal with plain numbers, so the status meanings
                    // used here must stay in step with what ResourceStatus.ordinal returns.
                    int status = ResourceStatus.ordinal(apiResponse.status);
                    // While loading the submit control is enabled; both error and success disable
                    // it, and it stays disabled until another loading value arrives.
                    if (status == 2) {
                        activity.setSubmitEnabled(true);
                    } else if (status == 1) {
                        activity.setSubmitEnabled(false);
                        // The error layout is only ever made visible by this observer; nothing
                        // here hides it again, so it remains shown across later loading values.
                        activity.binding.verifyErrorLayout.setVisibility(View.VISIBLE);
                        activity.binding.errorNewPasswordText.setText(apiResponse.message);
                    } else if (status == 0) {
                        // As in type 12, Create password gets the OTP token; the member token of
                        // the activation is the "token" of this flow.
                        activity.setSubmitEnabled(false);
                        // The timer is cancelled before leaving the screen; the intent then
                        // carries the number from the activity and the code held in extra.
                        activity.cancelTimer();
                        Intent intent = new Intent(activity, CreatePasswordActivity.class);
                        intent.putExtra("mobile_number", activity.getMobileNumber());
                        ValidateOtpModel validateOtpModel = (ValidateOtpModel) apiResponse.data;
                        // Each level of the model may be null; a missing model or results object
                        // sends a null otp_token instead of failing.
                        ValidateOtpModel.Results results = validateOtpModel != null ? validateOtpModel.getResults() : null;
                        intent.putExtra("otp_token", results != null ? results.getOtpToken() : null);
                        // Reads the member token the type-8 branch stores under
                        // "user_member_token"; when none was stored the given default is sent.
                        intent.putExtra("token", MainApplication.Companion.getPreferences().getString("user_member_token", ""));
                        intent.putExtra("otp", (String) this.extra);
                        activity.startActivity(intent);
                        // The same slide pair is used by the type-8 and type-12 forward
                        // navigations, so all of them animate alike.
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                    return;
                }
            case 5:
                {
                    // Directory list: builds entries from the workshop results and sorts them by
                    // distance from the fragment's own position when any distance is known, else
                    // by name.
                    DirectoryFragment fragment = (DirectoryFragment) this.owner;
                    ApiResponse apiResponse = (ApiResponse) value;
                    int status = ResourceStatus.ordinal(apiResponse.status);
                    View view;
                    // Loading shows the progress bar, hides the list and returns; error falls
                    // through to the shared hide of the progress bar at the end; any other ordinal
                    // returns with no change.
                    if (status != 0) {
                        if (status != 1) {
                            if (status != 2) {
                                return;
                            }
                            FragmentDirectoryBinding binding = fragment.binding;
                            ProgressBar progressBar = binding.progressbar;
                            ViewUtils.showView(progressBar);
                            FragmentDirectoryBinding binding2 = fragment.binding;
                            view = binding2.rvDirectoryList;
                            ViewUtils.hideView(view);
                            return;
                        }
                    } else {
                        // The list work runs only for non-null, non-empty results; a missing or
                        // empty list skips it, so only the progress bar is hidden below and the
                        // adapter keeps its previous items.
                        DirectoryListModel directoryListModel = (DirectoryListModel) apiResponse.data;
                        if ((directoryListModel != null ? directoryListModel.getResults() : null) != null
                                && !((DirectoryListModel) apiResponse.data).getResults().isEmpty()) {
                            List<DirectoryListModel.Result> results = ((DirectoryListModel) apiResponse.data).getResults();
                            // First pass: for each result whose workshop latitude and longitude
                            // are known, and when the fragment knows its own coordinates, append a
                            // distance-only entry to fragment.directories. That list is not
                            // cleared here, so the maximum below covers every entry it holds.
                            ArrayList<Object> units = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(results, 10));
                            for (DirectoryListModel.Result result : results) {
                                DirectoryListModel.Result.WorkshopCoordinate coordinate;
                                Double lat;
                                if (result != null && (coordinate = result.getWorkshopCoordinate()) != null) {
                                    lat = coordinate.getLat();
                                } else {
                                    lat = null;
                                }
                                // A result missing its latitude or longitude, or a fragment
                                // without its own coordinates, adds no distance entry.
                                if (lat != null && fragment.latitude != null && fragment.longitude != null
                                        && result.getWorkshopCoordinate().getLng() != null) {
                                    ArrayList<DirectoryListModel> directories = fragment.directories;
                                    double latitudeValue = fragment.latitude;
                                    Double longitudeValue = fragment.longitude;
                                    Double calculateDistance = ViewUtils.calculateDistance(latitudeValue, longitudeValue,
                                            result.getWorkshopCoordinate().getLat(),
                                            result.getWorkshopCoordinate().getLng());
                                    // The entry carries only the computed distance; its other
                                    // constructor arguments are null.
                                    directories.add(new DirectoryListModel(null, null, null, calculateDistance, null));
                                }
                                units.add(Unit.INSTANCE);
                            }
                            // Find the directory entry with the greatest distance.
                            Iterator<DirectoryListModel> iterator = fragment.directories.iterator();
                            DirectoryListModel farthest;
                            if (!iterator.hasNext()) {
                                farthest = null;
                            } else {
                                farthest = iterator.next();
                                if (iterator.hasNext()) {
                                    double maxDistance = farthest.getDistance();
                                    do {
                                        DirectoryListModel next = iterator.next();
                                        double nextDistance = next.getDistance();
                                        if (Double.compare(maxDistance, nextDistance) < 0) {
                                            farthest = next;
                                            maxDistance = nextDistance;
                                        }
                                    } while (iterator.hasNext());
                                }
                            }
                            DirectoryListModel model = farthest;
                            // distanceOrigin becomes the greatest known distance, or null when
                            // directories is empty.
                            fragment.distanceOrigin = model != null ? model.getDistance() : null;
                            // allDirectories is rebuilt from scratch on each success, unlike
                            // directories above, so it always has exactly one entry per result of
                            // this response.
                            fragment.allDirectories.clear();
                            List<DirectoryListModel.Result> allResults = ((DirectoryListModel) apiResponse.data).getResults();
                            Double latitude = fragment.latitude;
                            Double longitude = fragment.longitude;
                            Double distance;
                            if (model != null) {
                                distance = model.getDistance();
                            } else {
                                distance = null;
                            }
                            ArrayList<Boolean> added = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allResults, 10));
                            for (DirectoryListModel.Result result : allResults) {
                                DirectoryListModel.Result.WorkshopCoordinate coordinate;
                                Double lat;
                                if (result != null && (coordinate = result.getWorkshopCoordinate()) != null) {
                                    lat = coordinate.getLat();
                                } else {
                                    lat = null;
                                }
                                boolean add;
                                // Results with full coordinates on both sides get their real
                                // distance and the flag TRUE.
                                if (lat != null && latitude != null && longitude != null
                                        && result.getWorkshopCoordinate().getLng() != null) {
                                    ArrayList<DirectoryListModel> allDirectories = fragment.allDirectories;
                                    Double calculateDistance = ViewUtils.calculateDistance(latitude, longitude,
                                            result.getWorkshopCoordinate().getLat(),
                                            result.getWorkshopCoordinate().getLng());
                                    add = allDirectories.add(new DirectoryListModel(null, null, result, calculateDistance,
                                            Boolean.TRUE));
                                } else {
                                    ArrayList<DirectoryListModel> allDirectories = fragment.allDirectories;
                                    // Results without coordinates get twice the greatest distance
                                    // and the flag FALSE, so a distance sort places them after
                                    // every located workshop. Example: the farthest located
                                    // workshop is 12.5 away, so each unlocated result gets 25.0.
                                    // With no located results this value is null.
                                    Double doubledDistance = distance != null ? Double.valueOf(distance.doubleValue() * 2) : null;
                                    add = allDirectories.add(new DirectoryListModel(null, null, result, doubledDistance,
                                            Boolean.FALSE));
                                }
                                added.add(Boolean.valueOf(add));
                            }
                            // The two checks are exclusive, so exactly one sort runs:
                            // DistanceComparator when a farthest distance exists, NameComparator
                            // otherwise. In both cases the adapter's distance field is set to the
                            // fragment's latitude.
                            if (distance != null) {
                                DirectoryAdapter directoryAdapter = fragment.directoryAdapter;
                                directoryAdapter.items = CollectionsKt.sortedWith(fragment.allDirectories, new DistanceComparator());
                                directoryAdapter.distance = latitude;
                            }
                            if (distance == null) {
                                DirectoryAdapter directoryAdapter = fragment.directoryAdapter;
                                directoryAdapter.items = CollectionsKt.sortedWith(fragment.allDirectories, new NameComparator());
                                directoryAdapter.distance = latitude;
                            }
                            // items is replaced with a new sorted list rather than edited in
                            // place, so the whole list is redrawn.
                            fragment.directoryAdapter.notifyDataSetChanged();
                            FragmentDirectoryBinding binding = fragment.binding;
                            FragmentDirectoryBinding binding2 = fragment.binding;
                            ProgressBar progressBar = binding2.progressbar;
                            ViewUtils.hideView(progressBar);
                            RecyclerView rvDirectoryList = binding.rvDirectoryList;
                            ViewUtils.showView(rvDirectoryList);
                        }
                    }
                    // Shared tail for success and error: the progress bar is hidden in both, and
                    // on error the list is not shown again here.
                    FragmentDirectoryBinding binding = fragment.binding;
                    view = binding.progressbar;
                    ViewUtils.hideView(view);
                    return;
                }
            case 6:
                {
                    // Home banners: fills the carousel from the banner results and shows or hides
                    // the container around it.
                    HomeFragment fragment = (HomeFragment) this.owner;
                    ApiResponse apiResponse = (ApiResponse) value;
                    int status = ResourceStatus.ordinal(apiResponse.status);
                    // Loading shows the progress bar and returns before the tail; success and
                    // error both reach the hide at the end, and error changes nothing else.
                    if (status != 0) {
                        if (status != 1) {
                            if (status != 2) {
                                return;
                            }
                            FragmentHomeBinding binding = fragment.binding;
                            ProgressBar progressBar = binding.progressBar;
                            ViewUtils.showView(progressBar);
                            return;
                        }
                    } else {
                        Object data = apiResponse.data;
                        if (data != null) {
                            List<ECardBannerModel.Result> results = ((ECardBannerModel) data).getResults();
                            if (results == null) {
                                FragmentHomeBinding binding = fragment.binding;
                                // The banner container is
                                // hidden when the data or its results are null. An empty results
                                // list keeps it visible with no banners.
                                binding.bannerContainer.setVisibility(View.GONE);
                            } else {
                                FragmentHomeBinding binding = fragment.binding;
                                binding.bannerContainer.setVisibility(View.VISIBLE);
                                // Each result becomes a CarouselItem built from its image and its
                                // URL, kept in response order, and the whole list goes to setData
                                // at once.
                                ArrayList<CarouselItem> banners = new ArrayList<>();
                                for (ECardBannerModel.Result result : results) {
                                    String bannerImage = result.getBannerImage();
                                    String bannerUrl = result.getBannerUrl();
                                    banners.add(new CarouselItem(bannerImage, bannerUrl));
                                }
                                FragmentHomeBinding binding2 = fragment.binding;
                                binding2.sliderHomeBanners.setData(banners);
                            }
                        } else {
                            FragmentHomeBinding binding = fragment.binding;
                            binding.bannerContainer.setVisibility(View.GONE);
                        }
                    }
                    FragmentHomeBinding binding = fragment.binding;
                    ProgressBar progressBar = binding.progressBar;
                    ViewUtils.hideView(progressBar);
                    return;
                }
            case 7:
                {
                    // Add car: on success fills the activity's brand and color lists from the make
                    // map in the response.
                    AddNewCarActivity activity = (AddNewCarActivity) this.owner;
                    ApiResponse apiResponse = (ApiResponse) value;
                    int status = ResourceStatus.ordinal(apiResponse.status);
                    if (status != 0) {
                        if (status != 1) {
                            if (status == 2) {
                                ActivityAddNewCarBinding binding = activity.binding;
                                ProgressBar progressBar = binding.progressBar;
                                ViewUtils.showView(progressBar);
                            }
                        } else {
                            // Error hides the progress bar and toasts the message when there is
                            // one; a null message gives no feedback beyond the hidden bar.
                            ViewUtils viewUtils = ViewUtils.INSTANCE;
                            ActivityAddNewCarBinding binding = activity.binding;
                            ProgressBar progressBar = binding.progressBar;
                            ViewUtils.hideView(progressBar);
                            String message = apiResponse.message;
                            if (message != null) {
                                ViewUtils.showToast(viewUtils, activity, message);
                            }
                        }
                    } else {
                        // Success hides the progress bar first, before the response data is read.
                        ActivityAddNewCarBinding binding = activity.binding;
                        ProgressBar progressBar = binding.progressBar;
                        ViewUtils.hideView(progressBar);
                        GetMakeModel getMakeModel = (GetMakeModel) apiResponse.data;
                        List pairs = null;
                        if (getMakeModel != null) {
                            Data data = getMakeModel.getData();
                            if (data != null) {
                                Map<String, String> make = data.getMake();
                                if (make != null) {
                                    pairs = MapsKt.toList(make);
                                }
                            }
                        }
                        ArrayList<String> labels = new ArrayList<>();
                        Iterator iterator = pairs.iterator();
                        while (iterator.hasNext()) {
                            labels.add((String) ((Pair) iterator.next()).getFirst() + ")");
                        }
                        // brandList takes the map's keys and colorList its values, both read from
                        // the same map instance, so each list is a fresh copy replacing any
                        // earlier one.
                        Set<String> keySet = ((GetMakeModel) apiResponse.data).getData().getMake().keySet();
                        activity.brandList = new ArrayList<>(keySet);
                        Collection<String> values = ((GetMakeModel) apiResponse.data).getData().getMake().values();
                        activity.colorList = new ArrayList<>(values);
                    }
                    return;
                }
            case 8:
                {
                    // New-account verification: on success stores the member's token and
                    // membership id, then moves on to sign-in verification.
                    CreateNewAccountVerificationActivity activity = (CreateNewAccountVerificationActivity) this.owner;
                    ApiResponse apiResponse = (ApiResponse) value;
                    int status = ResourceStatus.ordinal(apiResponse.status);
                    if (status != 0) {
                        if (status != 1) {
                            if (status == 2) {
                                // Loading only sets the loading state; error clears it before
                                // showing any message.
                                activity.setLoading(true);
                            }
                        } else {
                            activity.setLoading(false);
                            String message = apiResponse.message;
                            if (message != null) {
                                ViewUtils.showToast(ViewUtils.INSTANCE, activity, message);
                            }
                        }
                    } else {
                        activity.setLoading(false);
                        // A member counts as found only when results and its token are both
                        // non-null; then the token and membership id are stored,
                        // SignInVerificationActivity starts and the method returns before the
                        // toast below.
                        SignInModel signInModel = (SignInModel) apiResponse.data;
                        if ((signInModel != null ? signInModel.getResults() : null) != null) {
                            SignInModel.Results results = ((SignInModel) apiResponse.data).getResults();
                            if (results.getToken() != null) {
                                // The member token written here is the one the type-2 branch later
                                // forwards as the "token" extra.
                                PreferenceHelper.putString(MainApplication.Companion.getPreferences(), "user_member_token",
                                        results.getToken());
                                PreferenceHelper.putString(MainApplication.Companion.getPreferences(), "login_member_id",
                                        results.getMembershipId());
                                activity.startActivity(new Intent(activity, SignInVerificationActivity.class));
                                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                return;
                            }
                        }
                        // Reached when the data, its results or the token is null, showing the
                        // invalid-member string rather than the server message.
                        ViewUtils viewUtils = ViewUtils.INSTANCE;
                        String string = activity.getString(R.string.error_invalid_member);
                        ViewUtils.showToast(viewUtils, activity, string);
                    }
                    return;
                }
            case 9:
                {
                    // Edit car: like the add-car branch it loads the make map, then fills the form
                    // from the activity's current car when its make is found among the keys.
                    EditCarActivity activity = (EditCarActivity) this.owner;
                    ApiResponse apiResponse = (ApiResponse) value;
                    int status = ResourceStatus.ordinal(apiResponse.status);
                    if (status != 0) {
                        if (status != 1) {
                            if (status == 2) {
                                ActivityEditCarBinding binding = activity.binding;
                                ProgressBar progressBar = binding.progressBar;
                                ViewUtils.showView(progressBar);
                            }
                        } else {
                            ViewUtils viewUtils = ViewUtils.INSTANCE;
                            ActivityEditCarBinding binding = activity.binding;
                            ProgressBar progressBar = binding.progressBar;
                            ViewUtils.hideView(progressBar);
                            String message = apiResponse.message;
                            if (message != null) {
                                ViewUtils.showToast(viewUtils, activity, message);
                            }
                        }
                    } else {
                        ActivityEditCarBinding binding = activity.binding;
                        ProgressBar progressBar = binding.progressBar;
                        ViewUtils.hideView(progressBar);
                        GetMakeModel getMakeModel = (GetMakeModel) apiResponse.data;
                        Data data;
                        Map<String, String> make;
                        Iterable pairs;
                        // The same null-checked extraction as in type 7, written as one condition;
                        // here the lists are named makeList and valueList.
                        if (getMakeModel != null && (data = getMakeModel.getData()) != null && (make = data.getMake()) != null) {
                            pairs = MapsKt.toList(make);
                        } else {
                            pairs = null;
                        }
                        ArrayList<String> labels = new ArrayList<>();
                        Iterator iterator = pairs.iterator();
                        while (iterator.hasNext()) {
                            labels.add((String) ((Pair) iterator.next()).getFirst() + ")");
                        }
                        Set<String> keySet = ((GetMakeModel) apiResponse.data).getData().getMake().keySet();
                        activity.makeList = new ArrayList<>(keySet);
                        Collection<String> values = ((GetMakeModel) apiResponse.data).getData().getMake().values();
                        activity.valueList = new ArrayList<>(values);
                        // makeList is walked with a manual index so the matching position can be
                        // used in valueList; the negative-index check only trips if the counter
                        // wraps past Integer.MAX_VALUE.
                        int index = 0;
                        for (Object item : activity.makeList) {
                            int nextIndex = index + 1;
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            String makeName = (String) item;
                            CarListModel.Result car = activity.car;
                            // String.valueOf turns a null car or make into the text "null", so
                            // with no car the comparison runs instead of throwing. Map keys are
                            // unique, so at most one make matches and the fields below are set at
                            // most once.
                            if (String.valueOf(car != null ? car.getMake() : null).equals(makeName)) {
                                CarListModel.Result car2 = activity.car;
                                activity.selectedMake = String.valueOf(car2 != null ? car2.getMake() : null);
                                ActivityEditCarBinding binding2 = activity.binding;
                                TextView registrationNo = binding2.registrationNo;
                                CarListModel.Result car3 = activity.car;
                                registrationNo.setText(String.valueOf(car3 != null ? car3.getRegistrationNo() : null));
                                // The color is taken from valueList at the matched make's index,
                                // which relies on the keys and values of the same map iterating in
                                // the same order.
                                String colorValue = (String) activity.valueList.get(index);
                                Locale locale = Locale.ROOT;
                                // Capitalize the first letter of the lowercased color value.
                                String colorText = colorValue.toLowerCase(locale);
                                if (colorText.length() > 0) {
                                    String upperFirst = String.valueOf(colorText.charAt(0)).toUpperCase(locale);
                                    String firstLetter = String.valueOf(upperFirst);
                                    String rest = colorText.substring(1);
                                    colorText = firstLetter + rest;
                                }
                                binding2.colorText.setText(colorText);
                                TextView modelText = binding2.modelText;
                                CarListModel.Result car4 = activity.car;
                                // Registration number and model come from the car itself, not from
                                // the make map.
                                modelText.setText(String.valueOf(car4 != null ? car4.getModel() : null));
                            }
                            index = nextIndex;
                        }
                    }
                    return;
                }
            case 10:
                {
                    // Personal info edit: on success saves the returned member information and
                    // shows a success dialog.
                    EditPersonelInfoActivity activity = (EditPersonelInfoActivity) this.owner;
                    ApiResponse apiResponse = (ApiResponse) value;
                    int status = ResourceStatus.ordinal(apiResponse.status);
                    if (status != 0) {
                        if (status != 1) {
                            if (status == 2) {
                                activity.setLoading(true);
                            }
                        } else {
                            activity.setLoading(false);
                            String message = apiResponse.message;
                            if (message != null) {
                                ViewUtils.showToast(ViewUtils.INSTANCE, activity, message);
                            }
                        }
                    } else {
                        SigninViewModel profileViewModel = activity.getProfileViewModel();
                        MemberInformationLoginModel memberInformation = (MemberInformationLoginModel) apiResponse.data;
                        // Only the first member result is kept; a null model, a null list or an
                        // empty list all leave result null.
                        MemberInformationLoginModel.Result result = null;
                        if (memberInformation != null) {
                            List<MemberInformationLoginModel.Result> results = memberInformation.getResults();
                            if (results != null) {
                                if (!results.isEmpty()) {
                                    result = results.get(0);
                                }
                            }
                        }
                        // saveMemberInformationModel is called on the class and runs before
                        // loading ends and the dialog opens, even when the value saved is null.
                        SigninViewModel.saveMemberInformationModel(result);
                        activity.setLoading(false);
                        activity.showSuccessDialog();
                    }
                    return;
                }
            case 11:
                {
                    // App token: any owner of type ActivityHost can use this branch; success
                    // stores the access and refresh tokens.
                    ActivityHost activity = (ActivityHost) this.owner;
                    ApiResponse apiResponse = (ApiResponse) value;
                    int status = ResourceStatus.ordinal(apiResponse.status);
                    if (status != 0) {
                        if (status != 1) {
                            if (status == 2) {
                                activity.setLoading(true);
                            }
                        } else {
                            activity.setLoading(false);
                            String message = apiResponse.message;
                            if (message != null) {
                                ViewUtils.showToast(ViewUtils.INSTANCE, activity, message);
                            }
                        }
                    } else {
                        // Tokens are stored only when the model is non-null; a null model just
                        // ends loading, saves nothing and shows no message.
                        activity.setLoading(false);
                        AuthModel authModel = (AuthModel) apiResponse.data;
                        if (authModel != null) {
                            PreferenceHelper.putString(MainApplication.Companion.getPreferences(), "user_access_token",
                                    authModel.getAccessToken());
                            PreferenceHelper.putString(MainApplication.Companion.getPreferences(), "user_refresh_token",
                                    authModel.getRefreshToken());
                        }
                    }
                    return;
                }
            case 12:
                {
                    // OTP check: on error decides whether the resend link is offered; on success
                    // moves to CreatePasswordActivity.
                    OtpVerificationActivity activity = (OtpVerificationActivity) this.owner;
                    ApiResponse apiResponse = (ApiResponse) value;
                    int status = ResourceStatus.ordinal(apiResponse.status);
                    if (status != 0) {
                        if (status != 1) {
                            if (status == 2) {
                                activity.setLoading(true);
                            }
                        } else {
                            activity.setLoading(false);
                            // The resend link is shown only when the activity's otpExpired flag is
                            // set at the moment of the error, and hidden otherwise.
                            if (activity.otpExpired) {
                                ActivityVerifyOtpBinding binding = activity.binding;
                                TextView txtResendCode = binding.txtResendCode;
                                ViewUtils.showView(txtResendCode);
                            } else {
                                ActivityVerifyOtpBinding binding = activity.binding;
                                TextView txtResendCode = binding.txtResendCode;
                                ViewUtils.hideView(txtResendCode);
                            }
                            String message = apiResponse.message;
                            if (message != null) {
                                ViewUtils.showToast(ViewUtils.INSTANCE, activity, message);
                            }
                        }
                    } else {
                        // Success cancels the timer, then forwards the number, the OTP token from
                        // the response (null if absent) and the activity's own token and typed
                        // code.
                        activity.cancelTimer();
                        Intent intent = new Intent(activity, CreatePasswordActivity.class);
                        intent.putExtra("mobile_number", activity.mobileNumber);
                        String otpToken = null;
                        ValidateOtpModel validateOtpModel = (ValidateOtpModel) apiResponse.data;
                        if (validateOtpModel != null) {
                            ValidateOtpModel.Results results = validateOtpModel.getResults();
                            if (results != null) {
                                otpToken = results.getOtpToken();
                            }
                        }
                        intent.putExtra("otp_token", otpToken);
                        intent.putExtra("token", activity.token);
                        intent.putExtra("otp", activity.otpCode);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        // Loading is switched off only after the next screen has been started.
                        activity.setLoading(false);
                    }
                    return;
                }
            default:
                {
                    // Transaction history: fills the list adapter from the results and toggles the
                    // list, its title and the empty state.
                    TransactionHistoryActivity activity = (TransactionHistoryActivity) this.owner;
                    ApiResponse apiResponse = (ApiResponse) value;
                    int status = ResourceStatus.ordinal(apiResponse.status);
                    // Loading and error both end by hiding the list and its title; loading shows
                    // the progress bar, error toasts any message and then hides it. Other ordinals
                    // return with no change.
                    if (status != 0) {
                        SwitchBinding binding;
                        if (status != 1) {
                            if (status != 2) {
                                return;
                            }
                            binding = activity.binding;
                            ViewUtils viewUtils = ViewUtils.INSTANCE;
                            ProgressBar progressBar = (ProgressBar) binding.progressBar;
                            ViewUtils.showView(progressBar);
                        } else {
                            String message = apiResponse.message;
                            if (message != null) {
                                ViewUtils.showToast(ViewUtils.INSTANCE, activity, message);
                            }
                            binding = activity.binding;
                            ViewUtils viewUtils = ViewUtils.INSTANCE;
                            ProgressBar progressBar = (ProgressBar) binding.progressBar;
                            ViewUtils.hideView(progressBar);
                        }
                        RecyclerView rvTransactionList = (RecyclerView) binding.listView;
                        ViewUtils.hideView(rvTransactionList);
                        TextView txtPastTransaction = binding.titleText;
                        ViewUtils.hideView(txtPastTransaction);
                    } else {
                        // With null results the visibility block below is skipped, so only
                        // showEmptyState runs and the progress bar keeps whatever state it had.
                        ArrayList<TransactionListModel> transactions = new ArrayList<>();
                        TransactionListModel transactionListModel = (TransactionListModel) apiResponse.data;
                        // Null or empty results show the empty state.
                        if ((transactionListModel != null ? transactionListModel.getResults() : null) != null) {
                            if (!((TransactionListModel) apiResponse.data).getResults().isEmpty()) {
                                List<TransactionListModel.Result> results = ((TransactionListModel) apiResponse.data).getResults();
                                ArrayList<Boolean> added = new ArrayList<>();
                                for (TransactionListModel.Result result : results) {
                                    // Each result is wrapped in a new TransactionListModel with
                                    // that result, in response order.
                                    added.add(Boolean.valueOf(transactions.add(new TransactionListModel(null, null, result))));
                                }
                                // The adapter's items is replaced with the newly built list, and
                                // notifyDataSetChanged redraws it in full.
                                TransactionListAdapter transactionListAdapter = activity.transactionListAdapter;
                                transactionListAdapter.items = transactions;
                                transactionListAdapter.notifyDataSetChanged();
                            }
                            // Runs for any non-null results, empty included: the progress bar
                            // hides and the list and title show, and showEmptyState is applied on
                            // top when nothing was added.
                            SwitchBinding binding = activity.binding;
                            ViewUtils viewUtils = ViewUtils.INSTANCE;
                            ProgressBar progressBar = (ProgressBar) binding.progressBar;
                            ViewUtils.hideView(progressBar);
                            RecyclerView rvTransactionList = (RecyclerView) binding.listView;
                            ViewUtils.showView(rvTransactionList);
                            TextView txtPastTransaction = binding.titleText;
                            ViewUtils.showView(txtPastTransaction);
                        }
                        if (transactions.isEmpty()) {
                            activity.showEmptyState();
                        }
                    }
                    return;
                }
        }
    }
}
