/*
 * Collects a name, phone number and feedback text and submits them through
 * LoginViewModel.createOpinion. Submission is blocked until all three fields are non-empty and the
 * phone has at least 11 characters. The checks run in that order, so only the first problem found
 * is shown. A reply with code 100 shows its message and closes the screen, any other code only
 * shows the message, and a null reply shows a retry prompt.
 */
package com.example.caocao_business.ui;

import android.text.Editable;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.caocao_business.base.BaseActivity;
import com.example.caocao_business.databinding.ActivityOpinionBinding;
import com.example.caocao_business.navigationBar.DefaultNavigationBar;
import com.example.caocao_business.ui.login.LoginViewModel;
import com.example.caocao_business.ui.wrapper.TextWatcherWrapper;

/*
 * 意见反馈
 */
public class OpinionActivity extends BaseActivity {

    private ActivityOpinionBinding binding;
    private String name;
    private String phone;
    private String advice;

    @Override
    protected void initTitle() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("意见反馈")
                .builder();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // These watchers keep the latest text in the fields, while the submit handler reads the
        // views directly.
        binding.etName.setContentTextWatcher(new TextWatcherWrapper() {
            @Override
            public void afterTextChanged(Editable editable) {
                name = editable.toString();
            }
        });
        binding.etPhone.setContentTextWatcher(new TextWatcherWrapper() {
            @Override
            public void afterTextChanged(Editable editable) {
                phone = editable.toString();
            }
        });
        binding.etAdvice.setContentTextWatcher(new TextWatcherWrapper() {
            @Override
            public void afterTextChanged(Editable editable) {
                advice = editable.toString();
            }
        });
        binding.tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.etName.getText().length() == 0) {
                    ToastUtils.showLong("请填写姓名");
                } else if (binding.etPhone.getText().length() == 0) {
                    ToastUtils.showLong("请填写手机号");
                } else if (binding.etAdvice.getText().length() == 0) {
                    ToastUtils.showLong("请填写反馈意见");
                } else if (binding.etPhone.getText().length() < 11) {
                    ToastUtils.showLong("手机号格式错误");
                } else {
                    // A fresh view model is created on each valid tap and observed right after the
                    // request starts, so each tap gets its own LiveData and subscriber.
                    LoginViewModel loginViewModel = new LoginViewModel();
                    loginViewModel.createOpinion(binding.etName.getText().toString(), binding.etPhone.getText().toString(), binding.etAdvice.getText().toString());
                    loginViewModel.createOpinionData.observe(OpinionActivity.this, (resp) -> {
                        if (resp == null) {
                            ToastUtils.showShort("异常请重试");
                        } else if (resp.getCode() == 100) {
                            ToastUtils.showShort(resp.getMsg());
                            // The screen is closed by class through ActivityUtils rather than by
                            // calling finish on this instance.
                            ActivityUtils.finishActivity(OpinionActivity.class);

                        } else {
                            ToastUtils.showShort(resp.getMsg());
                        }
                    });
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
        binding = ActivityOpinionBinding.inflate(getLayoutInflater());

        return binding.getRoot();
    }
}
