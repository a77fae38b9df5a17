package com.example.caocao_business.ui.serversmanager;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.caocao_business.R;
import com.example.caocao_business.ServerTest;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ServiceManagerTest extends ServerTest {

    private static String goods(int shelf) {
        return "{\"data\":[{\"goods_id\":3,\"goods_title\":\"日常保洁\",\"show_image\":\"\",\"is_shelf\":" + shelf + "}]}";
    }

    @Test
    public void showsGoodsShelvesAndDeletes() throws Exception {
        reply(goods(1));
        ServiceManagerActivity activity = Robolectric.buildActivity(ServiceManagerActivity.class).setup().get();
        RecordedRequest list = next();
        assertEquals("/merchant_api/goods/getGoodsList", list.getPath());
        assertEquals("1", form(list).get("page"));
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        assertEquals("日常保洁", text(rv, R.id.tv_title));
        assertEquals("已上架", text(rv, R.id.tv_state));
        assertEquals("下架", text(rv, R.id.bt_shelf));

        assertEquals("/merchant_api/goods/actionGoodsShelf", act(rv, R.id.bt_shelf, goods(0)).getPath());
        waitFor(() -> "已下架".equals(text(rv, R.id.tv_state)));
        assertEquals("上架", text(rv, R.id.bt_shelf));
        assertEquals("/merchant_api/goods/goodsDelete", act(rv, R.id.bt_del, "{\"data\":[]}").getPath());
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
    }

    /** Clicks a row's button: the goods id goes out, the toast shows and page 1 reloads with reload. */
    private RecordedRequest act(RecyclerView rv, int button, String reload) throws Exception {
        reply("null");
        reply(reload);
        row(rv).findViewById(button).performClick();
        RecordedRequest sent = next();
        assertEquals("3", form(sent).get("goods_id"));
        assertEquals("1", form(next()).get("page"));
        assertEquals("ok", toast());
        return sent;
    }

    private static View row(RecyclerView rv) {
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(RecyclerView rv, int id) {
        return ((TextView) row(rv).findViewById(id)).getText().toString();
    }
}
