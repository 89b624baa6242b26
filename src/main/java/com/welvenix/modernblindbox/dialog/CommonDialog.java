/*
 * Builds a reusable alert dialog from one inflated layout in which the title, message, input
 * field, group section and both buttons all start hidden. build() must be called first, because
 * every setter and show() work on the views and the Dialog it creates. Setters fill in text and
 * listeners and record which parts were configured in the has* flags. show() runs
 * updateVisibility(), which turns those flags into visibility changes just before the dialog
 * appears; a dialog with nothing set still gets a title and one closing button.
 */
package com.welvenix.modernblindbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.utils.ToastUtils;

public class CommonDialog {
	private Context context;
	private Display display;
	private Dialog dialog;
	private TextView titleText;
	private ImageView lineImage;
	private TextView messageText;
	public EditText inputEditText;
	private Button negButton;
	private Button posButton;
	private LinearLayout bgLayout;
	private LinearLayout groupLayout;
	private ImageView marBottomImage;
	/**
	 * These flags record which parts the setters configured, and updateVisibility() reads them
	 * only when the dialog is shown.
	 */
	private boolean hasTitle = false;
	private boolean hasMessage = false;
	private boolean hasInput = false;
	private boolean hasGroup = false;
	private boolean hasPositive = false;
	private boolean hasNegative = false;
	/**
	 * When true, the positive button closes the dialog after its listener runs; the negative
	 * button closes it either way.
	 */
	private boolean autoDismiss = true;

	/**
	 * Only captures the context and the default display; no views exist until build() runs, so
	 * setters and show() require build() first.
	 */
	public CommonDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * Only reveals views, apart from hiding the bottom margin image when the group is shown, so
	 * calling show() again never hides a part that is already visible.
	 */
	private void updateVisibility() {
		// With neither a title nor a message set, a fallback title is shown so the dialog is never
		// blank.
		if (!hasTitle && !hasMessage) {
			titleText.setText("提示");
			titleText.setVisibility(View.VISIBLE);
		}
		if (hasTitle) {
			titleText.setVisibility(View.VISIBLE);
		}
		if (hasInput) {
			inputEditText.setVisibility(View.VISIBLE);
		}
		if (hasMessage) {
			messageText.setVisibility(View.VISIBLE);
		}
		if (hasGroup) {
			groupLayout.setVisibility(View.VISIBLE);
			marBottomImage.setVisibility(View.GONE);
		}
		// With no button configured, the positive button gets a default label, its own background
		// and a listener that closes the dialog, unless the input field is in use and empty, in
		// which case a toast is shown instead.
		if (!hasPositive && !hasNegative) {
			posButton.setText("确定");
			posButton.setVisibility(View.VISIBLE);
			posButton.setBackgroundResource(R.drawable.bg_button_findpassword);
			posButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (hasInput && CommonUtils.isEmpty(getInputText())) {
						ToastUtils.showToast("请输入手机号码后四位！");
					} else {
						dialog.dismiss();
					}
				}
			});
		}
		// When both buttons are shown, the divider image between them is shown too.
		if (hasPositive && hasNegative) {
			posButton.setVisibility(View.VISIBLE);
			negButton.setVisibility(View.VISIBLE);
			lineImage.setVisibility(View.VISIBLE);
		}
		if (hasPositive && !hasNegative) {
			posButton.setVisibility(View.VISIBLE);
		}
		if (!hasPositive && hasNegative) {
			negButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Inflates the layout, hides every optional part, wraps the view in a Dialog with the app's
	 * style, and returns this so that setters can be chained.
	 */
	public CommonDialog build() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.toast_view_alertdialog, null);
		bgLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		titleText = (TextView) view.findViewById(R.id.txt_title);
		titleText.setVisibility(View.GONE);
		messageText = (TextView) view.findViewById(R.id.txt_msg);
		TextView withDrawRuleView=view.findViewById(R.id.mWithDrawRule);
		messageText.setVisibility(View.GONE);
		inputEditText = (EditText) view.findViewById(R.id.edittxt_result);
		inputEditText.setVisibility(View.GONE);

		groupLayout = (LinearLayout) view.findViewById(R.id.dialog_Group);
		groupLayout.setVisibility(View.GONE);

		marBottomImage = (ImageView) view.findViewById(R.id.dialog_marBottom);

		negButton = (Button) view.findViewById(R.id.btn_neg);
		negButton.setVisibility(View.GONE);
		posButton = (Button) view.findViewById(R.id.btn_pos);
		posButton.setVisibility(View.GONE);
		lineImage = (ImageView) view.findViewById(R.id.img_line);
		lineImage.setVisibility(View.GONE);
		dialog = new Dialog(context, R.style.AlphaDialogStyle);
		dialog.setContentView(view);
		// The card width is 85% of the display width, truncated to an int; for example, a 1080 px
		// display gives 918 px, while the height wraps its content.
		bgLayout.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.85), LayoutParams.WRAP_CONTENT));
		return this;
	}

	/**
	 * An empty string gets a placeholder title; a null title is passed to setText, because
	 * "".equals(null) is false.
	 */
	public CommonDialog setTitle(String title) {
		hasTitle = true;
		if ("".equals(title)) {
			titleText.setText("标题");
		} else {
			titleText.setText(title);
		}
		return this;
	}

	public void show() {
		updateVisibility();
		dialog.show();
	}

	public String getInputText() {
		return inputEditText.getText().toString();
	}

	public CommonDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/**
	 * Replaces any listener on the positive button. The caller's listener runs first, and the
	 * dialog then closes if autoDismiss is set. The default listener from updateVisibility() is
	 * installed only when no button flag is set, so it never overwrites this one.
	 */
	public CommonDialog setPositiveButton(String text,
			final View.OnClickListener listener) {
		hasPositive = true;

		if ("".equals(text)) {
			posButton.setText("确定");
		} else {
			posButton.setText(text);
		}

		posButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				listener.onClick(v);

				if (autoDismiss)
					dialog.dismiss();
			}
		});
		return this;
	}

	public CommonDialog setMessage(String msg) {
		hasMessage = true;
		if ("".equals(msg)) {
			messageText.setText("内容");
		} else {
			messageText.setText(msg);
		}
		return this;
	}

	/**
	 * Delegates to the Dialog, which exists only after build().
	 */
	public CommonDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	/**
	 * Closes the dialog after the caller's listener on every click, regardless of autoDismiss.
	 */
	public CommonDialog setNegativeButton(String text,
			final View.OnClickListener listener) {
		hasNegative = true;

		if ("".equals(text)) {
			negButton.setText("取消");
		} else {
			negButton.setText(text);
		}

		negButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

}
