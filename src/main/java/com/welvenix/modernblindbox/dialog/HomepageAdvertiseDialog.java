/*
 * Centered advertisement dialog that shows one image taken from the given string. The constructor
 * sets the content, binds the views, sizes the card to the screen width minus the dp_60 margin and
 * starts the image load, so the dialog is ready as soon as it is constructed.
 */
package com.welvenix.modernblindbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.image.ImageLoader;
import com.welvenix.modernblindbox.utils.CommonUtils;

public class HomepageAdvertiseDialog extends Dialog {
    private Context context;
    @BindView(R.id.mContent)
    TextView mContent;
    @BindView(R.id.mImage)
    ImageView mImage;
    @BindView(R.id.mRootView)
    CardView mRootView;
    private int imageWidth;

    public HomepageAdvertiseDialog(Context context, String adImage) {
        super(context, R.style.AlphaDialogStyle);
        this.context = context;
        loadAd(adImage);
    }

    private void loadAd(String adImage) {

        setContentView(R.layout.dialog_homepage_advertise);
        ButterKnife.bind(this);
        //设置宽度是屏幕总宽减去两边边距各距离屏幕边缘30dp
        imageWidth = CommonUtils.getScreenWidth().intValue() - context.getResources().getDimensionPixelSize(R.dimen.dp_60);
        mRootView.setLayoutParams(new RelativeLayout.LayoutParams
                (imageWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        // Clearing both flags leaves the dialog window focusable and able to work with the input
        // method.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        ImageLoader.loadBitmap(mImage, adImage);
    }

    public void setAdvertiseListener(HomepageAdvertiseDialog.OnAdvertiseClickListener advertiseClickListener) {
    }

    public interface OnAdvertiseClickListener {
    }
}
