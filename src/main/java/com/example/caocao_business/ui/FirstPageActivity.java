/*
 * Builds the merchant's home menu: it shows the avatar, name and phone read from shared
 * preferences and wires each row to open another screen. Nothing is fetched here, so what is
 * displayed depends on other code having saved merchant_image, merchant_name and merchant_phone
 * first. The two agreement rows open the same AgreementActivity and differ only in the value they
 * put under the bundle key agreement. The remaining rows each start one fixed activity on top of
 * this one.
 */
package com.example.caocao_business.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.caocao_business.base.BaseActivity;
import com.example.caocao_business.databinding.ActivityFristPageBinding;
import com.example.caocao_business.ui.getorder.GetOrderActivity;
import com.example.caocao_business.ui.ordermanger.OrderManagerActivity;
import com.example.caocao_business.ui.serversmanager.ServiceManagerActivity;
import com.example.caocao_business.ui.wallet.MyWalletActivity;
import com.example.caocao_business.weight.CornerTransform;

/*
我的默认页面
 */
public class FirstPageActivity extends BaseActivity {

    private ActivityFristPageBinding binding;

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        RequestOptions options = RequestOptions.circleCropTransform();
        // Glide loads the stored avatar into the header view with CornerTransform, whose radius is
        // 2 dp converted to pixels, together with the circle-crop request options.
        Glide.with(this).load(SPStaticUtils.getString("merchant_image")).transform(new CornerTransform(this, SizeUtils.dp2px(2))).apply(options).into(binding.firstPageLlHead);
        binding.firstPageName.setText(SPStaticUtils.getString("merchant_name"));

        //优惠券管理
        binding.firstPageLlCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MyCouponActivity reloads its list from page 1 on every resume, so opening it
                // from here always starts with fresh data.
                startActivity(new Intent(FirstPageActivity.this, MyCouponActivity.class));
            }
        });
        //手机号码
        binding.firstPagePhone.setText(SPStaticUtils.getString("merchant_phone"));
        //订单管理
        binding.firstPageLlOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(OrderManagerActivity.class);
            }
        });
        //我的钱包
        binding.firstPageLlWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(MyWalletActivity.class);
            }
        });
        //抢单中心
        binding.firstPageLlOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(GetOrderActivity.class);
            }
        });
        //服务管理
        binding.firstPageLlServers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(ServiceManagerActivity.class);
            }
        });

        //联系我们
        binding.firstPageContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PhoneUtils.dial opens the dialer with the number filled in; the user still has
                // to place the call.
                PhoneUtils.dial("000-0000-0000");

            }
        });
        //用户协议
        binding.firstPageLlPersonPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Only this value distinguishes the user agreement row from the privacy row below;
                // both pass it under the same agreement key.
                bundle.putString("agreement", "user_protocol");
                ActivityUtils.startActivity(bundle, AgreementActivity.class);
            }
        });
        //隐私政策
        binding.firstPageLlPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("agreement", "privacy");
                ActivityUtils.startActivity(bundle, AgreementActivity.class);
            }
        });
        //意见反馈
        binding.firstPageLlAdvice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(OpinionActivity.class);
            }
        });
        //设置中心
        binding.firstPageLlSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(SetActivity.class);
            }
        });
    }

    @Override
    protected boolean onKeyMenu() {
        return false;
    }

    @Override
    protected boolean onKeyBack() {
        // This is the only screen here whose back-key hook returns true rather than false.
        return true;
    }

    @Override
    public View initLayout() {
        // Inflating here sets binding, which initView relies on, so the layout has to be created
        // before the views are wired.
        binding = ActivityFristPageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
