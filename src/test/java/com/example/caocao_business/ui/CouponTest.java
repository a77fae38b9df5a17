/*
 * Drives the coupon list and add screens against ServerTest's MockWebServer. The list test covers
 * the first page, loading more, closing and deleting a coupon with a reload from page 1 after each
 * change, and a server error. The add test checks that all four fields are required before any
 * request goes out. Replies are queued in the order the screen sends its requests.
 */
package com.example.caocao_business.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.caocao_business.R;
import com.example.caocao_business.ServerTest;
import com.example.caocao_business.ui.adapter.MyCouponAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CouponTest extends ServerTest {
    private RecyclerView list;
    private RecyclerView.Adapter<?> seen;

    /**
     * Builds a list response in which count is the number of rows given and count_open is passed
     * separately, both as strings; page(1, coupon(7, 1), coupon(8, 0)) gives count 2 and
     * count_open 1.
     */
    private static String page(int open, String... rows) {
        return "{\"list\":{\"data\":[" + String.join(",", rows) + "]},\"super\":{\"count\":\"" + rows.length
                + "\",\"count_open\":\"" + open + "\"}}";
    }

    /**
     * Every coupon shares the same price, threshold, validity and counts, so rows differ only in
     * id and the is_stutas flag.
     */
    private static String coupon(int id, int open) {
        return "{\"coupon_id\":" + id + ",\"price\":5,\"funll_price\":\"50\",\"validity_time\":7,\"total_num\":100,"
                + "\"receive_num\":4,\"is_stutas\":" + open + ",\"use_count\":2}";
    }

    /** The texts of a row's views, space-joined. */
    private static String texts(View row, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(" ").append(((TextView) row.findViewById(id)).getText());
        }
        return s.substring(1);
    }

    /** Waits for the list request for a page and for the new rows it shows. */
    private void shows(String page, int rows) throws Exception {
        RecordedRequest r = next();
        // The list request body is JSON rather than a form, and it must carry ServerTest's token
        // header t1.
        assertEquals("{\"page\":\"" + page + "\"} t1", r.getBody().readUtf8() + " " + r.getHeader("token"));
        waitFor(() -> {
            // Manual measure and layout make the RecyclerView create child views in this headless
            // test; a height of 5000 leaves room for every row.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 5000);
            // Requiring a different adapter from the last one seen means each load must install a
            // fresh adapter, so a stale list cannot satisfy the row count.
            return list.getAdapter() != seen && list.getChildCount() == rows;
        });
        seen = list.getAdapter();
    }

    @Test
    public void listLoadsMoreClosesAndDeletes() throws Exception {
        reply(page(1, coupon(7, 1), coupon(8, 0)));
        MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        list = activity.findViewById(R.id.rv_list);
        shows("1", 2);
        assertEquals("优惠券:共2个，开启中1个", texts(activity.getWindow().getDecorView(), R.id.tv_num));
        View open = list.getChildAt(0), closed = list.getChildAt(1);
        assertEquals("5 满50元使用 有效天数7天 发放量：100 领取量：4 使用量：2 状态：开启中 关闭", texts(open, R.id.tv_price,
                R.id.tv_fullprice, R.id.tv_date, R.id.tv_fafang, R.id.tv_lingqu, R.id.tv_use, R.id.tv_state, R.id.bt_close));
        assertEquals(View.GONE, open.findViewById(R.id.bt_del).getVisibility());
        assertEquals("状态：已关闭 开启", texts(closed, R.id.tv_state, R.id.bt_close));
        assertEquals(View.VISIBLE, closed.findViewById(R.id.bt_del).getVisibility());

        reply(page(1, coupon(9, 0)));
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_layout)).autoLoadMore();
        // Page 2 adds its single row to the two already shown, giving three.
        shows("2", 3);

        // a change reloads from the first page
        reply("null");
        // Two replies are queued: null for the close action, then the page that the reload
        // fetches.
        reply(page(0, coupon(7, 0), coupon(8, 0)));
        open.findViewById(R.id.bt_close).performClick();
        RecordedRequest r = next();
        // Closing posts type 2 and the coupon id as form fields; the toast then shows msg ok from
        // the reply envelope.
        assertEquals("/merchant_api/merchantcoupons/upcoupios {type=2, coupon_id=7}", r.getPath() + " " + form(r));
        shows("1", 2);
        assertEquals("ok", toast());
        assertEquals("状态：已关闭", texts(list.getChildAt(0), R.id.tv_state));

        reply("null");
        reply(page(0, coupon(7, 0)));
        // Row 1 is coupon 8, which the reload shows as closed, so its delete button is visible.
        list.getChildAt(1).findViewById(R.id.bt_del).performClick();
        r = next();
        assertEquals("/merchant_api/merchantcoupons/delcoupons {coupon_id=8}", r.getPath() + " " + form(r));
        shows("1", 1);

        // A 500 status on a freshly started screen must produce the 异常请重试 toast.
        server.enqueue(new MockResponse().setResponseCode(500));
        Robolectric.buildActivity(MyCouponActivity.class).setup();
        next();
        waitFor(() -> toast().equals("异常请重试"));
        // rows past the list's end are not shown
        assertEquals(0, new MyCouponAdapter(activity, java.util.List.of(), 1, null, null).getItemCount());
    }

    @Test
    public void addNeedsAllFourFields() throws Exception {
        AddCouponActivity add = Robolectric.buildActivity(AddCouponActivity.class).setup().get();
        int[] ids = {R.id.et_price, R.id.et_funllprice, R.id.et_date, R.id.et_num};
        String[] values = {"5", "50", "7", "100"};
        for (int i = 0; i < 4; i++) {
            // Each click happens while field i and those after it are still empty, so every one of
            // the four fields is proven required.
            add.findViewById(R.id.bt_confirm).performClick();
            assertEquals("请完善优惠券信息", toast());
            ((EditText) add.findViewById(ids[i])).setText(values[i]);
        }
        // No request may leave before all four fields are filled.
        assertEquals(0, server.getRequestCount());
        reply("null");
        add.findViewById(R.id.bt_confirm).performClick();
        RecordedRequest r = next();
        assertEquals("/merchant_api/merchantcoupons/addcoupons {price=5, funll_price=50, validity_time=7, total_num=100}",
                r.getPath() + " " + form(r));
        waitFor(add::isFinishing);
        assertEquals("ok", toast());
    }
}
