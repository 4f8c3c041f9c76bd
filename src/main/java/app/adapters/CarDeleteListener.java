/*
 * Click listener for one car row that, when tapped, hands the row's CarListModel.Result and its
 * brand text to CarListAdapter.onDeleteCar.
 */
package app.adapters;

import android.view.View;

import com.cysavo.emas.emas.models.CarListModel;

import kotlin.jvm.internal.Ref;

/** Passes a tapped car row's data and brand name to the adapter's callback. */
public final class CarDeleteListener implements View.OnClickListener {
    public final CarListAdapter adapter;
    public final CarListModel car;
    public final Ref.ObjectRef<String> brand;

    public CarDeleteListener(CarListAdapter adapter, CarListModel car, Ref.ObjectRef<String> brand) {
        this.adapter = adapter;
        this.car = car;
        this.brand = brand;
    }

    @Override
    public void onClick(View it) {
        // Reads brand.element at click time, so it gets whatever brand onBindViewHolder resolved
        // into the shared holder.
        adapter.onDeleteCar.invoke(car.getCarListData(), brand.element);
    }
}
