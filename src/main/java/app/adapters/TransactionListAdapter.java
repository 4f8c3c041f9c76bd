/*
 * Shows a list of transactions, one card each with a receipt number, date, total and dollar
 * amount. onCreateViewHolder inflates item_transactionlist and resolves four text views into a
 * CardBinding. onBindViewHolder reads the item's getTransactionListData() and fills those views,
 * and it blanks both amount views when there is no total. items starts empty and is replaced whole
 * by the caller.
 */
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

import kotlin.collections.CollectionsKt;

import com.aas.aaapp.R;
import com.cysavo.emas.emas.models.TransactionListModel;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class TransactionListAdapter extends RecyclerView.Adapter {

    /**
     * Elements may be null. A null element skips binding and leaves the recycled card showing its
     * previous values.
     */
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
        // onCreateViewHolder only creates TransactionViewHolder, so this cast holds.
        TransactionViewHolder holder = (TransactionViewHolder) viewHolder;
        TransactionListModel item = items.get(position);
        CardBinding binding = holder.binding;
        if (item != null) {
            TextView receiptText = (TextView) binding.footerView;
            TransactionListModel.Result receiptData = item.getTransactionListData();
            // With no transaction data the receipt reads "#null", because StringBuilder appends
            // null as that text.
            receiptText.setText(new StringBuilder().append('#')
                    .append(receiptData != null ? receiptData.getReceiptNumber() : null)
                    .toString());
            TextView totalText = (TextView) binding.toolbarBinding;
            TransactionListModel.Result totalData = item.getTransactionListData();
            // Set here from the raw total and cleared below if that total is null, so this view
            // never ends up showing "null".
            totalText.setText(String.valueOf(
                    totalData != null ? totalData.getTotalMountWithgst() : null));
            TextView dateText = (TextView) binding.contentView;
            TransactionListModel.Result dateData = item.getTransactionListData();
            dateText.setText(dateData != null ? dateData.getTransactionDate() : null);
            TextView amountText = (TextView) binding.headerView;
            StringBuilder sb = new StringBuilder();
            sb.append('$');
            TransactionListModel.Result amountData = item.getTransactionListData();
            // Without a total there is nothing to show or round, so both amounts are left blank.
            if (amountData == null || amountData.getTotalMountWithgst() == null) {
                totalText.setText("");
                amountText.setText("");
                return;
            }
            // A fixed locale keeps the decimal point that Double.parseDouble expects
            String format = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{
                    amountData != null ? amountData.getTotalMountWithgst() : null}, 1));
            // Formatting to two decimals and parsing back to a double drops trailing zeros when
            // the value is appended. For example, 12.5 formats as "12.50", parses to 12.5 and
            // shows "$12.5", while 1234.567 becomes "$1234.57". Arrays.copyOf only wraps the total
            // as a one-element argument array.
            double rounded = Double.parseDouble(format);
            // StringBuilder.append(double) uses Double.toString, so a total of ten million or more
            // shows in E notation. For example, 12345678.9 appears as "$1.23456789E7".
            sb.append(rounded);
            amountText.setText(sb.toString());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);

        View itemView = inflater.inflate(R.layout.item_transactionlist, parent, false);
        // i holds the id under lookup, so the exception names the first missing child. The views
        // are found in the order amount, date, id, total items.
        int i = R.id.txt_trans_amount;
        TextView amountText = (TextView) ViewBindings.findChildViewById(itemView, R.id.txt_trans_amount);
        if (amountText != null) {
            i = R.id.txt_trans_date;
            TextView dateText = (TextView) ViewBindings.findChildViewById(itemView, R.id.txt_trans_date);
            if (dateText != null) {
                i = R.id.txt_trans_id;
                TextView idText = (TextView) ViewBindings.findChildViewById(itemView, R.id.txt_trans_id);
                if (idText != null) {
                    i = R.id.txt_trans_total_items;
                    TextView totalItemsText = (TextView) ViewBindings.findChildViewById(itemView, R.id.txt_trans_total_items);
                    if (totalItemsText != null) {
                        CardView cardView = (CardView) itemView;
                        CardBinding binding = new CardBinding(cardView, amountText, dateText, idText, totalItemsText, 1);
                        return new TransactionViewHolder(binding);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
    }
}
