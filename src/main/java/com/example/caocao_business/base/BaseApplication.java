package com.example.caocao_business.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The app's Application: utilcode (ActivityUtils, SPStaticUtils, ToastUtils) needs it.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
