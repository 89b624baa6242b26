/*
 * A full-screen dialog that fetches the result of opening a box from the server, plays an opening
 * animation and then reveals the prize. Both constructors call init(), which inflates and binds
 * the layout, sets cancelability by mode and sends a request at once. In modes 1 and 2 the request
 * is keyed by orderId with a PayActivity context; otherwise it is keyed by the box id with a
 * MyWarehouseActivity context. onResult(), the AddressView callback, dispatches on status and
 * request path. It fills in the prize image, message and boxType and then starts
 * playOpenAnimation(); the result layout reappears when the video completes. Status 1000 leads
 * either to a purchase flow through BuyTideBoxDialog or back to the main screen.
 */
package com.welvenix.modernblindbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.callback.AddressView;
import com.welvenix.modernblindbox.image.ImageLoader;
import com.welvenix.modernblindbox.mvp.model.TideboxListModel_HomePage;
import com.welvenix.modernblindbox.mvp.view.activity.MainActivity;
import com.welvenix.modernblindbox.mvp.view.activity.MyWarehouseActivity;
import com.welvenix.modernblindbox.mvp.view.activity.PayActivity;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.widget.FullVideoView;
import com.welvenix.modernblindbox.widget.NoDoubleClickListener;

import java.util.HashMap;
import java.util.Map;

public class OpenTideBoxDialog extends Dialog implements AddressView {
    /**
     * Created only in the mode 3 branch of the status 1000 prompt; the response to the save order
     * request closes it after launching payment.
     */
    private BuyTideBoxDialog buyDialog;
    /**
     * Optional. It is notified by the mode 3 negative button and whenever the buy dialog is
     * dismissed.
     */
    private CloseListener closeListener;

    /**
     * The views below are injected by ButterKnife.bind in init(); they stay null before that and
     * after unbind().
     */
    @BindView(R.id.mVideoView)
    FullVideoView mVideoView;
    @BindView(R.id.mLayout_VideoView)
    RelativeLayout mLayout_VideoView;
    @BindView(R.id.mLayout_TideBox)
    RelativeLayout mLayout_TideBox;
    @BindView(R.id.mImage)
    SimpleDraweeView mImage;
    @BindView(R.id.mGifview)
    SimpleDraweeView mGifview;
    @BindView(R.id.mTitle)
    TextView mTitle;

    /**
     * Empty unless the order-based constructor is used; sent as orderId in modes 1 and 2.
     */
    private String orderId = "";
    /**
     * Set from the response's type field and read by the look button to choose a warehouse tab.
     */
    private String boxType = "";

    private int mode = 1;//3为从仓库进来，其余从支付界面进来
    /**
     * Defaults to an empty model, so it is non-null even with the order-based constructor; its id
     * is sent when mode is neither 1 nor 2.
     */
    private TideboxListModel_HomePage box = new TideboxListModel_HomePage();
    private Context context;

    /**
     * init() runs here, so the request goes out at construction time, before show() is ever
     * called.
     */
    public OpenTideBoxDialog(Context context, String orderId, int mode) {
        super(context, R.style.AlphaDialogStyle);
        this.context = context;
        this.orderId = orderId;
        this.mode = mode;
        init();
    }

    /**
     * Used with an existing box model; its id is the request key whenever mode is neither 1 nor 2.
     */
    public OpenTideBoxDialog(Context context, TideboxListModel_HomePage box, int mode) {
        super(context, R.style.AlphaDialogStyle);
        this.context = context;
        this.box = box;
        this.mode = mode;
        init();
    }

