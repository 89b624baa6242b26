package com.welvenix.modernblindbox.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import c.d.a.c.a.b_2;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.mvp.model.AttrModel;
import com.welvenix.modernblindbox.mvp.model.ValueModel;
import com.welvenix.modernblindbox.widget.GradientTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * One row per attribute, each with a flow of selectable values. A tap reports the combined
 * selected value ids.
 */
public class AttrAdapter extends c.d.a.c.a.a_2<AttrModel, b_2> {

    private ItemSelectListener listener;
    public interface ItemSelectListener {
        void onSelected(String valueIds);
    }

    public AttrAdapter(List<AttrModel> data) {
        super(R.layout.item_scale, data);
    }

    @Override
    protected void a(final b_2 helper, final AttrModel attr) {
        helper.a(R.id.mTitle,attr.getAttrName());
        helper.c(R.id.itemView);
        final TagFlowLayout flowLayout = (TagFlowLayout) helper.d(R.id.mFlowLayout);
        flowLayout.setAdapter(new TagAdapter<ValueModel>(attr.getGoodsAttrValVos()) {
            @Override
            public View getView(FlowLayout parent, int position, ValueModel o) {
                View view = LayoutInflater.from(y).inflate(R.layout.item_scale_item, flowLayout, false);
                RelativeLayout layoutItem = view.findViewById(R.id.btnSell);
                GradientTextView textView = view.findViewById(R.id.mTitle);
                // Reads from the attribute's list by position. This is the same item as o.
                textView.setText(attr.getGoodsAttrValVos().get(position).getAttrValue());
                // Checked values get the gradient text and background. Unchecked ones get plain
                // gray.
                if (attr.getGoodsAttrValVos().get(position).isCheck()){
                    textView.setGradientColors(y.getResources().getColor(R.color.start_color)
                            ,y.getResources().getColor(R.color.end_color));
                    layoutItem.setBackgroundResource(R.drawable.bg_gradient_transparent_14_5);
                }
                else {
                    textView.setGradientColors(y.getResources().getColor(R.color.gray_text)
                            ,y.getResources().getColor(R.color.gray_text));
                    layoutItem.setBackgroundResource(R.drawable.bg_gradient_transparent_14_5_n);
                }
                return view;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Single choice within an attribute: exactly the tapped value ends up checked and
                // every sibling is cleared.
                for (int i=0;i<attr.getGoodsAttrValVos().size();i++){
                    if (i == position){
                        attr.getGoodsAttrValVos().get(i).setCheck(true);
                    }
                    else {
                        attr.getGoodsAttrValVos().get(i).setCheck(false);
                    }
                }

                // The tag views need to be rebuilt so the new check state is drawn.
                flowLayout.getAdapter().notifyDataChanged();
                if (listener != null){
                    int size = e().size();
                    StringBuilder sb = new StringBuilder();
                    // Builds a comma-separated id string across all attributes in e(). It takes
                    // the first checked value per attribute and puts no comma after the last
                    // attribute. For example, checked ids 11 and 23 give "11,23".
                    for (int i=0;i<size;i++){
                        for (int j=0;j< e().get(i).getGoodsAttrValVos().size();j++){
                            if (e().get(i).getGoodsAttrValVos().get(j).isCheck()){
                                if (i == size-1){
                                    sb.append(e().get(i).getGoodsAttrValVos().get(j).getId());
                                }
                                else {
                                    sb.append(e().get(i).getGoodsAttrValVos().get(j).getId()+",");
                                }
                                break;
                            }
                        }
                    }
                    listener.onSelected(sb.toString());
                }

                // Returning true consumes the tap.
                return true;
            }
        });
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }
}
