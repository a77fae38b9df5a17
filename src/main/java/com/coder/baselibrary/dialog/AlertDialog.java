/*
 * A Dialog configured through its nested Builder. setView inflates a layout and makes it the
 * content. After that, setText and setOnClickListener find views in it by id, and show displays
 * the dialog and returns it. setView must come first, because until then mView is null and getView
 * cannot look anything up.
 */
package com.coder.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/*
 * Stands in for the dialog of the maker's base library (com.coder.baselibrary), which no registry serves.
 */
public class AlertDialog extends Dialog {

    private View mView;

    private AlertDialog(Context context) {
        super(context);
    }

    /**
     * Searches only the view inflated by Builder.setView.
     */
    public View getView(int viewId) {
        return mView.findViewById(viewId);
    }

    public static class Builder {
        private final AlertDialog mDialog;

        public Builder(Context context) {
            mDialog = new AlertDialog(context);
        }

        public Builder setView(int layoutId) {
            // The layout is inflated without a parent and stored on the dialog so that later
            // getView calls can search it.
            mDialog.mView = LayoutInflater.from(mDialog.getContext()).inflate(layoutId, null);
            mDialog.setContentView(mDialog.mView);
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            ((TextView) mDialog.getView(viewId)).setText(text);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return this;
        }

        // 点击先关闭弹窗，再执行listener
        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            // With a null listener, a click only dismisses the dialog.
            mDialog.getView(viewId).setOnClickListener(v -> {
                mDialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            });
            return this;
        }

        /**
         * Returns the same dialog so the caller can later call getView or dismiss on it.
         */
        public AlertDialog show() {
            mDialog.show();
            return mDialog;
        }
    }
}
