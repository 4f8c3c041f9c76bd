/*
 * Lists strings in a dialog RecyclerView using two parallel lists: position n shows listItems[n].
 * When tapped, it sends keyList[n] with listItems[n] to onItemClick through
 * CarProfileClickListener mode 0. Each row comes from item_dialog_list, wrapped in a
 * ToolbarSigninBinding. Both lists start empty and are swapped together by setItems.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ToolbarSigninBinding;

import com.aas.aaapp.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DialogListAdapter extends RecyclerView.Adapter {
    /**
     * keyList alone decides getItemCount. A listItems shorter than keyList throws
     * IndexOutOfBoundsException in onBindViewHolder.
     */
    public List<String> keyList;
    public List<String> listItems;
    public final Function2<String, String, Unit> onItemClick;

    public DialogListAdapter(Function2<? super String, ? super String, Unit> onItemClick) {
        // An unchecked cast from the wildcard type, so the callback can be stored and invoked with
        // plain String arguments.
        this.onItemClick = (Function2<String, String, Unit>) onItemClick;
        this.listItems = CollectionsKt.emptyList();
        this.keyList = CollectionsKt.emptyList();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_dialog_list, parent, false);
        ConstraintLayout rootLayout = (ConstraintLayout) itemView;
        TextView nameText = (TextView) ViewBindings.findChildViewById(itemView, R.id.txt_item_name);
        if (nameText != null) {
            return new DialogViewHolder(new ToolbarSigninBinding(rootLayout, rootLayout, nameText, 0));
        }
        // Thrown when the inflated layout lacks txt_item_name, with that resource's name in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.txt_item_name)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DialogViewHolder holder = (DialogViewHolder) viewHolder;
        String key = this.keyList.get(position);
        String item = this.listItems.get(position);
        // A null entry in either list fails here, at bind time, rather than when the row is
        // tapped.
        Intrinsics.checkNotNullParameter(key, "keyList");
        Intrinsics.checkNotNullParameter(item, "listItems");
        ToolbarSigninBinding binding = holder.binding;
        binding.titleText.setText(item);
        // A new listener on each bind captures this position's key and text, so a recycled row
        // never reports an earlier item.
        binding.titleText.setOnClickListener(new CarProfileClickListener(this, key, item));
    }

    @Override
    public final int getItemCount() {
        return this.keyList.size();
    }

    /**
     * Replaces both references at once. The caller's ArrayLists are stored as given, and this
     * method sends no change notification.
     */
    public final void setItems(ArrayList<String> keys, ArrayList<String> items) {
        Intrinsics.checkNotNullParameter(keys, "keyList");
        Intrinsics.checkNotNullParameter(items, "listItems");
        this.keyList = keys;
        this.listItems = items;
    }

    public final class DialogViewHolder extends RecyclerView.ViewHolder {
        public final ToolbarSigninBinding binding;
        public DialogViewHolder(ToolbarSigninBinding binding) {
            super((ConstraintLayout) binding.root);
            this.binding = binding;
        }
    }
}
