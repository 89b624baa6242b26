/*
 * Renders each attribute as a titled row holding a TagFlowLayout of its values, where checked
 * values get the start/end gradient text and background and the rest are gray. Tapping a tag makes
 * it the only checked value of that attribute by writing the flag straight into the model list,
 * then redraws that row's tags. If a listener is set, it then rebuilds the selection across every
 * attribute in getData() and reports it as one id string. The selection state lives only in the
 * ValueModel check flags, so the adapter's data list is the single place the ids are read from.
 */
package com.welvenix.modernblindbox.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.mvp.model.AttrModel;
import com.welvenix.modernblindbox.mvp.model.ValueModel;
import com.welvenix.modernblindbox.widget.GradientTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class AttrAdapter extends BaseQuickAdapter<AttrModel, BaseViewHolder> {

    /**
     * This field is optional and is set through setListener. While it is null, tag taps still
     * update the check flags but nothing is reported.
     */
    private ItemSelectListener listener;
    public interface ItemSelectListener {
        void onSelected(String valueIds);
    }

    public AttrAdapter(List<AttrModel> data) {
        super(R.layout.item_scale, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AttrModel attr) {
        helper.setText(R.id.mTitle,attr.getAttrName());
        // Registers the row's itemView for BaseQuickAdapter's child-click callback, so an
        // item-child listener set by the host receives taps on it.
        helper.addOnClickListener(R.id.itemView);
        final TagFlowLayout flowLayout = (TagFlowLayout) helper.getView(R.id.mFlowLayout);
        // A new TagAdapter is created on each bind over the same list object that the click
        // handler mutates, so notifyDataChanged redraws from the updated flags.
        flowLayout.setAdapter(new TagAdapter<ValueModel>(attr.getGoodsAttrValVos()) {
            @Override
            public View getView(FlowLayout parent, int position, ValueModel o) {
                // The view is inflated with attachToRoot false because the flow layout adds the
                // returned view itself.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_scale_item, flowLayout, false);
                RelativeLayout layoutItem = view.findViewById(R.id.btnSell);
                GradientTextView textView = view.findViewById(R.id.mTitle);
                textView.setText(attr.getGoodsAttrValVos().get(position).getAttrValue());
                if (attr.getGoodsAttrValVos().get(position).isCheck()){
                    textView.setGradientColors(mContext.getResources().getColor(R.color.start_color)
                            ,mContext.getResources().getColor(R.color.end_color));
                    layoutItem.setBackgroundResource(R.drawable.bg_gradient_transparent_14_5);
                }
                else {
                    textView.setGradientColors(mContext.getResources().getColor(R.color.gray_text)
                            ,mContext.getResources().getColor(R.color.gray_text));
                    layoutItem.setBackgroundResource(R.drawable.bg_gradient_transparent_14_5_n);
                }
                return view;
            }
        });
        // Single selection within one attribute: the loop checks the tapped index and clears every
        // other one. Tapping an already-checked tag leaves it checked. For example, tapping index
        // 2 of 4 values leaves only index 2 true.
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                for (int i=0;i<attr.getGoodsAttrValVos().size();i++){
                    if (i == position){
                        attr.getGoodsAttrValVos().get(i).setCheck(true);
                    }
                    else {
                        attr.getGoodsAttrValVos().get(i).setCheck(false);
                    }
                }

                // Only this attribute's tags are redrawn, which is enough because no other
                // attribute's flags change.
                flowLayout.getAdapter().notifyDataChanged();
                if (listener != null){
                    int size = getData().size();
                    StringBuilder sb = new StringBuilder();
                    // Builds a comma-separated id string across all attributes in getData(). It
                    // takes the first checked value per attribute and puts no comma after the last
                    // attribute. For example, checked ids 11 and 23 give "11,23".
                    for (int i=0;i<size;i++){
                        for (int j=0;j< getData().get(i).getGoodsAttrValVos().size();j++){
                            if (getData().get(i).getGoodsAttrValVos().get(j).isCheck()){
                                if (i == size-1){
                                    sb.append(getData().get(i).getGoodsAttrValVos().get(j).getId());
                                }
                                else {
                                    sb.append(getData().get(i).getGoodsAttrValVos().get(j).getId()+",");
                                }
                                break;
                            }
                        }
                    }
                    listener.onSelected(sb.toString());
                }

                // Returning true marks the tap as consumed by this listener.
                return true;
            }
        });
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }
}
