/*
 * Custom title bar built from XML: the constructor inflates widget_actionbar into this
 * RelativeLayout and binds its child views into fields through ButterKnife, which fills them via
 * ActionBar_ViewBinding. The setters show the title or the right-side container and its text view,
 * then return this so that calls can be chained. The getters hand out the left image and the right
 * container for callers to change directly.
 */
package com.welvenix.modernblindbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenix.modernblindbox.R;

public class ActionBar extends RelativeLayout {

	private Context context;

	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	/**
	 * The fields are not private, so the binding class in this package can assign them; each id
	 * must exist in widget_actionbar or binding fails.
	 */
	@BindView(R.id.layout_actionbar)
	RelativeLayout mBarView;
	@BindView(R.id.commonui_actionbar_title)
	TextView mTitle;
    @BindView(R.id.commonui_actionbar_search)
    public    TextView mSearch;
    @BindView(R.id.commonui_actionbar_search_et)
    public  EditText mEtSearch;
	@BindView(R.id.commonui_actionbar_title_image)
	ImageView mTitleImage;
	@BindView(R.id.commonui_actionbar_left_image)
	ImageView mLeftImage;
	@BindView(R.id.commonui_actionbar_right_image)
	ImageView mRightImage;
	@BindView(R.id.commonui_actionbar_right_image2)
	ImageView mRightImage2;
	@BindView(R.id.commonui_actionbar_left_text)
	public TextView mLeftText;
	@BindView(R.id.commonui_actionbar_right_text)
	TextView mRightText;
    @BindView(R.id.commonui_actionbar_left_container)
    public    LinearLayout mLeftContainer;
    @BindView(R.id.commonui_actionbar_title_container)
    RelativeLayout mTitleContainer;
    @BindView(R.id.commonui_actionbar_right_container)
    LinearLayout mRightContainer;

	private  void initView() {
		// Inflation must come first, since bind looks up these ids inside this view.
		inflate(context, R.layout.widget_actionbar, this);
		ButterKnife.bind(this);
	}


	public ActionBar setTitle(int resId) {
        // Both the container and the text view are made visible, so the title shows whatever their
        // earlier visibility was.
        mTitleContainer.setVisibility(VISIBLE);

		mTitle.setVisibility(VISIBLE);
		mTitle.setText(resId);
		return this;
	}

	public ImageView getLeftImage(){
		return  mLeftImage;
	}


	public LinearLayout getRightView(){
		return  mRightContainer;
	}

	public ActionBar setRightText(String text) {
		mRightContainer.setVisibility(VISIBLE);

		mRightText.setVisibility(VISIBLE);
		mRightText.setText(text);
		return this;
	}

	public ActionBar setRightTextColor(int color) {
		mRightText.setTextColor(color);
		return this;
	}

	public ActionBar setTitle(CharSequence text) {

        mTitleContainer.setVisibility(VISIBLE);

        mTitle.setText(text);
        mTitle.setVisibility(VISIBLE);
        return this;
    }

}
