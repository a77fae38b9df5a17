/*
 * An AppCompatEditText created only from layout XML attributes; setContentTextWatcher just adds
 * the watcher, so repeated calls stack watchers rather than replace one.
 */
package com.example.caocao_business.weight;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/*
 * 输入框
 */
public class ContentEditText extends AppCompatEditText {

    public ContentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentTextWatcher(TextWatcher watcher) {
        addTextChangedListener(watcher);
    }
}
