package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.listener.OpenEditCarLambda;
import app.listener.ShowDeleteDialogLambda;
import app.ui.binding.HighwayBinding;

import com.aas.aaapp.R;
import com.cysavo.emas.emas.models.CarListModel;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Lists carList rows, showing each car as brand plus model and its registration number, with the
 * brand looked up in makeNames by the car's make code.
 */
public final class CarListAdapter extends RecyclerView.Adapter {
    public List<CarListModel> carList;
    public final Function2<CarListModel.Result, String, Unit> onDeleteCar;
    public final Function1<String, Unit> onRegistrationSelected;
    public final Map<String, String> makeNames;

    /**
     * editCarResultCallback is stored as onDeleteCar and showDeleteDialogLambda as
     * onRegistrationSelected. carList starts empty, so the count is 0 until it is replaced.
     */
    public CarListAdapter(Map map, OpenEditCarLambda editCarResultCallback, ShowDeleteDialogLambda showDeleteDialogLambda) {
        Intrinsics.checkNotNullParameter(map, "make");
        this.makeNames = map;
        this.onDeleteCar = editCarResultCallback;
        this.onRegistrationSelected = showDeleteDialogLambda;
        this.carList = CollectionsKt.emptyList();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Context context = recyclerView.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.item_carlist, recyclerView, false);
        int i;
        // The four views are looked up in order, and the first null leaves its ID in i. A missing
        // view ends in a NullPointerException naming that resource.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.img_delete_car);
        if (imageView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_car_details);
            if (textView != null) {
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_car_model);
                if (textView2 != null) {
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_car_name);
                    if (textView3 != null) {
                        return new CarViewHolder(new HighwayBinding((CardView) inflate, imageView, textView, textView2, textView3));
                    }
                    i = R.id.txt_car_name;
                } else {
                    i = R.id.txt_car_model;
                }
            } else {
                i = R.id.txt_car_details;
            }
        } else {
            i = R.id.img_delete_car;
        }
        String str = "Missing required view with ID: ";
        throw new NullPointerException(str.concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CarViewHolder carViewHolder = (CarViewHolder) viewHolder;
        CarListModel carListModel = this.carList.get(i);
        Map<String, String> map = this.makeNames;
        Intrinsics.checkNotNullParameter(map, "make");
        HighwayBinding highwayBinding = carViewHolder.binding;
        // A null row binds nothing, so a recycled holder keeps its previous text and listeners.
        if (carListModel != null) {
            Ref.ObjectRef<String> mutableRef = new Ref.ObjectRef<>();
            mutableRef.element = "";
            // Look up the brand name for the car's make code
            for (Map.Entry<String, String> entry : map.entrySet()) {
                CarListModel.Result carListData = carListModel.getCarListData();
                // The make is compared as text, so make 5 matches key "5". A null make becomes
                // "null". The loop does not stop early, so the last matching entry wins, and with
                // no match the brand stays "".
                if (Intrinsics.areEqual(entry.getKey(), String.valueOf(carListData != null ? carListData.getMake() : null))) {
                    mutableRef.element = entry.getValue();
                }
            }
            TextView textView = (TextView) highwayBinding.webView;
            // For brand "X" and model "Y" this shows "X Y". An empty brand gives " Y", and a null
            // model appends "null".
            StringBuilder stringBuilder = new StringBuilder().append(mutableRef.element).append(' ');
            CarListModel.Result carListData2 = carListModel.getCarListData();
            stringBuilder.append(carListData2 != null ? carListData2.getModel() : null);
            textView.setText(stringBuilder.toString());
            TextView textView2 = (TextView) highwayBinding.toolbar;
            CarListModel.Result carListData3 = carListModel.getCarListData();
            textView2.setText(carListData3 != null ? carListData3.getRegistrationNo() : null);
            CarListAdapter adapter = this;
            // The title text sends the data and the brand name. The icon uses DialogActionListener
            // case 0, which sends only the registration number.
            highwayBinding.titleText.setOnClickListener(new CarDeleteListener(adapter, carListModel, mutableRef));
            ((ImageView) highwayBinding.icon).setOnClickListener(new DialogActionListener(0, adapter, carListModel));
            return;
        }
    }

    @Override
    public final int getItemCount() {
        return this.carList.size();
    }

    public final class CarViewHolder extends RecyclerView.ViewHolder {
        public final HighwayBinding binding;
        public CarViewHolder(HighwayBinding highwayBinding) {
            super((CardView) highwayBinding.container);
            this.binding = highwayBinding;
        }
    }
}
