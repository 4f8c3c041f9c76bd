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

/**
 * Starts with an empty list. A null distance changes both how the distance label is shown and what
 * tapping it does.
 */
public final class DirectoryAdapter extends RecyclerView.Adapter {
    public final Function1<DirectoryListModel, Unit> onItemClick;
    public final Function1<String, Unit> onPhoneClick;
    public List<DirectoryListModel> items;
    public Double distance;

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
        if (item != null) {
            TextView textView = binding.txtDirectoryTitle;
            DirectoryListModel.Result directoryListData = item.getDirectoryListData();
            String str = null;
            textView.setText(directoryListData != null ? directoryListData.getWorkshopName() : null);
            TextView textView2 = binding.txtDirectoryAddress;
            DirectoryListModel.Result directoryListData2 = item.getDirectoryListData();
            textView2.setText(directoryListData2 != null ? directoryListData2.getWorkshopAddress() : null);
            DirectoryListModel.Result directoryListData3 = item.getDirectoryListData();
            // The phone label is hidden when the contact list is null or empty. Otherwise only the
            // first contact's number is shown.
            if (!((directoryListData3 != null ? directoryListData3.getWorkshopContact() : null) != null) || ((directoryListData3.getWorkshopContact()).isEmpty())) {
                ViewUtils viewUtils = ViewUtils.INSTANCE;
                TextView txtDirectoryPhone = binding.txtDirectoryPhone;
                Intrinsics.checkNotNullExpressionValue(txtDirectoryPhone, "txtDirectoryPhone");
                ViewUtils.hide(txtDirectoryPhone);
            } else {
                TextView textView3 = binding.txtDirectoryPhone;
                DirectoryListModel.Result directoryListData4 = item.getDirectoryListData();
                if (directoryListData4 != null) {
                    List<DirectoryListModel.Result.WorkshopContact> workshopContact = directoryListData4.getWorkshopContact();
                    if (workshopContact != null) {
                        DirectoryListModel.Result.WorkshopContact workshopContact2 = (DirectoryListModel.Result.WorkshopContact)workshopContact.get(0);
                        if (workshopContact2 != null) {
                            str = workshopContact2.getNumber();
                        }
                    }
                }
                textView3.setText(str);
                ViewUtils.show(textView3);
                String number = str;
                // A tap on the phone line hands the number to the host, which dials it.
                textView3.setOnClickListener(v -> this.onPhoneClick.invoke(number));
            }
            binding.viewDirectory.setOnClickListener(new MenuActionListener(0, this, item));
            // Tapping the distance label runs case 0 of ScreenClickListener for this adapter.
            binding.txtDirectoryDistance.setOnClickListener(
                new ScreenClickListener(0, this));
            // Distance status TRUE shows the label with the formatted distance. FALSE together
            // with a known adapter distance hides it. Any other case, such as a null status or a
            // null adapter distance, shows the label without changing its text.
            if (Intrinsics.areEqual(item.getDistanceStatus(), Boolean.TRUE)) {
                ViewUtils viewUtils3 = ViewUtils.INSTANCE;
                TextView txtDirectoryDistance = binding.txtDirectoryDistance;
                Intrinsics.checkNotNullExpressionValue(txtDirectoryDistance, "txtDirectoryDistance");
                ViewUtils.show(txtDirectoryDistance);
                TextView textView4 = binding.txtDirectoryDistance;
                // "%.2f" uses the default locale, so 3.456 becomes "3.46", or "3,46" where the
                // decimal separator is a comma.
                String format = String.format("%.2f", Arrays.copyOf(new Object[]{item.getDistance()}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                textView4.setText(format + " km away from you");
            } else if (!(this.distance == null) && Intrinsics.areEqual(item.getDistanceStatus(), Boolean.FALSE)) {
                ViewUtils viewUtils4 = ViewUtils.INSTANCE;
                TextView txtDirectoryDistance2 = binding.txtDirectoryDistance;
                Intrinsics.checkNotNullExpressionValue(txtDirectoryDistance2, "txtDirectoryDistance");
                ViewUtils.hide(txtDirectoryDistance2);
            } else {
                ViewUtils viewUtils5 = ViewUtils.INSTANCE;
                TextView txtDirectoryDistance3 = binding.txtDirectoryDistance;
                Intrinsics.checkNotNullExpressionValue(txtDirectoryDistance3, "txtDirectoryDistance");
                ViewUtils.show(txtDirectoryDistance3);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        Intrinsics.checkNotNullExpressionValue(from, "from(this)");
        View inflate = from.inflate(R.layout.item_directory, parent, false);
        // i holds the id currently being looked up, so the exception names the first required view
        // that is missing.
        int i = R.id.txt_directory_address;
        TextView textView = (TextView)ViewBindings.findChildViewById(inflate, R.id.txt_directory_address);
        if (textView != null) {
            i = R.id.txt_directory_distance;
            TextView textView2 = (TextView)ViewBindings.findChildViewById(inflate, R.id.txt_directory_distance);
            if (textView2 != null) {
                i = R.id.txt_directory_phone;
                TextView textView3 = (TextView)ViewBindings.findChildViewById(inflate, R.id.txt_directory_phone);
                if (textView3 != null) {
                    i = R.id.txt_directory_title;
                    TextView textView4 = (TextView)ViewBindings.findChildViewById(inflate, R.id.txt_directory_title);
                    if (textView4 != null) {
                        i = R.id.view_directroy;
                        // view_directroy is only checked for presence and is not passed into the
                        // binding.
                        if (ViewBindings.findChildViewById(inflate, R.id.view_directroy) != null) {
                            return new ViewHolder(new DirectoryItemBinding((ConstraintLayout)inflate, (ConstraintLayout)inflate, textView, textView2, textView3, textView4));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final DirectoryItemBinding binding;

        public ViewHolder(DirectoryItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
