/*
 * Opens the edit screen for a car from its profile screen, passing the car record and its brand as
 * the extras item and carBrand, then finishes the profile screen so back does not return to it.
 */
package app.listener;

import android.content.Intent;

import com.aas.aaapp.R;
import com.cysavo.emas.emas.models.CarListModel;
import com.cysavo.emas.emas.ui.CarProfileActivity;
import com.cysavo.emas.emas.ui.EditCarActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenEditCarLambda extends Lambda implements Function2 {
    public final CarProfileActivity activity;

    public OpenEditCarLambda(CarProfileActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object car, Object brand) {
        // Arguments arrive untyped, so a caller passing other types fails here with a
        // ClassCastException.
        CarListModel.Result item = (CarListModel.Result) car;
        String carBrand = (String) brand;
        Intrinsics.checkNotNullParameter(carBrand, "carBrand");

        Intent intent = new Intent(this.activity, EditCarActivity.class);
        intent.putExtra("item", item);
        intent.putExtra("carBrand", carBrand);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        activity.finish();

        return Unit.INSTANCE;
    }
}
