/*
 * Shows the home menu as a list of icon-and-label rows, and tapping a row passes its HomeMenuModel
 * to the onItemClick function given at construction. onCreateViewHolder inflates item_home_menu
 * and wraps its root and three child views in a HighwayBinding. onBindViewHolder sets the row's
 * image resource and text and attaches an action-0 ActionClickListener, which calls back into
 * onItemClick. The items list starts empty and is replaced whole by the caller.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.HighwayBinding;

import com.aas.aaapp.R;
import com.cysavo.emas.emas.models.HomeMenuModel;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HomeMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Function1<HomeMenuModel, Unit> onItemClick;
    public List<HomeMenuModel> items;

    public HomeMenuAdapter(Function1<HomeMenuModel, Unit> onItemClick) {
        this.onItemClick = onItemClick;
        items = Collections.emptyList();
    }

    public final class HomeMenuViewHolder extends RecyclerView.ViewHolder {
        public final HighwayBinding binding;

        public HomeMenuViewHolder(HighwayBinding binding) {
            super(binding.getRootLayout());
            this.binding = binding;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only creates HomeMenuViewHolder, so this cast holds.
        HomeMenuViewHolder holder = (HomeMenuViewHolder) viewHolder;
        HomeMenuModel item = this.items.get(position);
        // The binding's fields are typed loosely, so each one is cast below to the view type used
        // on it.
        HighwayBinding binding = holder.binding;
        // A null item skips binding, so the recycled row keeps its previous image, text and
        // listener. Otherwise each bind makes a new listener that captures this row's item, so a
        // recycled row never reports the model it showed before.
        if (item != null) {
            ((ImageView) binding.toolbar).setImageResource(item.getImage());
            binding.titleText.setText(item.getText());
            ((ConstraintLayout) binding.icon).setOnClickListener(new ActionClickListener(0, this, item));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);

        View itemView = inflater.inflate(R.layout.item_home_menu, parent, false);
        ConstraintLayout rootView = (ConstraintLayout) itemView;

        // i holds the id under lookup, so the thrown message names the first missing view. The
        // views are checked in the order icon, root image, label.
        int i = R.id.img_home_menu_icon;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(itemView, R.id.img_home_menu_icon);
        if (iconImage != null) {
            i = R.id.img_home_menu_root;
            ImageView rootImage = (ImageView) ViewBindings.findChildViewById(itemView, R.id.img_home_menu_root);
            if (rootImage != null) {
                i = R.id.txt_welcome_line;
                TextView labelText = (TextView) ViewBindings.findChildViewById(itemView, R.id.txt_welcome_line);
                if (labelText != null) {
                    HighwayBinding binding = new HighwayBinding(rootView, rootView, iconImage, rootImage, labelText);
                    return new HomeMenuViewHolder(binding);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
    }
}
