/*
 * Login screen for a merchant account. A tap on the login button checks the agreement box and the
 * two fields, queues the phone number as the push alias through the handler, and then asks the
 * view model to log in. A non-null reply is stored field by field in static shared preferences
 * before the first page opens, and a null reply shows an error toast. The alias result comes back
 * to mAliasCallback, and on a timeout it posts the same handler message again. initView also
 * registers push notification style number 1.
 */
package com.example.caocao_business.ui.login;

import android.app.Notification;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.caocao_business.R;
import com.example.caocao_business.base.BaseActivity;
import com.example.caocao_business.databinding.ActivityLoginBinding;
import com.example.caocao_business.http.entity.LoginResp;
import com.example.caocao_business.navigationBar.DefaultNavigationBar;
import com.example.caocao_business.ui.AgreementActivity;
import com.example.caocao_business.ui.FirstPageActivity;

import java.util.Set;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private ActivityLoginBinding binding;

    private LoginViewModel loginVM;

    /**
     * Holds the phone number of the last attempt that passed the checks. It is both the push alias
     * and the login name.
     */
    private String tel;

    private String password;
    /**
     * The single message type the handler acts on. setAlias and the timeout retry both post it,
     * with the alias as msg.obj.
     */
    private static final int MSG_SET_ALIAS = 1001;



    @Override
    protected void initTitle() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("登录")
                .builder();
    }

    @Override
    protected void initView() {
        try {
            loginVM = getViewModel(LoginViewModel.class);
            loginVM.loginLiveData.observe(this, loginRespBaseResp -> {
                // A null value is read as a failed login. A non-null one copies six merchant
                // fields into preferences before navigation, so they are already saved when the
                // next screen starts.
                if (loginRespBaseResp != null) {
                    LoginResp loginResp = loginRespBaseResp.getData();
                    //拿到商家账号成功之后，将商家的信息存储到本地做持久化保存
                    SPStaticUtils.put("token", loginResp.getToken());
                    SPStaticUtils.put("merchant_type",loginResp.getMerchantType());
                    SPStaticUtils.put("merchant_name",loginResp.getMerchantName());
                    SPStaticUtils.put("username",loginResp.getUsername());
                    SPStaticUtils.put("merchant_image",loginResp.getMerchantImage());
                    SPStaticUtils.put("merchant_phone",loginResp.getMerchantPhone());

                    // This activity is not finished here, so the login screen stays below the
                    // first page in the back stack.
                    ActivityUtils.startActivity(FirstPageActivity.class);

                } else {
                    ToastUtils.showShort("账号密码错误，请重新输入");
                }

            });
        } catch (Exception e) {
        }
        // All four clickable views share the one onClick switch and are told apart by view id.
        binding.tvLogin.setOnClickListener(this);
        binding.tvRetrievePassword.setOnClickListener(this);
        binding.loginBusiness.setOnClickListener(this);
        binding.loginPerson.setOnClickListener(this);

        // Push notification style 1 is registered each time this screen builds its views.
        initChangeJPushLogo();//极光通知推送

    }


    /**
     * 极光推送的通知栏图标更换
     */
    private void initChangeJPushLogo() {
        //APP自身消息推送的图标
        //1.创建BasicPushNotificationBuilder
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        // 2.设置布局属性
        builder.statusBarDrawable = R.mipmap.ic_ba_start;
        // 3.设置通知样式
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;  //设置为点击后自动消失并显示指示灯
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;  //设置为铃声、闪光、震动均、系统默认。
        // 4.注册为编号1的通知样式
        JPushInterface.setPushNotificationBuilder(1, builder);
    }


    @Override
    protected void initData() {

    }


    @Override
    public View initLayout() {
        // The binding is assigned only here. initView and onClick both dereference it, so this
        // must have run before them.
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                try {
                    // Three checks run in order and each one stops at its first failure: agreement
                    // box, then phone, then password. Only emptiness is tested, so any non-empty
                    // phone text passes.
                    if (!binding.cbAgreement.isChecked()) {
                        ToastUtils.showShort("您未同意当前协议");
                        return;
                    }
                    if (binding.etTel.getText().length() == 0) {
                        ToastUtils.showShort("请输入正确手机号");
                        return;
                    }
                    if (binding.etPassword.getText().length() == 0) {
                        ToastUtils.showShort("请输入密码");
                        return;
                    }
                    tel = binding.etTel.getText().toString();
                    password = binding.etPassword.getText().toString();

                    // The alias is queued before the login request and whatever the login result
                    // is. The handler applies it asynchronously, so a failed login still leaves
                    // the alias set.
                    setAlias(tel);

                    loginVM.login(tel, password);
                } catch (Exception e) {
                }
                break;
            case R.id.tv_retrieve_password:
                ActivityUtils.startActivity(RetrievePasswordActivity.class);
                break;
            case R.id.login_business:
                // The "agreement" extra picks which text the agreement screen shows:
                // "user_protocol" here and "privacy" for the other link.
                Bundle bundle=new Bundle();
                bundle.putString("agreement","user_protocol");
                ActivityUtils.startActivity(bundle, AgreementActivity.class);
                break;
            case R.id.login_person:
                Bundle bundle1=new Bundle();
                bundle1.putString("agreement","privacy");
                ActivityUtils.startActivity(bundle1, AgreementActivity.class);
                break;

        }
    }

    @Override
    protected boolean onKeyBack() {
        return false;
    }

    @Override
    protected boolean onKeyMenu() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing every message and callback here drops any pending 60-second alias retry, so the
        // retry loop stops once the screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Code 0 means success. Code 6002 reposts the same alias after 1000 * 60 = 60 000 ms, and
     * every further 6002 schedules another attempt until this screen is destroyed. Any other code
     * is only logged.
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


    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds this
     * activity. That is the main thread, so handleMessage runs on the UI thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("TAG", "Set alias in handler.");
                    // Tags are passed as null and only the alias is set. The outcome goes to
                    // mAliasCallback, which may post this same message again.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    Log.i("TAG", "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * The phone number is wrapped in a MSG_SET_ALIAS message. This keeps the first attempt on the
     * same path as the retries.
     */
    private void setAlias(String phone) {
        // 调用 Handler 来异步设置别名
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, phone));
    }
}
