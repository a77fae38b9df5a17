/*
 * Withdrawal form. The intent supplies the merchant id, the previous balance and WeChat profile
 * fields. The first button needs a non-empty amount before it opens a popup. The popup's confirm
 * button needs name, bank and card number, then parses the amount and, if it is above zero, sends
 * everything through a new view model and reacts to the reply. Success returns to a fresh wallet
 * screen and closes this form.
 */
package com.example.caocao_business.ui.wallet;

import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.caocao_business.base.BaseActivity;
import com.example.caocao_business.databinding.ActivityMyWalletOutBinding;
import com.example.caocao_business.navigationBar.DefaultNavigationBar;

public class MyWalletOutActivity extends BaseActivity {

    private ActivityMyWalletOutBinding binding;
    /**
     * From the "merchant_id" int extra. It is 0 if the extra is missing, and that 0 is still sent
     * with the withdrawal.
     */
    private int merchant_id;
    private String openid,nickname,headimgurl,money,lastMoney;
    @Override
    protected void initTitle() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("我的钱包")
                .builder();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Every value is read once here. The string extras stay null if absent and are passed
        // through to the request unchanged.
        merchant_id=getIntent().getIntExtra("merchant_id",0);
        lastMoney=getIntent().getStringExtra("money");
        openid=getIntent().getStringExtra("openid");
        nickname=getIntent().getStringExtra("nickname");
        headimgurl=getIntent().getStringExtra("headimgurl");
        binding.tvWalletPrice.setText(lastMoney);
        // Cancel only hides the overlay and the popup panel. Text already typed in the form stays
        // as it is.
        binding.btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.vvPopup.setVisibility(View.GONE);
                 binding.llPopup.setVisibility(View.GONE);
            }
        });
        binding.btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount comes from the same field the first button checked. It is read again
                // here because it may have been edited while the popup was open.
                money=binding.crashOutMoney.getText().toString();
                String name=binding.etName.getText().toString();
                String bank=binding.etBank.getText().toString();
                String number=binding.etNumber.getText().toString();
                // toString() on field text does not return null, so the equals("") checks are the
                // ones that take effect.
                if (name==null||name.equals("")||bank==null||bank.equals("")||number==null||number.equals("")){
                    Toast.makeText(mActivity, "请完善提现资料",
                            Toast.LENGTH_SHORT).show();
                }else{
                    if (money.length()==0){
                        ToastUtils.showShort("请输入正确的提现金额");
                    }else{
                     double  newMoney;
                     try {
                         // For example, "12.5" parses to 12.5 and goes on. "abc" or "." throws
                         // NumberFormatException and shows the amount toast.
                         newMoney=Double.parseDouble(money);
                     } catch (NumberFormatException e) {
                         ToastUtils.showShort("请输入正确的提现金额");
                         return;
                     }
                      // An amount of zero or less, such as "0" or "-3", ends the tap with no
                      // message and leaves the popup open.
                      if (newMoney>0){
                        // Each confirm creates a new view model and observer, so each tap's reply
                        // is handled once. The popup closes, so a second tap sends nothing.
                        binding.vvPopup.setVisibility(View.GONE);
                        binding.llPopup.setVisibility(View.GONE);
                        MyWalletViewModel myWalletViewModel=new MyWalletViewModel();
                        // The last argument, source, is always 2 from this screen.
                        myWalletViewModel.crashOut(merchant_id,newMoney,openid,nickname,headimgurl,name,bank,number,2);
                        myWalletViewModel.baseRespMutableLiveData.observe(MyWalletOutActivity.this, baseRespBaseResp -> {
                            // Code 100 counts as success and closes this form. A failure (null)
                            // keeps this screen.
                            if (baseRespBaseResp == null) {
                                ToastUtils.showShort("异常请重试");
                            } else if (baseRespBaseResp.getCode()==100){
                                ToastUtils.showShort(baseRespBaseResp.getMsg());
                                ActivityUtils.startActivity(MyWalletActivity.class);
                                ActivityUtils.finishActivity(MyWalletActivity.class);
                                finish();
                            }else{
                                Toast.makeText(mActivity, baseRespBaseResp.getMsg(),
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                      }
                    }
                }
            }
        });
        binding.tvCrashOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check only requires some text. Whether it is a number is decided later, on
                // confirm.
                String money=binding.crashOutMoney.getText().toString();
                if (money==null||money.equals("")){
                    Toast.makeText(mActivity, "请输入提现金额",
                            Toast.LENGTH_SHORT).show();
                }else{
                    binding.vvPopup.setVisibility(View.VISIBLE);
                    binding.llPopup.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public View initLayout() {
        binding = ActivityMyWalletOutBinding.inflate(getLayoutInflater());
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
