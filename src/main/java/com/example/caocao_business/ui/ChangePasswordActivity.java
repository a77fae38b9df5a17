/*
 * Lets the logged-in merchant change the password. The commit button checks that both fields are
 * filled, then calls updatePassword on LoginViewModel. Its reply toasts the server's message and
 * closes the screen.
 */
package com.example.caocao_business.ui;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.example.caocao_business.base.BaseActivity;
import com.example.caocao_business.databinding.ActivityChangePasswordBinding;
import com.example.caocao_business.navigationBar.DefaultNavigationBar;
import com.example.caocao_business.ui.login.LoginViewModel;

/*
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity {

    private ActivityChangePasswordBinding binding;
    private LoginViewModel loginVM;

    @Override
    protected void initTitle() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("修改密码")
                .builder();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Obtained here rather than in initData so that the observer is registered before any
        // request can be made.
        loginVM = getViewModel(LoginViewModel.class);
        // Any non-null reply shows msg and finishes, whatever its code.
        loginVM.updatePasswordLiveData.observe(this, resp -> {
            if (resp != null) {
                ToastUtils.showShort(resp.getMsg());
                finish();
            }
        });
        binding.tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old password is checked first, so with both fields empty only the first
                // prompt shows.
                if (binding.etOldPassword.getText().length() == 0) {
                    ToastUtils.showShort("请输入原密码");
                } else if (binding.etPassword.getText().length() == 0) {
                    ToastUtils.showShort("请输入新密码");
                } else {
                    // Only emptiness is checked before the text is sent.
                    loginVM.updatePassword(binding.etOldPassword.getText().toString(), binding.etPassword.getText().toString());
                }
            }
        });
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
        binding = ActivityChangePasswordBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
