package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.CardBinding;
import app.utils.ViewUtils;

import kotlin.collections.CollectionsKt;

import com.aas.aaapp.R;
import com.cysavo.emas.emas.models.TransactionListModel;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for transaction cards: receipt number, raw total, date and a dollar-formatted total. No
 * click handling is attached to rows.
 */
public final class TransactionListAdapter extends RecyclerView.Adapter {

    public List<TransactionListModel> items = CollectionsKt.emptyList();

    public final class TransactionViewHolder extends RecyclerView.ViewHolder {
        public final CardBinding binding;

        public TransactionViewHolder(CardBinding binding) {
            super((CardView) binding.root);
            this.binding = binding;
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // d() only creates TransactionViewHolder, so this cast holds.
        TransactionViewHolder holder = (TransactionViewHolder) viewHolder;
        TransactionListModel item = items.get(position);
        CardBinding binding = holder.binding;
        if (item != null) {
            TextView textView = (TextView) binding.footerView;
            TransactionListModel.Result transactionListData = item.getTransactionListData();
            // The receipt gets a leading '#', so receipt 1042 shows as "#1042".
            textView.setText(new StringBuilder().append('#')
                    .append(transactionListData != null ? transactionListData.getReceiptNumber() : null)
                    .toString());
            TextView textView1 = (TextView) binding.toolbarBinding;
            TransactionListModel.Result transactionListData2 = item.getTransactionListData();
            // The same total is also shown unrounded through String.valueOf.
            textView1.setText(String.valueOf(
                    transactionListData2 != null ? transactionListData2.getTotalMountWithgst() : null));
            TextView textView2 = (TextView) binding.contentView;
            TransactionListModel.Result transactionListData3 = item.getTransactionListData();
            textView2.setText(transactionListData3 != null ? transactionListData3.getTransactionDate() : null);
            TextView textView3 = (TextView) binding.headerView;
            StringBuilder sb = new StringBuilder();
            sb.append('$');
            TransactionListModel.Result transactionListData4 = item.getTransactionListData();
            // Without a total there is nothing to show or round, so both amounts are left blank.
            if (transactionListData4 == null || transactionListData4.getTotalMountWithgst() == null) {
                textView1.setText("");
                textView3.setText("");
                return;
            }
            // A fixed locale keeps the decimal point that Double.parseDouble expects
            String format = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{
                    transactionListData4 != null ? transactionListData4.getTotalMountWithgst() : null}, 1));
            // Rounding to two places and then parsing back drops trailing zeros. For example,
            // 3.456 shows as "$3.46", but 12.5 shows as "$12.5".
            double parseDouble = Double.parseDouble(format);
            sb.append(parseDouble);
            textView3.setText(sb.toString());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        Context context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);

        View v = inflater.inflate(R.layout.item_transactionlist, parent, false);
        // i tracks the id under check, so the exception message names the first view missing.
        int i = R.id.txt_trans_amount;
        TextView textView1 = (TextView) ViewBindings.findChildViewById(v, R.id.txt_trans_amount);
        if (textView1 != null) {
            i = R.id.txt_trans_date;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(v, R.id.txt_trans_date);
            if (textView2 != null) {
                i = R.id.txt_trans_id;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(v, R.id.txt_trans_id);
                if (textView3 != null) {
                    i = R.id.txt_trans_total_items;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(v, R.id.txt_trans_total_items);
                    if (textView4 != null) {
                        CardView cardView = (CardView) v;
                        CardBinding binding = new CardBinding(cardView, textView1, textView2, textView3, textView4, 1);
                        return new TransactionViewHolder(binding);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }
}
