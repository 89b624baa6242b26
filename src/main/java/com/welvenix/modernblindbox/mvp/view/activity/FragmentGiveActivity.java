/*
 * Gives a number of fragments to another user, identified by phone number. The fragment id comes
 * from the "fragmentId" extra; plus and minus buttons adjust count, which starts at 1 and is
 * mirrored in mNum. The give button is enabled only when the phone field holds 11 characters, and
 * it posts phone, count and fragment id through a new ApiRequest. A "0" result on that path opens
 * GiveResultActivity with isSuccess set to true.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.base.HeadActivity;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class FragmentGiveActivity extends HeadActivity {

    @BindView(R.id.mNum)
    TextView mNum;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.btnGive)
    TextView btnGive;

    /**
     * The lower bound of 1 is kept by the reduce button; no upper bound is applied in this code.
     */
    private int count = 1;
    private String fragmentId = "";

    @Override
    protected void initData() {
        titleBar.setTitle("碎片赠送");

        fragmentId = getIntent().getStringExtra("fragmentId");
    }


    @Override
    protected void initView() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                // Empty text, or any length other than exactly 11, disables the give button at 0.3
                // alpha; 11 characters enable it at full alpha.
                if (CommonUtils.isEmpty(edit.toString())) {
                    btnGive.setEnabled(false);
                    btnGive.setAlpha(0.3f);
                    return;
                }
                if (edit.toString().length() == 11) {
                    btnGive.setEnabled(true);
                    btnGive.setAlpha(1.0f);
                } else {
                    btnGive.setEnabled(false);
                    btnGive.setAlpha(0.3f);
                }
            }
        });
    }

    @OnClick({R.id.btnAdd, R.id.btnReduce, R.id.btnGive})
    public void onClick(View view) {
        if (CommonUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.btnAdd:
                count = count + 1;
                mNum.setText(count+"");
                break;
            case R.id.btnReduce:
                // At 1 a reduce tap only shows a toast; e.g. 3 goes to 2 and then 1, and a further
                // tap leaves it at 1.
                if (count == 1) {
                    ToastUtils.showToast("赠送数量最少为1");
                    return;
                }
                count = count - 1;
                mNum.setText(count+"");
                break;
            case R.id.btnGive:
                if (CommonUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showToast("请输入对方手机号码");
                    return;
                }
                Map<String, String> map = new HashMap<String, String>();
                map.put("phone", etPhone.getText().toString());
                // count is sent as decimal text, e.g. "3".
                map.put("count", count+"");
                map.put("fragmentId", fragmentId);
                // A new presenter is built on each tap, with this activity passed as both
                // arguments.
                new ApiRequest(this, this).request(map, "app/trans/save/fragment/trans");
                break;
        }
    }

    @Override
    public void onResult(String json, String type, String path) {
        // This screen stays open after starting GiveResultActivity, and every other result is
        // ignored.
        if (json.equals("0")) {
            if (path.equals("app/trans/save/fragment/trans")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSuccess", true);
                CommonUtils.startActivity(FragmentGiveActivity.this, GiveResultActivity.class, bundle);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_give;
    }
}
