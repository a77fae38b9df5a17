package com.example.caocao_business.ui.getorder;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.caocao_business.R;
import com.example.caocao_business.ServerTest;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GetOrderTest extends ServerTest {

    private static String demands(int status) {
        return "{\"data\":[{\"id\":7,\"title\":\"需要保洁\",\"content\":\"上门保洁\",\"address\":\"建国路1号\","
                + "\"service_time\":\"2024-06-01 10:00\",\"status\":" + status + "}]}";
    }

    @Test
    public void grabsOpenDemandAndTabsByStatus() throws Exception {
        reply(demands(1));
        GetOrderActivity activity = Robolectric.buildActivity(GetOrderActivity.class).setup().get();
        RecordedRequest list = next();
        assertEquals("/merchant_api/customer_demand/getDemandList", list.getPath());
        Map<String, String> f = form(list);
        assertEquals("1", f.get("status"));
        assertEquals("1", f.get("page"));
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        View row = row(rv);
        assertEquals("需要保洁", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("地址：建国路1号", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());

        server.enqueue(new MockResponse().setBody("{\"code\":100,\"msg\":\"接单成功\"}"));
        reply("{\"data\":[]}");
        row.findViewById(R.id.bt_grab).performClick();
        RecordedRequest grab = next();
        assertEquals("/merchant_api/customer_demand/receiveDemand", grab.getPath());
        assertEquals("7", form(grab).get("id"));
        assertEquals("1", form(next()).get("page"));
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals("接单成功", toast());

        // 已抢单: no 抢单 button
        reply(demands(2));
        activity.findViewById(R.id.tv_taken).performClick();
        assertEquals("2", form(next()).get("status"));
        assertEquals(View.GONE, row(rv).findViewById(R.id.bt_grab).getVisibility());
    }

    private static View row(RecyclerView rv) {
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }
}
