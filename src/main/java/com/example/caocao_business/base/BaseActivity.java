/*
 * Screens extend this class and supply their layout view, title, view and data setup, and their
 * back and menu key hooks. getViewModel gives them view models scoped to the activity.
 */
package com.example.caocao_business.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Every screen: onCreate shows initLayout()'s view, then runs initTitle, initView and initData.
 * A back or menu key whose hook returns true is consumed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so that every later hook can already use it.
        mActivity = this;
        // Has to run before initTitle, because DefaultNavigationBar wraps content's first child,
        // which is the view set here.
        setContentView(initLayout());
        initTitle();
        initView();
        initData();
    }

    public abstract View initLayout();

    protected abstract void initTitle();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract boolean onKeyBack();

    protected abstract boolean onKeyMenu();

    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // Scoped to this activity, so repeated calls with the same class return the same instance.
        return new ViewModelProvider(this).get(modelClass);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && onKeyBack()) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU && onKeyMenu()) {
            return true;
        }
        // Reached when neither hook consumed the key, so the default handling, such as finishing
        // on back, still runs.
        return super.onKeyDown(keyCode, event);
    }
}
