/*
 * Wallet screen. It requests the merchant wallet, shows the balance and, once the reply arrives,
 * wires two buttons. The first opens a WeChat mini program when WeChat is installed. The second
 * opens the dialer with the service phone from the reply. initData separately prepares a WeChat
 * authorization request and links the withdrawal-record button.
 */
package com.example.caocao_business.ui.wallet;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.caocao_business.base.BaseActivity;
import com.example.caocao_business.databinding.ActivityMyWalletBinding;
import com.example.caocao_business.http.entity.MyWalletResp;
import com.example.caocao_business.navigationBar.DefaultNavigationBar;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity  {


    private ActivityMyWalletBinding binding;
    /**
     * Set by the wallet observer and then read later by the call button, so that button always
     * uses the latest reply.
     */
    private MyWalletResp myWalletResp;

    private SendAuth.Req req;




    @Override
    protected void initTitle() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("我的钱包")
                .builder();
    }

    @Override
    protected void initView() {

        // A view model made with new belongs only to this activity instance. The request is sent
        // first and the observer is attached right after it.
        MyWalletViewModel myWalletViewModel= new MyWalletViewModel();
        myWalletViewModel.getMyWallet();
        myWalletViewModel.myWalletRespMutableLiveData.observe(this, myWalletRespBaseResp -> {
            try {
                if (myWalletRespBaseResp.getData() == null) {
                    return;
                } else {
                    myWalletResp = myWalletRespBaseResp.getData();
                }
            } catch (Exception e) {
                Log.e("TAG", "异常：" + e.toString());
                return;
            }

            //余额
            binding.tvWalletPrice.setText(myWalletResp.getMerchantWallet());
            // Both wallet buttons get their listeners only inside the observer. Until a non-null
            // reply arrives they do nothing, and each new reply replaces their listeners.
            binding.tvCrashOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A WeChat API object is made on every tap. isWXAppInstalled decides between
                    // launching the mini program and showing a toast.
                    IWXAPI api=WXAPIFactory.createWXAPI(MyWalletActivity.this,"YOUR_WX_APP_ID",false);
                    if (api.isWXAppInstalled()){
                        WXLaunchMiniProgram.Req req=new WXLaunchMiniProgram.Req();
                        //拉起小程序的username 以gh_ 开头
                        req.userName="gh_YOUR_MINI_PROGRAM_ID";
                        // The release build of the mini program is requested.
                        req.miniprogramType=WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                        api.sendReq(req);
                    }else{
                        Toast.makeText(MyWalletActivity.this,"微信未安装",Toast.LENGTH_SHORT).show();
                    }

                }
            });
            binding.walletTvCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String phone=myWalletResp.getServicePhone();
                    try {
                        // ACTION_DIAL only opens the dialer with the number filled in and does not
                        // place the call. If no app handles it, the exception is caught and the
                        // tap does nothing.
                        Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
                        startActivity(intent);
                    }catch (ActivityNotFoundException e){

                    }
                }
            });

        });
    }

    @Override
    protected void initData() {
        req = new SendAuth.Req();
        req.scope = "snsapi_userinfo"; // 用户授权
        // The state string is "hkx" followed by the current time in milliseconds, so each creation
        // of this screen gets a different value.
        req.state = "hkx" + System.currentTimeMillis();
        req.transaction = "login";
        binding.walletTvCrashOutRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(MyWalletRecordActivity.class);
            }
        });
    }
    @Override
    public View initLayout() {
        binding = ActivityMyWalletBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected boolean onKeyBack() {
        return false;
    }

    @Override
    protected boolean onKeyMenu() {
        return false;
    }


}
