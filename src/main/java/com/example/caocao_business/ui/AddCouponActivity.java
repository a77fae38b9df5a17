/*
 * Collects a new coupon's price, full price, count and date and sends them through
 * CouponViewModel. The LiveData observer is registered in initView before the confirm listener. A
 * reply with code 100 shows its message and closes the screen one second later. Any other code
 * only shows the message, and a null reply shows a retry prompt.
 */
package com.example.caocao_business.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.example.caocao_business.base.BaseActivity;
import com.example.caocao_business.databinding.ActivityAddcouponBinding;
import com.example.caocao_business.navigationBar.DefaultNavigationBar;
import com.example.caocao_business.ui.adapter.CouponViewModel;

import java.util.Timer;
import java.util.TimerTask;

/*
添加优惠券
 */
public class AddCouponActivity extends BaseActivity {

    private ActivityAddcouponBinding binding;
    /**
     * Starts as a plain instance and is replaced in initView by the one from getViewModel; the
     * click handler uses whichever instance is held when it fires.
     */
    private CouponViewModel couponViewModel = new CouponViewModel();

    @Override
    protected void initTitle() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("增加优惠券")
                .builder();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        try {
            // binding is assigned in initLayout, so that method must already have run before this
            // code reads binding below.
            couponViewModel = getViewModel(CouponViewModel.class);
            couponViewModel.couponRespMutableLiveData.observe(this, (resp) -> {
                if (resp != null) {
                    if (resp.getCode() == 100) {
                        Toast.makeText(mActivity, resp.getMsg(), Toast.LENGTH_SHORT).show();
                        // The timer fires once: after 1000 ms its task cancels the timer so its
                        // thread ends, then finishes this activity.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            public void run() {
                                timer.cancel();
                                finish();
                            }
                        }, 1000);
                    } else {
                        Toast.makeText(mActivity, resp.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mActivity, "异常请重试", Toast.LENGTH_SHORT).show();
                }


            });
        } catch (Exception e) {
            Log.e("返回异常", e.toString());
        }

        binding.btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String price = binding.etPrice.getText().toString();
                String funllPrice = binding.etFunllprice.getText().toString();
                String num = binding.etNum.getText().toString();
                String date = binding.etDate.getText().toString();

                // getText().toString() gives a string here, so in practice each of the four fields
                // must be non-empty; a blank price, for example, stops the request and shows the
                // completion prompt.
                if (price == null || price.equals("") || funllPrice == null || funllPrice.equals("") || num == null || num.equals("") || date == null || date.equals("")) {
                    Toast.makeText(mActivity, "请完善优惠券信息", Toast.LENGTH_SHORT).show();
                } else {
                    // Arguments go in the order price, full price, date, count, which differs from
                    // the order in which the fields are read above.
                    couponViewModel.addCoupon(price, funllPrice, date, num);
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
        binding = ActivityAddcouponBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
