/*
 * Shows the merchant's coupons as a paged list, fetching each page with a direct OkHttp POST and
 * passing the result to the main thread through a Handler. getData's callback runs off the main
 * thread, stores the parsed reply in the shared bean field, and posts a message to handleMessage.
 * The message is 1 for success, 0 for a server error code, or 2 for a network or HTTP failure.
 * handleMessage then reads bean, merges the page into data and rebuilds the adapter. page is the
 * only paging state: it is reset to 1 on each resume and after a successful view-model result,
 * raised on load-more, and lowered when a request fails.
 */
package com.example.caocao_business.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPStaticUtils;
import com.example.caocao_business.base.BaseActivity;
import com.example.caocao_business.databinding.ActivityMycouponBinding;
import com.example.caocao_business.http.BaseViewModel;
import com.example.caocao_business.navigationBar.DefaultNavigationBar;
import com.example.caocao_business.ui.adapter.CouponViewModel;
import com.example.caocao_business.ui.adapter.MyCouponAdapter;
import com.example.caocao_business.ui.bean.MyCouponBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/*
我的优惠券
 */
public class MyCouponActivity extends BaseActivity {

    private ActivityMycouponBinding binding;
    private MyCouponBean bean;
    private CouponViewModel couponViewModel = new CouponViewModel();
    private int page = 1;
    /**
     * Rows accumulated across pages; cleared when page 1 arrives and appended to for later pages.
     */
    private List<MyCouponBean.Data> data = new ArrayList<>();

    @Override
    protected void initTitle() {
        new DefaultNavigationBar.Builder(this).setTitle("优惠券").builder();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        try {
            couponViewModel = getViewModel(CouponViewModel.class);
            couponViewModel.couponRespMutableLiveData.observe(this, (resp) -> {
                if (resp != null) {
                    if (resp.getCode() == 100) {
                        Toast.makeText(mActivity, resp.getMsg(), Toast.LENGTH_SHORT).show();
                        // The adapter is given this same view model, so a successful result means
                        // the list may have changed; it is reloaded from the first page.
                        page = 1;
                        getData();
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


        //添加优惠券
        binding.btGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyCouponActivity.this, AddCouponActivity.class));

            }
        });
        // Pull-to-refresh is turned off, so in practice only the load-more gesture reaches this
        // listener.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getData();
                // finishRefresh and finishLoadMore run right after the request is queued, so the
                // spinner stops before the response arrives.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: on page 2 a load-more raises page to 3; if that fetch fails, message 2
                // lowers it back to 2.
                page++;
                getData();
                refreshLayout.finishLoadMore();
            }
        });

    }

    //获取优惠券
    private void getData() {
        OkHttpClient client = new OkHttpClient();
        final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The page number is sent as a JSON string, so page 2 produces {"page":"2"}.
        String json = "{\"page\":" + "\"" + page + "\"}";
        System.out.println("这是：" + json);
        // The saved login token goes in a token header on every list request.
        Request request = new Request.Builder()
                .url(BaseViewModel.baseUrl() + "merchant_api/merchantcoupons/getcoponslist")
                .addHeader("token", SPStaticUtils.getString("token"))
                .post(RequestBody.create(mediaType, json))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("TAG222", "onFailure：" + e.toString());
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Every occurrence of super in the body becomes supers, so a JSON key named super
                // can bind to the supers property of MyCouponBean, since super cannot be a Java
                // field name. The body can only be read once, so it is kept in a local.
                String body = response.body().string().replaceAll("super", "supers");
                Log.e("TAG333", "" + body);

                // Only 2xx statuses are parsed; any other status is handled like a network failure
                // and sent as message 2.
                if (response.code() >= 200 && response.code() < 300) {
                    // bean is written here on the OkHttp thread and read later by handleMessage on
                    // the main thread, so it has to be set before the message is sent.
                    bean = JSON.parseObject(body, MyCouponBean.class);

                    Log.e("TAG", bean.getMsg());
                    //数据正常返回
                    if (bean.getCode() == 100) {

                        Message message = handler.obtainMessage(1);
                        handler.sendMessage(message);

                    } else {

                        //返回数据失败
                        Message message = handler.obtainMessage(0);
                        handler.sendMessage(message);

                    }

                } else {
                    //http 请求失败
                    Message message = handler.obtainMessage(2);
                    handler.sendMessage(message);
                }

            }
        });
    }

    //数据回调
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(MyCouponActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    break;

                case 1:
                    // the list changes here on the main thread, where the adapter reads it
                    if (page == 1) {
                        data.clear();
                    }
                    data.addAll(bean.getData().getList().getData());
                    MyCouponBean.Supers supers = bean.getData().getSupers();
                    binding.tvNum.setText("优惠券:共" + supers.getCount() + "个，开启中" + supers.getCount_open() + "个");
                    // A new adapter is built on each successful load and given the whole
                    // accumulated list and its size; its click callback refetches using the
                    // current page value.
                    MyCouponAdapter couponAdapter = new MyCouponAdapter(MyCouponActivity.this, data, data.size(), new MyCouponAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(int position) {
                            getData();
                        }
                    }, couponViewModel);

                    /*
					 * 垂直线性布局管理器
					 */
                    GridLayoutManager layoutManager = new GridLayoutManager(MyCouponActivity.this, 1);
                    /*
					 * 设置布局管理器
					 */
                    binding.rvList.setLayoutManager(layoutManager);
                    /*
					 * 设置可见
					 */
                    binding.rvList.setVisibility(View.VISIBLE);
                    /*
					 * 设置适配器
					 */
                    binding.rvList.setAdapter(couponAdapter);
                    break;

                case 2:
                    // the request failed: the same page is asked for again on the next load
                    if (page > 1) {
                        page--;
                    }
                    Toast.makeText(MyCouponActivity.this, "异常请重试", Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("来了", "111");
        // Resuming always restarts from page 1, which also shows coupons added in
        // AddCouponActivity after returning from it.
        page = 1;
        getData();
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
        binding = ActivityMycouponBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
