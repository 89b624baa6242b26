/*
 * Shows a centered purchase dialog for one item from a home-page list model, with its icon, a unit
 * price label and a quantity counter. The constructor builds and binds the views at once, and
 * onCreate sizes the window when the dialog is first shown. The click handler either changes the
 * counter or reports the chosen quantity. A caller registered through setCountListener receives
 * that quantity as text when the price button is tapped.
 */
package com.welvenix.modernblindbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.modernblindbox.MyApplication;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.image.ImageLoader;
import com.welvenix.modernblindbox.mvp.model.TideboxListModel_HomePage;
import com.welvenix.modernblindbox.utils.ToastUtils;

public class BuyTideBoxDialog extends Dialog {

    @BindView(R.id.mImage)
    SimpleDraweeView mImage;
    @BindView(R.id.btnReduce)
    TextView btnReduce;
    @BindView(R.id.mNum)
    TextView mNum;
    @BindView(R.id.btnAdd)
    TextView btnAdd;
    @BindView(R.id.btnPrice)
    TextView btnPrice;
    /**
     * Quantity shown in mNum. It starts at 1, has no upper bound and never drops below 1.
     */
    private int count = 1;
    private TideboxListModel_HomePage model = new TideboxListModel_HomePage();
    private OnCountSelectedListener countListener;

    public BuyTideBoxDialog(Context context, TideboxListModel_HomePage model) {
        super(context, R.style.AlphaDialogStyle);
        this.model = model;
        setupViews();
    }

    private void setupViews() {
        setContentView(R.layout.dialog_buy_tidebox);
        // Binding must come after setContentView, because the views are looked up in the content
        // just set; the icon and price below are then written into the bound views.
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        ImageLoader.displayUrl(mImage, model.getIcon(), true);
        //设置价格
        btnPrice.setText(model.getPrice() + "元/个");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER); //可以设置显示的位置
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        // Example: if the screen is 1080 px wide and dp_101 resolves to 303 px, the dialog is 777
        // px wide.
        p.width = d.getWidth() - MyApplication.context.getResources().getDimensionPixelSize(R.dimen.dp_101); //宽度为屏幕宽度减去101dp
        getWindow().setAttributes(p);
    }

    @OnClick({R.id.btnAdd, R.id.btnPrice, R.id.btnReduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
                count += 1;
                mNum.setText(count + "");
                break;
            case R.id.btnPrice:
                // With no listener set, the tap still dismisses the dialog, so the chosen quantity
                // goes nowhere.
                if (countListener != null)
                    countListener.onCountSelected(count + "");
                dismiss();
                break;
            case R.id.btnReduce:
                // The floor check runs before decrementing, so at 1 the toast shows and count
                // stays unchanged.
                if (count == 1) {
                    ToastUtils.showToast("购买数量最少为1");
                    return;
                }
                count -= 1;
                mNum.setText(count + "");
                break;
        }
    }

    public void setCountListener(OnCountSelectedListener countListener) {
        this.countListener = countListener;
    }

    public interface OnCountSelectedListener {
        //选择数量监听
        void onCountSelected(String count);
    }
}
