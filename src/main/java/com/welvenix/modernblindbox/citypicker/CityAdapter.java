/*
 * Shows the city step of the address picker and reports which city row was tapped. The list object
 * is shared with the caller, which fills it and calls notify. The highlighted row is whatever
 * setSelectedPosition last stored, and it takes effect only on the next bind.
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

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityHolder> {
    OnCitySelectListener listener;
    List<CityInfoBean> items;
    /**
     * Starts at -1, so a new adapter shows no highlight; the popup makes a new CityAdapter for
     * each province pick, which resets the highlight.
     */
    int selectedPosition = -1;
    private Context context;

    public CityAdapter(List<CityInfoBean> selectedItems, Context context) {
        this.items = selectedItems;
        this.context = context;
    }

    public void setListener(OnCitySelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(CityHolder holder, final int position) {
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
                // The position here is the one captured at bind time, and it is used to look up
                // the name in the same list.
                listener.onCitySelected(position, items.get(position).getName());
            }
        });
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_picker, parent, false);
        return new CityHolder(view);
    }

    @Override
    public int getItemCount() {
        // Follows the shared list's current size, so the count changes only when the caller edits
        // the list and notifies.
        return items.size();
    }

    class CityHolder extends RecyclerView.ViewHolder {
        GradientTextView nameText;

        public CityHolder(View itemView) {
            super(itemView);
            nameText = (GradientTextView) itemView.findViewById(R.id.name);
            ImageView checkImg = (ImageView) itemView.findViewById(R.id.img_check);
        }
    }

    public interface OnCitySelectListener {
        void onCitySelected(int position, String city);
    }
}
