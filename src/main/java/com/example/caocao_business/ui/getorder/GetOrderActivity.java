/*
 * Grab-order centre. It lists paged demands for one of two tabs and lets the merchant grab an open
 * one. List replies go through showPage, grab replies through reload, and both feed the inherited
 * data list that DemandAdapter displays.
 */
package com.example.caocao_business.ui.getorder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.caocao_business.R;
import com.example.caocao_business.base.BasePageActivity;
import com.example.caocao_business.databinding.ActivityGetOrderBinding;
import com.example.caocao_business.databinding.ItemGetOrderBinding;
import com.example.caocao_business.http.entity.GetOrderListResp;
import com.example.caocao_business.navigationBar.DefaultNavigationBar;

/**
 * 抢单中心
 */
public class GetOrderActivity extends BasePageActivity<GetOrderListResp.Demand> {

    private ActivityGetOrderBinding binding;
    private GetOrderViewModel viewModel;
    //待抢单 1，已抢单 2
    private int status = 1;
    /**
     * Created at construction. It reads the inherited data list, so it needs no rows of its own.
     */
    private DemandAdapter adapter = new DemandAdapter();

    @Override
    public View initLayout() {
        binding = ActivityGetOrderBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initTitle() {
        new DefaultNavigationBar.Builder(this).setTitle("抢单中心").builder();
    }

    @Override
    protected void initView() {
        viewModel = getViewModel(GetOrderViewModel.class);
        // Rows sit one level down, in the Page inside the reply's data.
        viewModel.listLiveData.observe(this, resp -> {
            if (resp != null) {
                showPage(resp.getData().getData());
            }
        });
        //抢单后刷新
        viewModel.grabLiveData.observe(this, this::reload);
        // Each tab button switches status and reloads from page 1.
        binding.tvOpen.setOnClickListener(v -> setStatus(1));
        binding.tvTaken.setOnClickListener(v -> setStatus(2));
        // Comes last in initView, after the observers. Refresh is disabled inside, so only
        // load-more paging applies.
        initPageList(binding.refreshLayout, binding.rvList, adapter);
    }

    @Override
    protected void initData() {
        // The first request uses the defaults, status 1 and page 1.
        getData();
    }

    /**
     * Highlights the chosen tab and restarts at page 1, so showPage clears the old rows. For
     * example, on page 3 of tab 1, tapping tvTaken requests status 2, page 1.
     */
    private void setStatus(int status) {
        this.status = status;
        binding.tvOpen.setTextColor(getResources().getColor(status == 1 ? R.color.newpink : R.color.text));
        binding.tvTaken.setTextColor(getResources().getColor(status == 2 ? R.color.newpink : R.color.text));
        page = 1;
        getData();
    }

    @Override
    protected void getData() {
        // Uses the current tab and page, which setStatus, load more and reload set beforehand.
        viewModel.list(status, page);
    }

    @Override
    protected boolean onKeyBack() {
        return false;
    }

    @Override
    protected boolean onKeyMenu() {
        return false;
    }

    class DemandAdapter extends RecyclerView.Adapter<DemandAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(ItemGetOrderBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // data and adapter share the same index, since getItemCount is data.size().
            GetOrderListResp.Demand demand = data.get(position);
            ItemGetOrderBinding b = holder.b;
            b.tvTitle.setText(demand.getTitle());
            b.tvContent.setText(demand.getContent());
            b.tvAddress.setText("地址：" + demand.getAddress());
            b.tvTime.setText("服务时间：" + demand.getService_time());
            // The grab button only shows for status 1. For any other status it is GONE, so it
            // takes no space.
            b.btGrab.setVisibility(demand.getStatus() == 1 ? View.VISIBLE : View.GONE);
            // The reply lands in grabLiveData, whose observer shows its message and reloads page
            // 1.
            b.btGrab.setOnClickListener(v -> viewModel.grab(demand.getId()));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ItemGetOrderBinding b;

            Holder(ItemGetOrderBinding b) {
                super(b.getRoot());
                this.b = b;
            }
        }
    }
}
