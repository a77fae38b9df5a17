package com.example.caocao_business.base;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.caocao_business.http.entity.BaseResp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen with a paged list, paged like MyCouponActivity: load more asks for the next page, and
 * page 1 replaces the rows.
 */
public abstract class BasePageActivity<T> extends BaseActivity {

    protected int page = 1;
    protected final List<T> data = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;

    /** Asks for the current page. */
    protected abstract void getData();

    protected void initPageList(SmartRefreshLayout refreshLayout, RecyclerView list, RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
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

    /** Shows a page's rows. */
    protected void showPage(List<T> rows) {
        if (page == 1) {
            data.clear();
        }
        data.addAll(rows);
        adapter.notifyDataSetChanged();
    }

    /** After an action on a row: the server's message, then page 1 again. */
    protected void reload(BaseResp resp) {
        if (resp != null) {
            Toast.makeText(mActivity, resp.getMsg(), Toast.LENGTH_SHORT).show();
            page = 1;
            getData();
        }
    }
}
