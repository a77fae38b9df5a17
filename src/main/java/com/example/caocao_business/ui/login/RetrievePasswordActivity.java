/*
 * Password reset screen. One button sends an SMS code to the entered phone. Submit checks that
 * phone, code and new password are filled, then calls retrievePassword. Both calls go through
 * LoginViewModel, and a reset reply toasts its message and finishes.
 */
package com.example.caocao_business.ui.login;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.example.caocao_business.base.BaseActivity;
import com.example.caocao_business.databinding.ActivityRetrievePasswordBinding;
import com.example.caocao_business.navigationBar.DefaultNavigationBar;

/*
 * 找回密码
 */
public class RetrievePasswordActivity extends BaseActivity {

    private ActivityRetrievePasswordBinding binding;
    private LoginViewModel loginVM;

    @Override
    protected void initTitle() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("找回密码")
                .builder();
    }

    @Override
    protected void initView() {
        // Registered before any click can fire a request, so no reply is posted without an
        // observer.
        loginVM = getViewModel(LoginViewModel.class);
        loginVM.sendCodeLiveData.observe(this, resp -> {
            if (resp != null) {
                // Only shows the message. The screen stays open so the code can be entered.
                ToastUtils.showShort(resp.getMsg());
            }
        });
        // 重置成功后回到登录页
        loginVM.retrievePasswordLiveData.observe(this, resp -> {
            if (resp != null) {
                ToastUtils.showShort(resp.getMsg());
                finish();
            }
        });
        binding.tvSendCode.setOnClickListener(v -> {
            // Only the phone is needed for a code, and an empty field stops here without a
            // request.
            if (binding.etPhone.getText().length() == 0) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            loginVM.sendCode(binding.etPhone.getText().toString());
        });
        binding.tvSubmit.setOnClickListener(v -> {
            // Fields are checked in order: phone, code, password. The first empty one shows its
            // prompt, and nothing is sent.
            if (binding.etPhone.getText().length() == 0) {
                ToastUtils.showShort("请输入手机号");
            } else if (binding.etCode.getText().length() == 0) {
                ToastUtils.showShort("请输入验证码");
            } else if (binding.etPassword.getText().length() == 0) {
                ToastUtils.showShort("请输入新密码");
            } else {
                // All three values are sent as typed, with no check beyond emptiness.
                loginVM.retrievePassword(binding.etPhone.getText().toString(),
                        binding.etCode.getText().toString(), binding.etPassword.getText().toString());
            }
        });
    }

    @Override
    protected void initData() {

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
    public View initLayout() {
        binding = ActivityRetrievePasswordBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
