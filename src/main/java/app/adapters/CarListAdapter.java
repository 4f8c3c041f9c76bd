/*
 * Shows cars in a RecyclerView, one card per CarListModel, labelled with a brand name found in a
 * make-code map plus the model and the registration number. onCreateViewHolder inflates
 * item_carlist and wraps its child views in a HighwayBinding, and onBindViewHolder fills the texts
 * and attaches two listeners. Tapping binding.titleText fires onDeleteCar through
 * CarDeleteListener. Tapping binding.icon fires onRegistrationSelected through
 * DialogActionListener action 0. carList starts empty and is replaced by callers, since it is a
 * public field.
 */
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

public final class CarListAdapter extends RecyclerView.Adapter {
    /**
     * Positions given to onBindViewHolder index straight into this list, so it must hold at least
     * getItemCount entries at bind time.
     */
    public List<CarListModel> carList;
    /**
     * Takes the car's Result, which may be null, and the resolved brand. It is set from the
     * constructor's second argument.
     */
    public final Function2<CarListModel.Result, String, Unit> onDeleteCar;
    /**
     * Takes the registration number, or null when the car has no Result. It is set from the
     * constructor's third argument.
     */
    public final Function1<String, Unit> onRegistrationSelected;
    /**
     * Maps make codes, stored as strings, to the brand names shown in each row.
     */
    public final Map<String, String> makeNames;

    public CarListAdapter(Map makeNames, OpenEditCarLambda editCarResultCallback, ShowDeleteDialogLambda showDeleteDialogLambda) {
        Intrinsics.checkNotNullParameter(makeNames, "make");
        this.makeNames = makeNames;
        this.onDeleteCar = editCarResultCallback;
        this.onRegistrationSelected = showDeleteDialogLambda;
        this.carList = CollectionsKt.emptyList();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_carlist, parent, false);
        int i;
        // The required children are looked up in turn. The first one that is missing sets i, and i
        // names the view reported in the exception below.
        ImageView deleteIcon = (ImageView) ViewBindings.findChildViewById(itemView, R.id.img_delete_car);
        if (deleteIcon != null) {
            TextView detailsText = (TextView) ViewBindings.findChildViewById(itemView, R.id.txt_car_details);
            if (detailsText != null) {
                TextView modelText = (TextView) ViewBindings.findChildViewById(itemView, R.id.txt_car_model);
                if (modelText != null) {
                    TextView nameText = (TextView) ViewBindings.findChildViewById(itemView, R.id.txt_car_name);
                    if (nameText != null) {
                        return new CarViewHolder(new HighwayBinding((CardView) itemView, deleteIcon, detailsText, modelText, nameText));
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
        String message = "Missing required view with ID: ";
        // Fails at once and names the missing view's resource, so a layout without txt_car_model
        // reports that ID rather than crashing later during a bind.
        throw new NullPointerException(message.concat(itemView.getResources().getResourceName(i)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CarViewHolder holder = (CarViewHolder) viewHolder;
        CarListModel car = this.carList.get(position);
        Map<String, String> makes = this.makeNames;
        Intrinsics.checkNotNullParameter(makes, "make");
        HighwayBinding binding = holder.binding;
        // A null entry in carList skips all binding, so a recycled row keeps the texts and
        // listeners it had before.
        if (car != null) {
            // A mutable holder shared with CarDeleteListener, so the listener sends the brand
            // found during this bind. It stays empty when no key matches.
            Ref.ObjectRef<String> brand = new Ref.ObjectRef<>();
            brand.element = "";
            // Look up the brand name for the car's make code
            for (Map.Entry<String, String> entry : makes.entrySet()) {
                CarListModel.Result carListData = car.getCarListData();
                // The make is turned into a string before comparing, so make 7 matches key "7".
                // With no Result it becomes the text "null".
                if (Intrinsics.areEqual(entry.getKey(), String.valueOf(carListData != null ? carListData.getMake() : null))) {
                    brand.element = entry.getValue();
                }
            }
            TextView nameText = (TextView) binding.webView;
            // Builds "brand model": brand "B" and model "M" give "B M". With no brand match the
            // text starts with a space, and a null model appends the text null.
            StringBuilder stringBuilder = new StringBuilder().append(brand.element).append(' ');
            CarListModel.Result modelData = car.getCarListData();
            stringBuilder.append(modelData != null ? modelData.getModel() : null);
            nameText.setText(stringBuilder.toString());
            TextView registrationText = (TextView) binding.toolbar;
            CarListModel.Result registrationData = car.getCarListData();
            registrationText.setText(registrationData != null ? registrationData.getRegistrationNo() : null);
            CarListAdapter adapter = this;
            // Each bind attaches new listeners that capture this row's car, so a recycled card
            // never reports the car it showed before.
            binding.titleText.setOnClickListener(new CarDeleteListener(adapter, car, brand));
            ((ImageView) binding.icon).setOnClickListener(new DialogActionListener(0, adapter, car));
            return;
        }
    }

    @Override
    public final int getItemCount() {
        return this.carList.size();
    }

    /**
     * Keeps the HighwayBinding so onBindViewHolder reaches the row's views without looking them up
     * again. binding.container is the root card.
     */
    public final class CarViewHolder extends RecyclerView.ViewHolder {
        public final HighwayBinding binding;
        public CarViewHolder(HighwayBinding binding) {
            super((CardView) binding.container);
            this.binding = binding;
        }
    }
}
