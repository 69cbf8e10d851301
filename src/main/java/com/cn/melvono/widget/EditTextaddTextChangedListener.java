package com.cn.melvono.widget;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The app's input counter: limits the edit text to maxLength characters and
 * shows "count/maxLength" in the counter view.
 */
public class EditTextaddTextChangedListener implements TextWatcher {

    private final TextView mCounter;
    private final int mMaxLength;

    public EditTextaddTextChangedListener(EditText editText, TextView counter, int maxLength) {
        mCounter = counter;
        mMaxLength = maxLength;
        // The length filter is added to any filters the edit text already has.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(filters);
        editText.addTextChangedListener(this);
        showCount(editText.getText().length());
    }

    private void showCount(int count) {
        mCounter.setText(count + "/" + mMaxLength);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        showCount(s.length());
    }
}
