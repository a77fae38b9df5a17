/*
 * Hosts the settings actions: change password, show and clear the cache, check for an app update,
 * and log out. The update check is asynchronous: the button calls loginVM.upgrade, and the
 * observer registered in initView decides whether to show the upgrade dialog. On logout the push
 * alias is cleared through mHandler and mAliasCallback. These two call each other, so a timed-out
 * alias request is retried a minute later.
 */
package com.example.caocao_business.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.coder.baselibrary.dialog.AlertDialog;
import com.coder.baselibrary.dialog.OnClickListenerWrapper;
import com.example.caocao_business.R;
import com.example.caocao_business.base.BaseActivity;
import com.example.caocao_business.databinding.ActivitySetBinding;
import com.example.caocao_business.http.entity.AppUpgradeResp;
import com.example.caocao_business.navigationBar.DefaultNavigationBar;
import com.example.caocao_business.ui.login.LoginActivity;
import com.example.caocao_business.ui.login.LoginViewModel;
import com.example.caocao_business.utils.CacheDataManager;
import com.king.app.updater.AppUpdater;

import java.util.Set;

/*
 * 设置页
 */
public class SetActivity extends BaseActivity {

    private ActivitySetBinding binding;
    private LoginViewModel loginVM;

    @Override
    protected void initTitle() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("设置中心")
                .builder();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        loginVM = getViewModel(LoginViewModel.class);
        //检查更新
        loginVM.appUpgradeLiveData.observe(this, resp -> {
            if (resp == null) {
                ToastUtils.showShort("异常请重试");
            } else if (resp.getData() != null && Integer.parseInt(resp.getData().getVersionCode()) > AppUtils.getAppVersionCode()) {
                upgradeDialog(resp.getData());
            } else {

                ToastUtils.showShort("当前版本为最新版本");
            }
        });
        //修改密码
        binding.setChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(ChangePasswordActivity.class);
            }
        });

        //获得缓存大小
        showCacheSize();


        //清除缓存
        binding.clearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheDataManager.clearAllCache(SetActivity.this);
                ToastUtils.showShort("清除缓存成功");
                // The size is read again after clearing so the label shows the new total.
                showCacheSize();
            }
        });
        //退出登录
        binding.tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty alias is handed to the push SDK before the activities are closed and
                // the preferences wiped.
                setAlias("");
                ActivityUtils.finishAllActivities();
                // clear removes every stored preference, including the token and merchant details,
                // so first_app is written back afterwards to keep that one flag at 1.
                SPStaticUtils.clear();
                SPStaticUtils.put("first_app", 1);
                ActivityUtils.startActivity(LoginActivity.class);
            }
        });

        //检查更新
        binding.upData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginVM.upgrade();
            }
        });

    }

    // 获得缓存大小
    private void showCacheSize() {
        // Any exception while reading the cache size is ignored, leaving the label with its
        // previous text.
        try {
            String totalCacheSize = CacheDataManager.getTotalCacheSize(this);
            binding.cacheSize.setText("已使用" + totalCacheSize);

        } catch (Exception ignored) {
        }
    }

    /**
     * Message code that mHandler maps to an alias request; the timeout retry reuses it.
     */
    private static final int MSG_SET_ALIAS = 1001;

    private void setAlias(String id) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, id));
    }

    /**
     * Result codes: 0 is success, and 6002 is a timeout that reposts the same alias after 1000 *
     * 60 = 60000 ms. Any other code is only logged. The retry goes back through mHandler, so each
     * further timeout schedules another attempt a minute later.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:

                    Log.i("TAG", "Set tag and alias success");
                    break;

                case 6002:

                    Log.i("TAG", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:

                    Log.e("TAG", "Failed with errorCode = " + code);
            }

        }

    };

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("TAG", "Set alias in handler.");
                    // Tags are passed as null, and the outcome is reported to mAliasCallback.
                    JPushInterface.setAliasAndTags(SetActivity.this.getApplicationContext(), (String) msg.obj, null,
                            mAliasCallback);
                    break;

                default:
                    Log.i("TAG", "Unhandled msg - " + msg.what);
            }
        }
    };

    //升级弹窗
    private void upgradeDialog(AppUpgradeResp upgrade) {
        // setCancelable gets false only when isForce is 1, and in that case the cancel button is
        // also hidden below, leaving confirm as the only button; with any other value the dialog
        // can be dismissed.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(R.layout.dialog_app_upgrade)
                .setText(R.id.tv_content, upgrade.getDesc())
                .setCancelable(upgrade.getIsForce() != 1)
                .setOnClickListener(R.id.tv_affirm, new OnClickListenerWrapper() {
                    @Override
                    public void onClickCall(View v) {
                        // Confirm starts AppUpdater with the APK URL from the response to download
                        // the new build.
                        new AppUpdater(SetActivity.this, upgrade.getApkurl()).start();
                    }
                })
                .setOnClickListener(R.id.tv_cancel, null)
                .show();
        if (upgrade.getIsForce() == 1) {//强制更新
            alertDialog.getView(R.id.tv_cancel).setVisibility(View.GONE);
        }
    }
    @Override
    protected boolean onKeyMenu() {
        return false;
    }

    @Override
    protected boolean onKeyBack() {
        return false;
    }

    @Override
    public View initLayout() {
        binding = ActivitySetBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
