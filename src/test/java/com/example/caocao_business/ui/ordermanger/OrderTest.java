package com.example.caocao_business.ui.ordermanger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.caocao_business.R;
import com.example.caocao_business.ServerTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class OrderTest extends ServerTest {

    private void page(String rows) {
        reply("{\"current_page\":1,\"data\":[" + rows + "]}");
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void listsByStatusLoadsMoreAndReceives() throws Exception {
        page("");
        OrderManagerActivity a = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        assertEquals("{status=0, page=1}", form(next()).toString());
        page("{\"order_id\":3,\"order_sn\":\"SN3\",\"goods_title\":\"保洁\",\"order_price\":\"96.00\","
                + "\"order_status\":3,\"service_time\":\"2024-05-13 14:00\"}");
        a.findViewById(R.id.tv_wait).performClick();
        assertEquals("{status=3, page=1}", form(next()).toString());
        RecyclerView rv = a.findViewById(R.id.rv_list);
        waitFor(() -> rv.getChildCount() == 1);
        View row = rv.getChildAt(0);
        assertEquals("保洁 订单编号：SN3 ￥96.00 待接单", text(row, R.id.tv_goods_title) + " "
                + text(row, R.id.tv_order_sn) + " " + text(row, R.id.tv_price) + " " + text(row, R.id.tv_status));
        page("{\"order_id\":4,\"order_status\":3}");
        ((SmartRefreshLayout) a.findViewById(R.id.refresh_layout)).autoLoadMore();
        assertEquals("{status=3, page=2}", form(next()).toString());
        waitFor(() -> rv.getAdapter().getItemCount() == 2);

        reply("null");
        page("");
        row.findViewById(R.id.bt_receive).performClick();
        RecordedRequest r = next();
        assertEquals("/merchant_api/order/receiveOrder {order_id=3}", r.getPath() + " " + form(r));
        assertEquals("{status=3, page=1}", form(next()).toString());
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals("ok", toast());
    }

    @Test
    public void detailsShowOneOrder() throws Exception {
        reply("{\"order_name\":\"张三\",\"order_province\":\"北京市\",\"order_city\":\"北京市\",\"order_area\":\"朝阳区\","
                + "\"order_detail\":\"建国路5号\",\"show_image\":\"\",\"goods_spec_price\":\"48.00\",\"spec_unit\":\"次\","
                + "\"goods_spec_num\":2,\"profit_price\":null,\"order_status\":4}");
        OrderDetailsActivity a = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("order_id", 5)).setup().get();
        assertEquals("{order_id=5}", form(next()).toString());
        View v = a.getWindow().getDecorView();
        waitFor(() -> text(v, R.id.tv_order_status).length() > 0);
        assertEquals("待服务 ￥0 地址：北京市北京市朝阳区建国路5号 ￥48.00/次 x2", text(v, R.id.tv_order_status) + " "
                + text(v, R.id.tv_order_money) + " " + text(v, R.id.order_details_adr) + " "
                + text(v, R.id.order_tv_goods_spec_price) + " " + text(v, R.id.tv_goods_spec_num));
    }

    @Test
    public void openedNotificationOpensOrderOrList() {
        Application app = RuntimeEnvironment.getApplication();
        Intent i = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        app.sendBroadcast(i.putExtra("cn.jpush.android.EXTRA", "{\"orderid\":7}"));
        waitFor(() -> true);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("order_id", 0));
        for (String extras : new String[]{"{}", "{\"type\":1}"}) {
            app.sendBroadcast(i.putExtra("cn.jpush.android.EXTRA", extras));
            waitFor(() -> true);
            assertEquals(OrderManagerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
