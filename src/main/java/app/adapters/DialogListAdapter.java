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

/**
 * Row i pairs keyList[i] with listItems[i]. Only the item text is shown, but a tap sends both to
 * onItemClick.
 */
public final class DialogListAdapter extends RecyclerView.Adapter {
    public List<String> keyList;
    public List<String> listItems;
    public final Function2<String, String, Unit> onItemClick;

    public DialogListAdapter(Function2<? super String, ? super String, Unit> twoArgFunction) {
        this.onItemClick = (Function2<String, String, Unit>) twoArgFunction;
        this.listItems = CollectionsKt.emptyList();
        this.keyList = CollectionsKt.emptyList();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Context context = recyclerView.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.item_dialog_list, recyclerView, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_item_name);
        if (textView != null) {
            return new DialogViewHolder(new ToolbarSigninBinding(constraintLayout, constraintLayout, textView, 0));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.txt_item_name)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DialogViewHolder dialogViewHolder = (DialogViewHolder) viewHolder;
        // The count comes from keyList, so listItems must be at least as long or binding throws
        // IndexOutOfBoundsException. A null entry in either list fails the checks below.
        String str = this.keyList.get(i);
        String str2 = this.listItems.get(i);
        Intrinsics.checkNotNullParameter(str, "keyList");
        Intrinsics.checkNotNullParameter(str2, "listItems");
        ToolbarSigninBinding toolbarSigninBinding = dialogViewHolder.binding;
        toolbarSigninBinding.titleText.setText(str2);
        // A new listener replaces the old one on every bind, so a recycled row sends its current
        // pair.
        toolbarSigninBinding.titleText.setOnClickListener(new CarProfileClickListener(this, str, str2));
    }

    @Override
    public final int getItemCount() {
        return this.keyList.size();
    }

    /**
     * Both lists are stored as given, not copied, and no change is reported. The caller must
     * notify the adapter before new rows appear.
     */
    public final void setItems(ArrayList<String> arrayList, ArrayList<String> arrayList2) {
        Intrinsics.checkNotNullParameter(arrayList, "keyList");
        Intrinsics.checkNotNullParameter(arrayList2, "listItems");
        this.keyList = arrayList;
        this.listItems = arrayList2;
    }

    public final class DialogViewHolder extends RecyclerView.ViewHolder {
        public final ToolbarSigninBinding binding;
        public DialogViewHolder(ToolbarSigninBinding toolbarSigninBinding) {
            super((ConstraintLayout) toolbarSigninBinding.root);
            this.binding = toolbarSigninBinding;
        }
    }
}
