/*
 * Order details screen. It reads an order id from the launching intent, asks a view model for that
 * order and fills every text and image view from the one reply. A reply whose data is null, or
 * whose reading throws, leaves the layout as it was. The address is shown twice, once with a "地址："
 * prefix in the header and once without it in the details list.
 */
package com.example.caocao_business.ui.ordermanger;

import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.caocao_business.base.BaseActivity;
import com.example.caocao_business.databinding.ActivityOrderDetailsBinding;
import com.example.caocao_business.http.entity.OrderDetailsResp;
import com.example.caocao_business.navigationBar.DefaultNavigationBar;
import com.example.caocao_business.weight.CornerTransform;

/**
 * 订单详情页面
 */
public class OrderDetailsActivity extends BaseActivity {


    private ActivityOrderDetailsBinding binding;

    private OrderDetailsViewModel orderDetailsViewModel;

    /**
     * Read from the intent extra in initData. It is 0 when the extra is missing, and that 0 is
     * still sent to the view model.
     */
    private int order_id;

    /**
     * The last order received. The observer sets it and then reads it right away to fill the
     * views.
     */
    private OrderDetailsResp detailsResp;

    @Override
    public View initLayout() {
        binding = ActivityOrderDetailsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initTitle() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("订单详情")
                .builder();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The intent must carry "order_id" as an int extra. An extra stored under another type
        // also falls back to 0.
        order_id = getIntent().getIntExtra("order_id", 0);
        Log.e("测试id:", order_id + "");
        // The view model is built with new rather than through a provider, so every creation of
        // this activity makes a fresh instance and sends a new request.
        orderDetailsViewModel = new OrderDetailsViewModel();
        orderDetailsViewModel.orderDetailsData(order_id);
        orderDetailsViewModel.mutableLiveData.observe(this, orderDetailsRespBaseResp -> {

            try {

                // A null getData() returns and leaves the previous content. A null reply object
                // throws inside the try, which logs the exception and also returns.
                if (orderDetailsRespBaseResp.getData() == null) {
                    return;
                } else {
                    detailsResp = orderDetailsRespBaseResp.getData();
                }
            } catch (Exception e) {
                Log.e("TAG", "订单详情异常：" + e.toString());
                return;
            }

            binding.orderDetailsName.setText(detailsResp.getOrder_name());
            binding.orderDetailsPhone.setText(detailsResp.getOrder_phone());
            // Province, city, area and detail are joined with no separators. A null part would
            // show as the text "null".
            binding.orderDetailsAdr.setText("地址：" +detailsResp.getOrder_province() + detailsResp.getOrder_city() +detailsResp.getOrder_area()+
                    detailsResp.getOrder_detail()
                    );
            // The image gets a 300×300 size through the options, and a 2 dp CornerTransform through
            // transform(), which replaces the options' 15 px RoundedCorners.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(15)).override(300, 300);
            //商品图片圆角处理
            Glide.with(this).load(detailsResp.getShow_image())
                    .apply(options)
                    .transform(new CornerTransform(this, SizeUtils.dp2px(2f)))
                    .into(binding.orderImage);
            //标题
            binding.orderTvGoodsTitle.setText(detailsResp.getGoods_title());
            //套餐包单价/单位
            binding.orderTvGoodsSpecPrice.setText("￥" + detailsResp.getGoods_spec_price() + "/" + detailsResp.getSpec_unit());
            //订单价格
            binding.tvOrderPrice.setText("￥" + detailsResp.getOrder_price());
            //数量
            binding.tvGoodsSpecNum.setText("x" + detailsResp.getGoods_spec_num());
            //分类
            binding.tvOrderSort.setText(detailsResp.getCate_name());
            //服务时间
            binding.tvOrderTime.setText(detailsResp.getService_time());
            //收益，为空时显示0
            if (detailsResp.getProfit_price() == null) {
                // Only a null profit falls back to "￥0". Any other value, including an empty
                // string, is printed after the currency sign.
                binding.tvOrderMoney.setText("￥0");
            } else {
                binding.tvOrderMoney.setText("￥" + detailsResp.getProfit_price());
            }

            //地址
            binding.tvOrderAddress.setText(detailsResp.getOrder_province() + detailsResp.getOrder_city() + detailsResp.getOrder_area() + detailsResp.getOrder_detail());

            //订单备注
            binding.tvOrderRemarks.setText(detailsResp.getOrder_remark());
            //订单编号
            binding.tvOrderNo.setText(detailsResp.getOrder_sn());
            //下单时间
            binding.tvOrderBuyTime.setText(detailsResp.getOrder_create_time());
            //订单状态
            if (detailsResp.getOrder_status() == 1) {
                // Status codes map as 1 complete, 2 unpaid, 3 awaiting acceptance and 4 awaiting
                // service. Any other code leaves whatever text the status view already held.
                binding.tvOrderStatus.setText("完成");
            } else if (detailsResp.getOrder_status() == 2) {
                binding.tvOrderStatus.setText("待支付");
            } else if (detailsResp.getOrder_status() == 3) {
                binding.tvOrderStatus.setText("待接单");
            }else if (detailsResp.getOrder_status() ==4) {
                binding.tvOrderStatus.setText("待服务");
            }
            //业务完成时间
            binding.tvOrderCompleteTimes.setText(detailsResp.getOrder_finish_time());


        });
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
