package com.coder.baselibrary.dialog;

import android.view.View;

/*
 * Stands in for the click listener of the maker's base library dialog (com.coder.baselibrary), which no registry serves.
 */
public abstract class OnClickListenerWrapper implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onClickCall(v);
    }

    public abstract void onClickCall(View v);
}
