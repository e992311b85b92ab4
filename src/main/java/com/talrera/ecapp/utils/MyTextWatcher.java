/*
 * Adapts TextWatcher so a subclass implements only onMyTextChanged: the before and after callbacks
 * do nothing, and the text-changed callback passes its arguments on unchanged.
 */
package com.talrera.ecapp.utils;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class MyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onMyTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public abstract void onMyTextChanged(CharSequence charSequence, int start, int before, int count);
}
