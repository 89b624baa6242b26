/*
 * Shows the district step of the address picker as a vertical list of names, highlights the chosen
 * row with a gradient and passes taps to a listener. The adapter holds the same List object the
 * caller gives it, so changes the caller makes show up only after a notify call. Selection is only
 * stored here; the listener decides when to call setSelectedPosition and refresh.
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

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.AreaHolder> {
    OnAreaSelectListener listener;
    List<CityInfoBean> items;
    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
     */
    int selectedPosition = -1;
    private Context context;

    public AreaAdapter(List<CityInfoBean> selectedItems, Context context) {
        this.items = selectedItems;
        this.context = context;
    }

    public void setListener(OnAreaSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(AreaHolder holder, final int position) {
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
                // Reports the position captured at bind time plus that item's name; setListener
                // must have been called before any tap.
                listener.onAreaSelected(position, items.get(position).getName());
            }
        });
    }

    @Override
    public AreaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_picker, parent, false);
        return new AreaHolder(view);
    }

    @Override
    public int getItemCount() {
        // Read live from the shared list, so a list cleared by the caller gives zero rows after
        // the next notify.
        return items.size();
    }

    class AreaHolder extends RecyclerView.ViewHolder {

        GradientTextView nameText;

        public AreaHolder(View itemView) {
            super(itemView);
            nameText = (GradientTextView) itemView.findViewById(R.id.name);
            ImageView checkImg = (ImageView) itemView.findViewById(R.id.img_check);
        }
    }

    public interface OnAreaSelectListener {
        void onAreaSelected(int position, String area);
    }
}
