/*
 * Shows either the user agreement or the privacy text, chosen by the intent extra, under a
 * matching title.
 */
package com.example.caocao_business.ui;

import android.view.View;

import com.example.caocao_business.R;
import com.example.caocao_business.base.BaseActivity;
import com.example.caocao_business.databinding.ActivityAgreementBinding;
import com.example.caocao_business.navigationBar.DefaultNavigationBar;

/*
 * 用户协议 / 隐私政策，extra "agreement" = "user_protocol" 或 "privacy"
 */
public class AgreementActivity extends BaseActivity {

    private ActivityAgreementBinding binding;
    private boolean privacy;

    @Override
    protected void initTitle() {
        // Computed here and read by initView, which BaseActivity calls afterwards. Any value other
        // than "privacy", or a missing extra, shows the user agreement.
        privacy = "privacy".equals(getIntent().getStringExtra("agreement"));
        new DefaultNavigationBar.Builder(this)
                .setTitle(getString(privacy ? R.string.privacy_title : R.string.user_protocol_title))
                .builder();
    }

    @Override
    protected void initView() {
        // Passes a string resource id, so the text comes from resources.
        binding.tvAgreement.setText(privacy ? R.string.privacy : R.string.user_protocol);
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
        // Kept in a field, because initView reads the binding after initLayout has built it.
        binding = ActivityAgreementBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
