/*
 * Renders a merchant's coupons as RecyclerView rows and turns each row's buttons into coupon
 * requests. onBindViewHolder fills a row from a MyCouponBean.Data, styles it by is_stutas, and
 * sends open, close and delete clicks to the shared CouponViewModel. A separate OkHttp path,
 * setState, posts a status change itself and stores the parsed reply in resp on the callback
 * thread. It then hands a what code to handler, which shows the server message and, on success,
 * calls mListener.onClick(1). Rows shown are capped by both count and the list size.
 */
package com.example.caocao_business.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPStaticUtils;
import com.example.caocao_business.R;
import com.example.caocao_business.http.BaseViewModel;
import com.example.caocao_business.http.entity.BaseResp;
import com.example.caocao_business.ui.bean.MyCouponBean;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MyCouponAdapter extends RecyclerView.Adapter<MyCouponAdapter.ItemClickListViewHolder> {
    /**
     * Supplies the inflater, colours, drawables and the context for handler's toasts.
     */
    private Context mContext;
    /**
     * Called only from handler's what 1 case, always with 1 rather than a row position.
     */
    private OnItemClickListener mListener;
    private final LayoutInflater mLayoutInflater;
    /**
     * Rows are read from the caller's list itself, so changes to it appear at the next bind.
     */
    List<MyCouponBean.Data> content;
    /**
     * The row count asked for by the caller. RecyclerView is told no more rows than content holds.
     */
    int count=0;
    /**
     * Receives every button click from bound rows; replies to those clicks go to its LiveData, not
     * to this adapter.
     */
    CouponViewModel couponViewModel;

    public MyCouponAdapter(Context context, List<MyCouponBean.Data> content, int count, OnItemClickListener listener, CouponViewModel couponViewModel) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.content=content;
        this.count=count;
        this.mListener = listener;
        this.couponViewModel = couponViewModel;
    }
    @Override
    public ItemClickListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets the adapter's context, and the row layout is inflated without a parent.
        return new ItemClickListViewHolder(mContext, mLayoutInflater.inflate(R.layout.item_mycoupon, null));
    }

    @Override
    public void onBindViewHolder(ItemClickListViewHolder holder, int position) {
        // Skips binding when position lies past the end of content, e.g. position 4 with 3 items,
        // leaving the holder's earlier values in place.
        if (position > content.size() - 1) {
            return;
        }
        MyCouponBean.Data listBean = content.get(position);
        // price is an int and shows as plain digits, while funll_price is a String inserted as
        // given; e.g. price 10 and funll_price "100" show "10" and "满100元使用".
        int price=listBean.getPrice();
        holder.tv_price.setText(""+price);
        holder.tv_fullprice.setText("满"+listBean.getFunll_price()+"元使用");
        holder.tv_date.setText("有效天数"+listBean.getValidity_time()+"天");
        holder.tv_fafang.setText("发放量："+listBean.getTotal_num());
        holder.tv_lingqu.setText("领取量："+listBean.getReceive_num());
        holder.tv_use.setText("使用量："+listBean.getUse_count());
        // is_stutas 1 takes the open styling: white text, a close button that sends type 2, and a
        // hidden delete button. Any other value, including 0, takes the closed styling. Both
        // branches set every colour, text, visibility, background and the bt_close listener, so a
        // recycled holder keeps nothing from its last coupon.
        if (listBean.getIs_stutas()==1){
            holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_fullprice.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_fafang.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_lingqu.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_use.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_state.setText("状态：开启中");
            holder.bt_close.setText("关闭");
            holder.bt_del.setVisibility(View.GONE);
            holder.bt_close.setBackground(mContext.getResources().getDrawable(R.drawable.close_bt_bg));
            holder.bt_close.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.bt_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The int coupon id becomes a String by concatenation, e.g. 57 becomes "57".
                    couponViewModel.setState(2, "" + listBean.getCoupon_id());
                }
            });
            holder.ll_home.setBackground(mContext.getResources().getDrawable(R.drawable.item_coupon));
        }else{
            holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.newpink));
            holder.tv_fullprice.setTextColor(mContext.getResources().getColor(R.color.newpink));
            holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.newpink));
            holder.tv_fafang.setTextColor(mContext.getResources().getColor(R.color.newpink));
            holder.tv_lingqu.setTextColor(mContext.getResources().getColor(R.color.newpink));
            holder.tv_use.setTextColor(mContext.getResources().getColor(R.color.newpink));
            holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.newpink));
            holder.tv_state.setText("状态：已关闭");
            holder.bt_close.setText("开启");
            // bt_del gets a listener only in this branch; in the open branch it is hidden, so a
            // listener left from an earlier bind cannot be clicked.
            holder.bt_del.setVisibility(View.VISIBLE);
            holder.bt_close.setBackground(mContext.getResources().getDrawable(R.drawable.del_bt_bg));
            holder.bt_close.setTextColor(mContext.getResources().getColor(R.color.newpink));
            holder.bt_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row keeps its closed styling until it is bound again with new data.
                    couponViewModel.setState(1, "" + listBean.getCoupon_id());
                }
            });
            holder.bt_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponViewModel.delCoupon("" + listBean.getCoupon_id());
                }
            });
            holder.ll_home.setBackground(mContext.getResources().getDrawable(R.drawable.closecouponbg));
        }
    }
    //发送网络请求
    private BaseResp resp;
    /**
     * Posts a status change with type and coupon_id both in the query string and in a JSON body,
     * with the token stored through SPStaticUtils as a header. The call is asynchronous: the
     * method returns at once, and the outcome arrives through the callback and handler.
     */
    private void setState(int type, int coupon_id) {
        // A new client is built on each call.
        OkHttpClient client = new OkHttpClient();
        MediaType mediaType = MediaType.parse("multipart/form-data; charset=utf-8");
        String json = "{" +
                "\"type\":\"" + type + "\"," +
                "\"coupon_id\":\"" + coupon_id + "\"" +
                "}";
        System.out.println("这是："+json);
        Request request = new Request.Builder().url(BaseViewModel.baseUrl() + "merchant_api/merchantcoupons/upcoupios?type="+type+"&coupon_id="+coupon_id)
                .addHeader("token", SPStaticUtils.getString("token"))
                .post(RequestBody.create(mediaType, json))
                .build();
        // No UI work is done in the callback; each outcome is posted to handler as a what code
        // instead.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            //请求失败执行的方法
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged: no message is sent, so the user sees nothing.
                Log.d("TAG222", "onFailure：" + e.toString());
            }

            //请求成功执行的方法
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //回调的方法执行在子线程。
                String string = response.body().string();
                Log.e("TAG333", "" + string);
                // The body is parsed before the status check and kept in a field, because
                // handleMessage reads resp's message for both outcomes.
                resp=JSON.parseObject(string, BaseResp.class);

                // Any status outside 200 to 299 sends what 0; a 500, for example, shows the msg
                // parsed from its body.
                if (!(response.code() >= 200 && response.code()< 300)) {
                    Message message = handler.obtainMessage(0);
                    handler.sendMessage(message);
                } else {
                    Log.e("TAG", resp.getMsg());
                    // Success needs both a 2xx status and a body code of 100. Status 200 with code
                    // 100 sends what 1, while status 200 with code 0 sends what 0 and only shows
                    // the message.
                    if (resp.getCode()==100){
                        Message message = handler.obtainMessage(1);
                        handler.sendMessage(message);
                    }else{
                        Message message = handler.obtainMessage(0);
                        handler.sendMessage(message);
                    }
                }
            }
        });
    }
    String name;
    /**
     * What 0 only shows the server message. What 1 also notifies mListener. Both read resp, so it
     * must be set before the message is sent.
     */
    Handler handler = new Handler() {
        // The Handler is built without a Looper argument, so it runs on the Looper of the thread
        // that created the adapter, and the toasts and mListener run there too.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(mContext, resp.getMsg(), Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(mContext, resp.getMsg(), Toast.LENGTH_SHORT).show();
                    mListener.onClick(1);
                    break;
            }
        }
    };
    @Override
    public int getItemCount() {
        // Shows the smaller of the two. With count 3 and 5 coupons, 3 rows appear; with count 10
        // and 2 coupons, 2 rows appear; an empty list gives 0.
        return Math.min(count, content.size());
    }

    /**
     * Looks up each row's views once, so binding repeats no findViewById calls; the context
     * argument is not stored.
     */
    class ItemClickListViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_price;
        private final TextView tv_fullprice;
        private final TextView tv_date;
        private final TextView tv_fafang;
        private final LinearLayout ll_home;
        private final TextView tv_lingqu;
        private final TextView tv_use;
        private final TextView tv_state;
        private final Button bt_close;
        private final Button bt_del;

        public ItemClickListViewHolder(Context context, View contentView) {
            super(contentView);
            tv_price=contentView.findViewById(R.id.tv_price);
            tv_fullprice=contentView.findViewById(R.id.tv_fullprice);
            tv_date=contentView.findViewById(R.id.tv_date);
            tv_fafang=contentView.findViewById(R.id.tv_fafang);
            ll_home=contentView.findViewById(R.id.ll_home);
            tv_lingqu=contentView.findViewById(R.id.tv_lingqu);
            tv_use=contentView.findViewById(R.id.tv_use);
            tv_state=contentView.findViewById(R.id.tv_state);
            bt_close=contentView.findViewById(R.id.bt_close);
            bt_del=contentView.findViewById(R.id.bt_del);
        }
    }
    /**
     * Receives 1 from handler after a successful status change, not a row index.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
