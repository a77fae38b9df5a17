/*
 * Shows a paged list of the merchant's orders, filtered by a status code, and lets the merchant
 * accept waiting orders. A tab click sets status, resets the inherited page to 1 and calls
 * getData, which asks OrderManagerViewModel for that page. The list response arrives through
 * orderLiveData, and its rows go to the inherited showPage. Accepting an order posts to
 * receiveLiveData, whose observer calls reload. The adapter binds rows from the inherited data
 * list.
 */
package com.example.caocao_business.ui.ordermanger;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.caocao_business.base.BasePageActivity;
import com.example.caocao_business.databinding.ActivityOrderManagerBinding;
import com.example.caocao_business.databinding.ItemOrderManagerBinding;
import com.example.caocao_business.http.entity.OrderResp;
import com.example.caocao_business.navigationBar.DefaultNavigationBar;

/**
 * 订单管理
 */
public class OrderManagerActivity extends BasePageActivity<OrderResp.Order> {

    /**
     * Indexed directly by order_status, so codes must stay within 0 to 4; code 0 (all) has no
     * label and maps to an empty string.
     */
    private static final String[] STATUS = {"", "完成", "待支付", "待接单", "待服务"};
    private ActivityOrderManagerBinding binding;
    private OrderManagerViewModel viewModel;
    /**
     * Filter sent with every list request; it starts at 0, so the first load fetches all orders.
     */
    private int status = 0;
    private OrderAdapter adapter = new OrderAdapter();

    @Override
    public View initLayout() {
        binding = ActivityOrderManagerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initTitle() {
        new DefaultNavigationBar.Builder(this).setTitle("订单管理").builder();
    }

    @Override
    protected void initView() {
        // viewModel must be set here, because getData dereferences it and initData calls getData.
        viewModel = getViewModel(OrderManagerViewModel.class);
        viewModel.orderLiveData.observe(this, resp -> {
            if (resp != null) {
                showPage(resp.getData().getData());
            }
        });
        //接单后刷新
        viewModel.receiveLiveData.observe(this, this::reload);
        //全部 0，待支付 2，待接单 3，待服务 4，完成 1
        TextView[] tabs = {binding.tvAll, binding.tvPay, binding.tvWait, binding.tvServe, binding.tvFinish};
        int[] states = {0, 2, 3, 4, 1};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a per-iteration local so each listener keeps its own code; for example,
            // the fourth tab, tvServe, sets status 4.
            int s = states[i];
            tabs[i].setOnClickListener(v -> {
                status = s;
                // A new filter starts again from the first page instead of continuing the previous
                // filter's paging.
                page = 1;
                getData();
            });
        }
        initPageList(binding.refreshLayout, binding.rvList, adapter);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void getData() {
        viewModel.orderList(status, page);
    }

    @Override
    protected boolean onKeyBack() {
        return false;
    }

    @Override
    protected boolean onKeyMenu() {
        return false;
    }

    class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(ItemOrderManagerBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            OrderResp.Order order = data.get(position);
            ItemOrderManagerBinding b = holder.b;
            b.tvGoodsTitle.setText(order.getGoods_title());
            b.tvOrderSn.setText("订单编号：" + order.getOrder_sn());
            b.tvPrice.setText("￥" + order.getOrder_price());
            b.tvStatus.setText(STATUS[order.getOrder_status()]);
            b.tvServiceTime.setText("服务时间：" + order.getService_time());
            // The accept button is visible only for status 3, labelled 待接单; holders are recycled,
            // so visibility is set on every bind.
            b.btReceive.setVisibility(order.getOrder_status() == 3 ? View.VISIBLE : View.GONE);
            // Listeners are replaced on each bind, so a recycled holder acts on the order now
            // bound to it.
            b.btReceive.setOnClickListener(v -> viewModel.receiveOrder(order.getOrder_id()));
            // The extra key order_id must match what OrderDetailsActivity reads; StandInTest opens
            // that screen with the same key.
            b.getRoot().setOnClickListener(v -> startActivity(new Intent(mActivity, OrderDetailsActivity.class)
                    .putExtra("order_id", order.getOrder_id())));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ItemOrderManagerBinding b;

            Holder(ItemOrderManagerBinding b) {
                super(b.getRoot());
                this.b = b;
            }
        }
    }
}
