/*
 * Lists the merchant's services page by page and lets each row be shelved, unshelved or deleted.
 * getData asks ServiceManagerViewModel for the inherited page, and rows from listLiveData go to
 * showPage. Shelf and delete results both arrive on baseRespLiveData. Its observer calls reload,
 * so any row action refreshes the list. The adapter binds rows from the inherited data list.
 */
package com.example.caocao_business.ui.serversmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.caocao_business.base.BasePageActivity;
import com.example.caocao_business.databinding.ActivityServiceManagerBinding;
import com.example.caocao_business.databinding.ItemServiceManagerBinding;
import com.example.caocao_business.http.entity.ServiceManagerResp;
import com.example.caocao_business.navigationBar.DefaultNavigationBar;

/**
 * 服务管理
 */
public class ServiceManagerActivity extends BasePageActivity<ServiceManagerResp.Goods> {

    private ActivityServiceManagerBinding binding;
    private ServiceManagerViewModel viewModel;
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
        // Must be assigned before getData runs, since getData calls viewModel.list.
        viewModel = getViewModel(ServiceManagerViewModel.class);
        viewModel.listLiveData.observe(this, resp -> {
            if (resp != null) {
                showPage(resp.getData().getData());
            }
        });
        //上下架、删除后刷新
        viewModel.baseRespLiveData.observe(this, this::reload);
        initPageList(binding.refreshLayout, binding.rvList, adapter);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void getData() {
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
            return new Holder(ItemServiceManagerBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            ServiceManagerResp.Goods goods = data.get(position);
            ItemServiceManagerBinding b = holder.b;
            b.tvTitle.setText(goods.getGoods_title());
            // Glide is tied to mActivity, so pending image loads follow that activity's lifecycle.
            Glide.with(mActivity).load(goods.getShow_image()).into(b.ivImage);
            //is_shelf 1 已上架，0 已下架
            b.tvState.setText(goods.getIs_shelf() == 1 ? "已上架" : "已下架");
            // The button names the opposite action: is_shelf 1 shows 下架, and any other value shows
            // 上架 alongside the 已下架 state.
            b.btShelf.setText(goods.getIs_shelf() == 1 ? "下架" : "上架");
            // The same shelf request is sent for both directions and carries only goods_id, with
            // no target state; listeners are reset on every bind because holders are recycled.
            b.btShelf.setOnClickListener(v -> viewModel.shelf(goods.getGoods_id()));
            // A click sends the delete request at once, with no confirmation step here.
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
