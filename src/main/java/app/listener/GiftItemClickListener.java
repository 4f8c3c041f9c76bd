/*
 * Opens the gift detail screen for a tapped gift. invoke receives the item, passes it to
 * GiftRedemptionDetailActivity as the "item" extra, starts that activity and plays a
 * slide-from-right transition.
 */
package app.listener;

import android.content.Intent;

import com.aas.aaapp.R;
import com.cysavo.emas.emas.models.GiftListModelNew;
import com.cysavo.emas.emas.ui.GiftRedemptionDetailActivity;
import com.cysavo.emas.emas.ui.GiftRedemptionListActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GiftItemClickListener extends Lambda implements Function1 {

    public final GiftRedemptionListActivity activity;

    public GiftItemClickListener(GiftRedemptionListActivity giftRedemptionListActivity) {
        // Arity 1 matches the single item argument that invoke accepts.
        super(1);
        this.activity = giftRedemptionListActivity;
    }

    @Override
    public final Object invoke(Object item) {
        // Any argument that is not a GiftListModelNew.Result throws ClassCastException here.
        GiftListModelNew.Result gift = (GiftListModelNew.Result) item;

        Intent intent = new Intent(this.activity, GiftRedemptionDetailActivity.class);
        intent.putExtra("item", gift);
        this.activity.startActivity(intent);
        // This runs right after startActivity so that the slide animation applies to this
        // transition.
        this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        return Unit.INSTANCE;
    }
}
