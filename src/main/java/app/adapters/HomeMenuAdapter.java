package app.adapters;

import a7.m;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.HighwayBinding;
import app.utils.ViewUtils;

import b7.s_2;

import com.aas.aaapp.R;
import com.cysavo.emas.emas.models.HomeMenuModel;

import java.util.List;

import l7.l_2;

/**
 * Adapter for home menu rows. Each row shows an icon resource and a label from HomeMenuModel.
 */
public final class HomeMenuAdapter extends RecyclerView.d_2 {

    public final l_2<HomeMenuModel, m> onItemClick;
    public List<HomeMenuModel> items;

    public HomeMenuAdapter(l_2<HomeMenuModel, m> onItemClick) {
        this.onItemClick = onItemClick;
        items = s_2.o;
    }

    public final class HomeMenuViewHolder extends RecyclerView.z_2 {
        public final HighwayBinding binding;

        public HomeMenuViewHolder(HighwayBinding binding) {
            super(binding.getRootLayout());
            this.binding = binding;
        }
    }

    @Override
    public final int a() {
        return this.items.size();
    }

    @Override
    public final void c(RecyclerView.z_2 viewHolder, int position) {
        // d() only creates HomeMenuViewHolder, so this cast holds.
        HomeMenuViewHolder holder = (HomeMenuViewHolder) viewHolder;
        HomeMenuModel item = this.items.get(position);
        HighwayBinding binding = holder.binding;
        // A null item leaves a recycled row with its earlier icon, text and listener. Otherwise
        // the click uses action 0, which hands the item to onItemClick.
        if (item != null) {
            ((ImageView) binding.toolbar).setImageResource(item.getImage());
            binding.titleText.setText(item.getText());
            ((ConstraintLayout) binding.icon).setOnClickListener(new ActionClickListener(0, this, item));
        }
    }

    @Override
    public final RecyclerView.z_2 d(RecyclerView parent) {
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        Context context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);

        // attachToRoot is false because RecyclerView adds the row itself.
        View v = inflater.inflate(R.layout.item_home_menu, parent, false);
        // The layout root must be a ConstraintLayout. It is passed twice to HighwayBinding.
        ConstraintLayout rootView = (ConstraintLayout) v;

        // i tracks the id under check, so the exception message names the first view missing.
        int i = R.id.img_home_menu_icon;
        ImageView imageView1 = (ImageView) j3.a_2.Y(v, R.id.img_home_menu_icon);
        if (imageView1 != null) {
            i = R.id.img_home_menu_root;
            ImageView imageView2 = (ImageView) j3.a_2.Y(v, R.id.img_home_menu_root);
            if (imageView2 != null) {
                i = R.id.txt_welcome_line;
                TextView textView = (TextView) j3.a_2.Y(v, R.id.txt_welcome_line);
                if (textView != null) {
                    HighwayBinding binding = new HighwayBinding(rootView, rootView, imageView1, imageView2, textView);
                    return new HomeMenuViewHolder(binding);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }
}