    /**
     * Runs two effects at once: a Fresco-loaded animated drawable that plays automatically, and
     * the bundled open_box video. When the video ends, playback stops, the result layout is shown
     * and the video view is hidden.
     */
    public void playOpenAnimation(String url) {
        // A res-scheme URI whose path is the drawable's resource id lets Fresco load the image
        // bundled in the app.
        Uri uri = new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                .path(String.valueOf(R.drawable.finalgif))
                .build();
        AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setUri(uri);
        controllerBuilder.setAutoPlayAnimations(true);
        PipelineDraweeControllerBuilder pipelineBuilder = (PipelineDraweeControllerBuilder) controllerBuilder;
        AbstractDraweeController controller = pipelineBuilder.build();
        mGifview.setController(controller);

        mVideoView.setVisibility(View.VISIBLE);
        String uriStr = "android.resource://" + context.getPackageName() + "/" + R.raw.open_box;
        mVideoView.setVideoURI(Uri.parse(uriStr));
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mVideoView != null)
                    mVideoView.stopPlayback();
                // The open-again button hides the result layout, so video completion is where it
                // becomes visible again.
                if (mLayout_TideBox.getVisibility() == View.GONE) {
                    mLayout_TideBox.setVisibility(View.VISIBLE);
                }
                mVideoView.setVisibility(View.GONE);
            }
        });
        mVideoView.start();
    }

    /**
     * Runs when the dialog is first shown, after init() has set the content. It centres the
     * window, gives it panel type, sets the fullscreen flag and makes it match the parent's size,
     * so the video covers the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Shared handler for both clickable views; the binding class calls it through debounced
     * listeners.
     */
    @OnClick({R.id.mLayout_Look, R.id.btnOpenAgain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOpenAgain:
                // Hides the previous result; it only reappears when the next animation's video
                // completes.
                mLayout_TideBox.setVisibility(View.GONE);
                // Sends the same request as init(), so opening again goes through the same
                // onResult() path and animation.
                if (mode == 1) {
                    Map<String, String> map = new HashMap<>();
                    map.put("orderId", orderId);
                    ApiRequest request = new ApiRequest(OpenTideBoxDialog.this, (PayActivity) context);
                    request.request(map, "app/index/get/order/box", false);
                } else if (mode == 2) {
                    Map<String, String> map = new HashMap<>();
                    map.put("orderId", orderId);
                    ApiRequest request = new ApiRequest(OpenTideBoxDialog.this, (PayActivity) context);
                    request.request(map, "app/index/get/order/box", false);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("boxId", box.getId());
                    ApiRequest request = new ApiRequest(OpenTideBoxDialog.this, (MyWarehouseActivity) context);
                    request.request(map, "app/center/get/user/box", false);
                }
                break;
            case R.id.mLayout_Look:
                Bundle bundle = new Bundle();
                // For example, type "2" opens the warehouse at tab 1, while "1" and "3" both open
                // tab 0; any other type puts no index in the bundle.
                if (boxType.equals("1")) {
                    bundle.putInt("index", 0);
                } else if (boxType.equals("2")) {
                    bundle.putInt("index", 1);
                } else if (boxType.equals("3")) {
                    bundle.putInt("index", 0);
                }
                bundle.putBoolean("isBackHome", true);
                // isBackHome is passed along with the tab index, and this dialog closes right
                // after the activity starts.
                CommonUtils.startActivity(context, MyWarehouseActivity.class, bundle);
                dismiss();
                break;
        }
    }

    /**
     * Must run before any response can arrive, because onResult() writes to the views bound here.
     */
    private void init() {
        setContentView(R.layout.dialog_open_tidebox);
        ButterKnife.bind(this);
        // In mode 3 the back key cannot cancel the dialog; in no mode does an outside touch cancel
        // it.
        if (mode == 3) {
            setCancelable(false);
        } else {
            setCancelable(true);
        }
        setCanceledOnTouchOutside(false);

        if (mode == 1) {
            Map<String, String> map = new HashMap<>();
            map.put("orderId", orderId);
            ApiRequest request = new ApiRequest(OpenTideBoxDialog.this, (PayActivity) context);
            request.request(map, "app/index/get/order/box", false);
        } else if (mode == 2) {
            Map<String, String> map = new HashMap<>();
            map.put("orderId", orderId);
            ApiRequest request = new ApiRequest(OpenTideBoxDialog.this, (PayActivity) context);
            request.request(map, "app/index/get/order/box", false);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("boxId", box.getId());
            ApiRequest request = new ApiRequest(OpenTideBoxDialog.this, (MyWarehouseActivity) context);
            request.request(map, "app/center/get/user/box", false);
        }
    }

    /**
     * Status "0" is success and is routed by request path; "1000" shows a prompt; any other status
     * closes this dialog. A missing key leaves its view or field unchanged, and the animation
     * still plays when the body is empty.
     */
    @Override
    public void onResult(String status, String result, String url) {
        if (status.equals("0")) {
            // The warehouse box and order box responses are handled the same way; only the
            // argument passed to playOpenAnimation() differs.
            if (url.equals("app/center/get/user/box")) {
                if (!CommonUtils.isEmpty(result)) {
                    JSONObject jsonobject = JSON.parseObject(result);
                    if (jsonobject.containsKey("icon")) {
                        ImageLoader.displayUrl(mImage, jsonobject.getString("icon"));
                    }
                    if (jsonobject.containsKey("goodsId")) {
                        String goodsId = jsonobject.getString("goodsId");
                    }
                    if (jsonobject.containsKey("message")) {
                        mTitle.setText(jsonobject.getString("message"));
                    }
                    if (jsonobject.containsKey("type")) {
                        boxType = jsonobject.getString("type");
                    }
                }
                playOpenAnimation(box.getId());
            } else if (url.equals("app/index/get/order/box")) {
                if (!CommonUtils.isEmpty(result)) {
                    JSONObject jsonobject = JSON.parseObject(result);
                    if (jsonobject.containsKey("icon")) {
                        ImageLoader.displayUrl(mImage, jsonobject.getString("icon"));
                    }
                    if (jsonobject.containsKey("goodsId")) {
                        String goodsId = jsonobject.getString("goodsId");
                    }
                    if (jsonobject.containsKey("message")) {
                        mTitle.setText(jsonobject.getString("message"));
                    }
                    if (jsonobject.containsKey("type")) {
                        boxType = jsonobject.getString("type");
                    }
                }
                playOpenAnimation(orderId);
            } else if (url.equals("app/index/save/box/order")) {
                if (!CommonUtils.isEmpty(result)) {
                    JSONObject jsonobject = JSON.parseObject(result);
                    Bundle bundle = new Bundle();
                    if (jsonobject.containsKey("id")) {
                        bundle.putString("orderId", jsonobject.getString("id"));
                    }
                    if (jsonobject.containsKey("boxId")) {
                        bundle.putString("boxId", jsonobject.getString("boxId"));
                    }
                    bundle.putString("orderType", "1");
                    if (jsonobject.containsKey("orderPrice")) {
                        bundle.putString("orderPrice", jsonobject.getString("orderPrice"));
                    }
                    CommonUtils.startActivity(context, PayActivity.class, bundle);
                    buyDialog.dismiss();
                }
            }
        } else if (status.equals("1000")) {
            // Status 1000 shows a prompt that neither the back key nor an outside touch can
            // cancel; what its buttons do depends on mode.
            final CommonDialog commonDialog = new CommonDialog(context).build();
            commonDialog.setTitle("提示").setMessage("您的摩盒不足").setNegativeButton("取消", new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // In mode 3 the negative button notifies closeListener and closes this dialog.
                    // In other modes it opens MainActivity, finishes the PayActivity host and
                    // closes this dialog.
                    if (mode == 3) {
                        if (closeListener != null) {
                            closeListener.onClose();
                        }
                        dismiss();
                    } else {
                        CommonUtils.startActivity(context, MainActivity.class);
                        ((PayActivity) context).finish();
                        dismiss();
                    }
                }
            }).setPositiveButton("确定", new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // In mode 3 the positive button opens BuyTideBoxDialog for the same box.
                    // Choosing a count closes this dialog and sends the save order request, whose
                    // response is handled in the success branch above.
                    if (mode == 3) {
                        buyDialog = new BuyTideBoxDialog(context, box);
                        buyDialog.setCountListener(new BuyTideBoxDialog.OnCountSelectedListener() {
                            @Override
                            public void onCountSelected(String count) {
                                dismiss();
                                if (mode == 3) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("boxId", box.getId());
                                    map.put("count", count);
                                    ApiRequest request = new ApiRequest(OpenTideBoxDialog.this, (MyWarehouseActivity) context);
                                    request.request(map, "app/index/save/box/order");
                                }
                            }
                        });
                        // Any dismissal of the buy dialog notifies closeListener and closes this
                        // dialog, including the dismissal that follows a successful purchase
                        // request.
                        buyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (closeListener != null) {
                                    closeListener.onClose();
                                }
                                dismiss();
                            }
                        });
                        buyDialog.show();
                    } else {
                        CommonUtils.startActivity(context, MainActivity.class);
                        ((PayActivity) context).finish();
                        dismiss();
                    }
                }

            }).setCancelable(false);
            commonDialog.setCanceledOnTouchOutside(false);
            commonDialog.show();
        } else {
            // Any status other than 0 or 1000 closes the dialog without showing a result.
            dismiss();
        }
    }

    /**
     * closeListener is read only when a close happens, so setting it after construction still
     * takes effect.
     */
    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface CloseListener {
        void onClose();
    }

}
