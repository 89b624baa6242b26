/*
 * Shows the province step of the address picker as a list of names and passes a tap to the
 * listener as a position and a name. The list object is the one owned by the caller, which fills
 * it after the region request returns and then calls notify. The highlighted row comes from
 * setSelectedPosition and shows up when rows are bound again.
 */
package com.welvenix.modernblindbox.citypicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.mvp.model.CityInfoBean;
import com.welvenix.modernblindbox.widget.GradientTextView;

import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ProvinceHolder> {
    OnProvinceSelectListener listener;
    List<CityInfoBean> items;
    /**
     * -1 leaves all rows unhighlighted; any valid index highlights exactly that row.
     */
    int selectedPosition = -1;
    private Context context;

    public ProvinceAdapter(List<CityInfoBean> selectedItems, Context context) {
        this.items = selectedItems;
        this.context = context;
    }

    public void setListener(OnProvinceSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(ProvinceHolder holder, final int position) {
        holder.nameText.setText(items.get(position).getName());
        if (selectedPosition == position) {
            holder.nameText.setGradientColors(context.getResources().getColor(R.color.start_color)
                    , context.getResources().getColor(R.color.end_color));
        } else {
            holder.nameText.setGradientColors(context.getResources().getColor(R.color.clor333)
                    , context.getResources().getColor(R.color.clor333));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when the row was bound; the listener must be set
                // before a tap or this call fails.
                listener.onProvinceSelected(position,items.get(position).getName());
            }
        });
    }

    @Override
    public ProvinceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_picker, parent, false);
        return new ProvinceHolder(view);
    }

    @Override
    public int getItemCount() {
        // Reflects the shared list directly, so rows appear only after the caller adds provinces
        // and notifies.
        return items.size();
    }

    class ProvinceHolder extends RecyclerView.ViewHolder {
        GradientTextView nameText;

        public ProvinceHolder(View itemView) {
            super(itemView);
            nameText = (GradientTextView) itemView.findViewById(R.id.name);
            ImageView checkImg = (ImageView) itemView.findViewById(R.id.img_check);
        }
    }

    public interface OnProvinceSelectListener {
        void onProvinceSelected(int position, String province);
    }
}
