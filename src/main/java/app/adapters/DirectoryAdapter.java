/*
 * Binds a list of directory entries to RecyclerView rows, each showing a workshop name, an
 * address, the first contact number and a distance line. The host assigns the public items list
 * and the distance value, and receives taps through the callbacks given to the constructor.
 * onCreateViewHolder inflates the row layout and checks that each needed child view exists before
 * wrapping it in a binding. onBindViewHolder then fills those views from the entry at each
 * position and wires their click listeners. Distance taps go to ScreenClickListener with action 0,
 * which reads this adapter's distance field and may call onPhoneClick.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.utils.ViewUtils;

import com.aas.aaapp.R;
import com.cysavo.emas.emas.models.DirectoryListModel;

import java.util.Arrays;
import java.util.List;

import app.ui.binding.DirectoryItemBinding;

public final class DirectoryAdapter extends RecyclerView.Adapter {
    public final Function1<DirectoryListModel, Unit> onItemClick;
    /**
     * Called with a contact number when a phone line is tapped. It is also called with the literal
     * "Location" when the distance line is tapped while distance is null (see ScreenClickListener
     * action 0).
     */
    public final Function1<String, Unit> onPhoneClick;
    /**
     * Rows shown, read by getItemCount and onBindViewHolder. The host replaces the list by
     * assigning this field; this class only reads it.
     */
    public List<DirectoryListModel> items;
    /**
     * Only whether this is null matters in the shown code. It helps pick the distance branch in
     * onBindViewHolder and decides whether a distance tap is forwarded.
     */
    public Double distance;

    /**
     * items starts as an empty list, so getItemCount returns 0 until the host assigns one.
     */
    public DirectoryAdapter(Function1<DirectoryListModel, Unit> onItemClick, Function1<String, Unit> onPhoneClick) {
        this.onItemClick = onItemClick;
        this.onPhoneClick = onPhoneClick;
        this.items = CollectionsKt.emptyList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        DirectoryListModel item = (DirectoryListModel)this.items.get(position);
        DirectoryItemBinding binding = viewHolder.binding;
        // A null entry binds nothing, so the row keeps the text and listeners it last had.
        if (item != null) {
            TextView titleText = binding.txtDirectoryTitle;
            DirectoryListModel.Result titleData = item.getDirectoryListData();
            String phoneNumber = null;
            titleText.setText(titleData != null ? titleData.getWorkshopName() : null);
            TextView addressText = binding.txtDirectoryAddress;
            DirectoryListModel.Result addressData = item.getDirectoryListData();
            addressText.setText(addressData != null ? addressData.getWorkshopAddress() : null);
            DirectoryListModel.Result contactData = item.getDirectoryListData();
            // The phone line is hidden when the entry has no data, no contact list, or an empty
            // one. The short-circuit means isEmpty is only called on a non-null list.
            if (!((contactData != null ? contactData.getWorkshopContact() : null) != null) || ((contactData.getWorkshopContact()).isEmpty())) {
                TextView txtDirectoryPhone = binding.txtDirectoryPhone;
                Intrinsics.checkNotNullExpressionValue(txtDirectoryPhone, "txtDirectoryPhone");
                ViewUtils.hide(txtDirectoryPhone);
            } else {
                TextView phoneText = binding.txtDirectoryPhone;
                DirectoryListModel.Result phoneData = item.getDirectoryListData();
                if (phoneData != null) {
                    List<DirectoryListModel.Result.WorkshopContact> workshopContact = phoneData.getWorkshopContact();
                    if (workshopContact != null) {
                        // Index 0 exists because the check above found the list non-empty. A null
                        // first contact leaves phoneNumber null, so the line shows empty text.
                        DirectoryListModel.Result.WorkshopContact firstContact = (DirectoryListModel.Result.WorkshopContact)workshopContact.get(0);
                        if (firstContact != null) {
                            phoneNumber = firstContact.getNumber();
                        }
                    }
                }
                phoneText.setText(phoneNumber);
                ViewUtils.show(phoneText);
                // phoneNumber is reassigned above, so the lambda captures this unchanging copy
                // instead.
                String number = phoneNumber;
                // A tap on the phone line hands the number to the host, which dials it.
                phoneText.setOnClickListener(v -> this.onPhoneClick.invoke(number));
            }
            // The row's item goes to MenuActionListener with code 0, so the listener knows which
            // entry was tapped.
            binding.viewDirectory.setOnClickListener(new MenuActionListener(0, this, item));
            binding.txtDirectoryDistance.setOnClickListener(
                new ScreenClickListener(0, this));
            // There are three cases. Status TRUE shows the distance as text. Status FALSE with a
            // non-null adapter distance hides the line. Anything else, such as a null status or a
            // null adapter distance, shows the line without setting its text, so it keeps whatever
            // text it last held.
            if (Intrinsics.areEqual(item.getDistanceStatus(), Boolean.TRUE)) {
                ViewUtils viewUtils = ViewUtils.INSTANCE;
                TextView txtDirectoryDistance = binding.txtDirectoryDistance;
                Intrinsics.checkNotNullExpressionValue(txtDirectoryDistance, "txtDirectoryDistance");
                ViewUtils.show(txtDirectoryDistance);
                TextView distanceText = binding.txtDirectoryDistance;
                // Two decimals in the default locale; for example, a distance of 3.456 gives "3.46
                // km away from you".
                String format = String.format("%.2f", Arrays.copyOf(new Object[]{item.getDistance()}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                distanceText.setText(format + " km away from you");
            } else if (!(this.distance == null) && Intrinsics.areEqual(item.getDistanceStatus(), Boolean.FALSE)) {
                ViewUtils viewUtils = ViewUtils.INSTANCE;
                TextView txtDirectoryDistance = binding.txtDirectoryDistance;
                Intrinsics.checkNotNullExpressionValue(txtDirectoryDistance, "txtDirectoryDistance");
                ViewUtils.hide(txtDirectoryDistance);
            } else {
                ViewUtils viewUtils = ViewUtils.INSTANCE;
                TextView txtDirectoryDistance = binding.txtDirectoryDistance;
                Intrinsics.checkNotNullExpressionValue(txtDirectoryDistance, "txtDirectoryDistance");
                ViewUtils.show(txtDirectoryDistance);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Intrinsics.checkNotNullExpressionValue(inflater, "from(this)");
        // attachToRoot is false because RecyclerView attaches the row view itself. The parent is
        // still passed so the row's layout params are built for it.
        View itemView = inflater.inflate(R.layout.item_directory, parent, false);
        // i holds the id being looked up, so the exception below names the first view found
        // missing.
        int i = R.id.txt_directory_address;
        TextView addressText = (TextView)ViewBindings.findChildViewById(itemView, R.id.txt_directory_address);
        if (addressText != null) {
            i = R.id.txt_directory_distance;
            TextView distanceText = (TextView)ViewBindings.findChildViewById(itemView, R.id.txt_directory_distance);
            if (distanceText != null) {
                i = R.id.txt_directory_phone;
                TextView phoneText = (TextView)ViewBindings.findChildViewById(itemView, R.id.txt_directory_phone);
                if (phoneText != null) {
                    i = R.id.txt_directory_title;
                    TextView titleText = (TextView)ViewBindings.findChildViewById(itemView, R.id.txt_directory_title);
                    if (titleText != null) {
                        i = R.id.view_directroy;
                        // This view is only checked for presence. The binding receives itemView in
                        // its first two positions instead.
                        if (ViewBindings.findChildViewById(itemView, R.id.view_directroy) != null) {
                            return new ViewHolder(new DirectoryItemBinding((ConstraintLayout)itemView, (ConstraintLayout)itemView, addressText, distanceText, phoneText, titleText));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
    }
    /**
     * Keeps the binding so onBindViewHolder reaches the row's views without further lookups. The
     * binding's root is the row view passed to super.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final DirectoryItemBinding binding;

        public ViewHolder(DirectoryItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
