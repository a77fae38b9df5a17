package com.example.caocao_business.ui.ordermanger;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.caocao_business.base.BaseActivity;
import com.example.caocao_business.databinding.ActivityOrderManagerBinding;
import com.example.caocao_business.databinding.ItemOrderManagerBinding;
import com.example.caocao_business.http.entity.OrderResp;
import com.example.caocao_business.navigationBar.DefaultNavigationBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理
 */
public class OrderManagerActivity extends BaseActivity {

    private static final String[] STATUS = {"", "完成", "待支付", "待接单", "待服务"};
    private ActivityOrderManagerBinding binding;
    private OrderManagerViewModel viewModel;
    private int status = 0;
    private int page = 1;
    private List<OrderResp.Order> data = new ArrayList<>();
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
        viewModel = getViewModel(OrderManagerViewModel.class);
        viewModel.orderLiveData.observe(this, resp -> {
            if (resp == null) {
                return;
            }
            if (page == 1) {
                data.clear();
            }
            data.addAll(resp.getData().getData());
            adapter.notifyDataSetChanged();
        });
        //接单后刷新
        viewModel.receiveLiveData.observe(this, resp -> {
            if (resp != null) {
                Toast.makeText(mActivity, resp.getMsg(), Toast.LENGTH_SHORT).show();
                page = 1;
                getData();
            }
        });
        //全部 0，待支付 2，待接单 3，待服务 4，完成 1
        TextView[] tabs = {binding.tvAll, binding.tvPay, binding.tvWait, binding.tvServe, binding.tvFinish};
        int[] states = {0, 2, 3, 4, 1};
        for (int i = 0; i < tabs.length; i++) {
            int s = states[i];
            tabs[i].setOnClickListener(v -> {
                status = s;
                page = 1;
                getData();
            });
        }
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(adapter);
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getData();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getData();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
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
            return new Holder(ItemOrderManagerBinding.inflate(getLayoutInflater()));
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
            b.btReceive.setVisibility(order.getOrder_status() == 3 ? View.VISIBLE : View.GONE);
            b.btReceive.setOnClickListener(v -> viewModel.receiveOrder(order.getOrder_id()));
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
