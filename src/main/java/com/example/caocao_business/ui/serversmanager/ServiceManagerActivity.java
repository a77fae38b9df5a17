package com.example.caocao_business.ui.serversmanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.caocao_business.base.BaseActivity;
import com.example.caocao_business.databinding.ActivityServiceManagerBinding;
import com.example.caocao_business.databinding.ItemServiceManagerBinding;
import com.example.caocao_business.http.entity.ServiceManagerResp;
import com.example.caocao_business.navigationBar.DefaultNavigationBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务管理
 */
public class ServiceManagerActivity extends BaseActivity {

    private ActivityServiceManagerBinding binding;
    private ServiceManagerViewModel viewModel;
    private int page = 1;
    private List<ServiceManagerResp.Goods> data = new ArrayList<>();
    private GoodsAdapter adapter = new GoodsAdapter();

    @Override
    public View initLayout() {
        binding = ActivityServiceManagerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initTitle() {
        new DefaultNavigationBar.Builder(this).setTitle("服务管理").builder();
    }

    @Override
    protected void initView() {
        viewModel = getViewModel(ServiceManagerViewModel.class);
        viewModel.listLiveData.observe(this, resp -> {
            if (resp == null) {
                return;
            }
            if (page == 1) {
                data.clear();
            }
            data.addAll(resp.getData().getData());
            adapter.notifyDataSetChanged();
        });
        //上下架、删除后刷新
        viewModel.baseRespLiveData.observe(this, resp -> {
            if (resp != null) {
                Toast.makeText(mActivity, resp.getMsg(), Toast.LENGTH_SHORT).show();
                page = 1;
                getData();
            }
        });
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
        viewModel.list(page);
    }

    @Override
    protected boolean onKeyBack() {
        return false;
    }

    @Override
    protected boolean onKeyMenu() {
        return false;
    }

    class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(ItemServiceManagerBinding.inflate(getLayoutInflater()));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            ServiceManagerResp.Goods goods = data.get(position);
            ItemServiceManagerBinding b = holder.b;
            b.tvTitle.setText(goods.getGoods_title());
            Glide.with(mActivity).load(goods.getShow_image()).into(b.ivImage);
            //is_shelf 1 已上架，0 已下架
            b.tvState.setText(goods.getIs_shelf() == 1 ? "已上架" : "已下架");
            b.btShelf.setText(goods.getIs_shelf() == 1 ? "下架" : "上架");
            b.btShelf.setOnClickListener(v -> viewModel.shelf(goods.getGoods_id()));
            b.btDel.setOnClickListener(v -> viewModel.delete(goods.getGoods_id()));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ItemServiceManagerBinding b;

            Holder(ItemServiceManagerBinding b) {
                super(b.getRoot());
                this.b = b;
            }
        }
    }
}
