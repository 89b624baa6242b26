/*
 * Shows a full-screen privacy-consent dialog that the user can close only through its cancel or
 * agree button. Its text contains two tappable titles. Every choice is reported to an
 * OnChoiceListener as an int code. The constructor runs init, which inflates the layout and wires
 * the buttons and links before the dialog is shown. onCreate then sizes the window and blocks
 * dismissal. setListener is expected before the dialog is shown, because the button handlers call
 * the listener directly.
 */
package com.welvenix.modernblindbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welvenix.modernblindbox.R;

/**
 * 隐私弹框
 */
public class PrivacyDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept so that the link spans can resolve their colour resource when they are drawn.
     */
    private Context context;
    private OnChoiceListener listener;
    private TextView descView, contentView, cancelButton, agreeButton;

    /**
     * init runs here, so every view is found and wired as soon as the object exists, before show()
     * triggers onCreate.
     */
    public PrivacyDialog(Context context) {
        super(context, R.style.AlphaDialogStyle);
        this.context = context;
        init();
    }


    @Override
    public void onClick(View view) {
        // Cancel reports 2 and agree reports 3, and each then dismisses the dialog; taps on any
        // other view are ignored.
        if (view.getId() == R.id.tv_dialog_cancel) {
            listener.onChoice(2);
            dismiss();
        } else if (view.getId() == R.id.tv_dialog_agree) {
            listener.onChoice(3);
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //按全屏样式设置对话框
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Setting both dimensions to MATCH_PARENT makes the dialog window cover the whole screen
        // instead of wrapping its content.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        // With both set to false, neither the back key nor a tap outside the content closes the
        // dialog, so the two buttons are the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void init() {
        setContentView(R.layout.dialog_vervice_privacy);
        TextView titleView = (TextView) findViewById(R.id.tv_dialog_title);
        contentView = (TextView) findViewById(R.id.tv_dialog_content);
        descView = (TextView) findViewById(R.id.tv_dialog_desc);
        cancelButton = (TextView) findViewById(R.id.tv_dialog_cancel);
        agreeButton = (TextView) findViewById(R.id.tv_dialog_agree);

        cancelButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);

        // These exact strings are embedded in privacyContent and are also looked up with indexOf
        // to place the spans, so each must stay a substring of that text; otherwise indexOf
        // returns -1 and setSpan rejects the range.
        String userAgreement = "《用户协议》";
        String privacyPolicy = "《隐私政策》";

        contentView.setText(
                "请你务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款，包括但不限于：\n" +
                        "1.为了向您提供下载、购物服务，我们会收集，使用必要信息;\n" +
                        "2.我们会采用法律法规要求的数据安全保护措施;\n" +
                        "3.未经您的同意我们不会与第三方获取，共享或提供您的信息;\n" +
                        "4.您可以查询、更正、删除您的个人信息，注销您的账号;\n" +
                        "5.您有权拒绝本协议，但由于未获取必要的授权信息，我们将无法为您提供完整的服务。");
        // Worked ranges: the prefix has 4 characters and each title has 6, so the agreement span
        // covers [4,10) and the policy span covers [10,16).
        String privacyContent = "你可阅读"+userAgreement+privacyPolicy+"了解更详细内容。如你同意，请点击“同意”开始接受我们的服务。";
        SpannableString spannable = new SpannableString(privacyContent);
        // Tapping the agreement title reports 0 but does not dismiss, so the dialog stays open
        // behind whatever the listener opens.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null)
                    listener.onChoice(0);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link styling, then swaps the colour for start_color and drops
                // the underline.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.start_color));
                ds.setUnderlineText(false);
            }
        }, privacyContent.indexOf(userAgreement), privacyContent.indexOf(userAgreement) + userAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The policy title reports 1, again without dismissing.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null)
                    listener.onChoice(1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.start_color));
                ds.setUnderlineText(false);
            }
        }, privacyContent.indexOf(privacyPolicy), privacyContent.indexOf(privacyPolicy) + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without a movement method the TextView does not deliver touches to ClickableSpans, so
        // the titles would not respond.
        descView.setMovementMethod(LinkMovementMethod.getInstance());//显示可点击字符部分
        descView.setHighlightColor(0);//点击时的选中高光颜色，设为透明
        descView.setText(spannable);
    }

    public void setListener(OnChoiceListener listener) {
        this.listener = listener;
    }

    /**
     * The codes are fixed by the callers above: 0 and 1 come from the links, 2 and 3 from the
     * buttons.
     */
    public interface OnChoiceListener {
        /**
         * 0用户协议1隐私政策2取消3同意
         */
        void onChoice(int status);
    }
}
