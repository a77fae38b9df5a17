/*
 * Gives beforeTextChanged and onTextChanged empty bodies and leaves afterTextChanged abstract, so
 * subclasses supply just that one callback.
 */
package com.example.caocao_business.ui.wrapper;

import android.text.TextWatcher;

/*
 * 只需重写afterTextChanged
 */
public abstract class TextWatcherWrapper implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
