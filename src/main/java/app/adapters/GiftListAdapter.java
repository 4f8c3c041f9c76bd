/*
 * Shows a list of gift vouchers, each card filled with the voucher's validity date, its
 * description and an image decoded from a Base64 string. The caller replaces the items list as a
 * whole, and both getItemCount and onBindViewHolder read it. onCreateViewHolder inflates the card
 * and resolves its three child views into a GiftItemBinding held by a GiftViewHolder.
 * onBindViewHolder fills that holder and attaches a click listener for its item.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.listener.GiftItemClickListener;
import app.ui.binding.GiftItemBinding;

import com.aas.aaapp.R;
import com.cysavo.emas.emas.models.GiftListModelNew;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class GiftListAdapter extends RecyclerView.Adapter {

    /**
     * Callback taken from the constructor. In this adapter the card's click goes through a
     * DialogActionListener built with this adapter, not through a direct call here.
     */
    public final Function1<GiftListModelNew.Result, Unit> onItemClick;
    /**
     * Public and replaced whole, not appended to. Elements may be null, and a null element leaves
     * its recycled holder showing what it was last bound with.
     */
    public List<GiftListModelNew> items;

    public GiftListAdapter(GiftItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
        items = CollectionsKt.emptyList();
    }

    public final class GiftViewHolder extends RecyclerView.ViewHolder {
        public final GiftItemBinding binding;

        public GiftViewHolder(GiftItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only creates GiftViewHolder, so this cast holds.
        GiftViewHolder holder = (GiftViewHolder) viewHolder;
        GiftListModelNew item = items.get(position);
        GiftItemBinding binding = holder.binding;
        if (item != null) {
            TextView validityText = binding.validity;
            GiftListModelNew.Result validityData = item.getGiftListData();
            // Each field calls getGiftListData() again. When that returns null the text view is
            // set to null, which shows no text.
            validityText.setText(validityData != null ? validityData.getValidTill() : null);
            TextView detailText = binding.detail;
            GiftListModelNew.Result detailData = item.getGiftListData();
            detailText.setText(detailData != null ? detailData.getDesciption() : null);
            GiftListModelNew.Result imageData = item.getGiftListData();
            // String.valueOf turns a null image into the four-character text "null", so only an
            // empty string skips this block. A null image enters the block, fails at decoding and
            // lands in the catch.
            if (String.valueOf(imageData != null ? imageData.getVoucherImage() : null).length() > 0) {
                ImageView imageView = binding.image;
                GiftListModelNew.Result voucherData = item.getGiftListData();
                String byteImage = voucherData != null ? voucherData.getVoucherImage() : null;
                try {
                    // Malformed input throws IllegalArgumentException,
                    // which is caught below and clears the image view.
                    byte[] image = Base64.decode(byteImage, Base64.DEFAULT);
                    // decodeByteArray returns null for bytes that are not a valid image, which
                    // clears the view the same way.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
                    imageView.setImageBitmap(bitmap);
                } catch (Exception e) {
                    imageView.setImageDrawable(null);
                }
            }
            binding.root.setOnClickListener(new DialogActionListener(1, this, item));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);

        View itemView = inflater.inflate(R.layout.item_giftlist, parent, false);
        // i tracks the id being looked up, so the exception below names the first missing child.
        // For example, if the image is found but txt_gift_detail is absent, i holds
        // txt_gift_detail's id.
        int i = R.id.img_gift_redemption;
        ImageView giftImage = (ImageView) ViewBindings.findChildViewById(itemView, R.id.img_gift_redemption);
        if (giftImage != null) {
            i = R.id.txt_gift_detail;
            TextView detailText = (TextView) ViewBindings.findChildViewById(itemView, R.id.txt_gift_detail);
            if (detailText != null) {
                i = R.id.txt_validity;
                TextView validityText = (TextView) ViewBindings.findChildViewById(itemView, R.id.txt_validity);
                if (validityText != null) {
                    CardView cardView = (CardView) itemView;
                    GiftItemBinding binding = new GiftItemBinding(cardView, giftImage, detailText, validityText);
                    return new GiftViewHolder(binding);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
    }
}
