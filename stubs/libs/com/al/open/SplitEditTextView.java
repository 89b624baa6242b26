package com.al.open;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for SplitEditTextView (no registry serves it): a field for a 6-digit code that reports
 * each change and, once all 6 digits are in, the finished code.
 */
public class SplitEditTextView extends EditText {
    private static final int LENGTH = 6;
    private OnInputListener listener;

    public SplitEditTextView(Context context) {
        this(context, null);
    }

    public SplitEditTextView(Context context, AttributeSet attrs) {
        // Only EditText reads these attributes; the library's own styling attributes are ignored,
        // and the field draws as one plain box, not one box per digit.
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) {
                    return;
                }
                String text = s.toString();
                listener.onInputChanged(text);
                if (text.length() == LENGTH) {
                    listener.onInputFinished(text);
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }
}
