package com.example.caocao_business.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.caocao_business.R;
import com.example.caocao_business.ServerTest;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WalletTest extends ServerTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return i.getComponent().getClassName();
    }

    @Test
    public void showsBalance() throws Exception {
        reply("{\"merchant_wallet\":\"100.00\",\"service_phone\":\"400\"}");
        Activity a = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        assertTrue(next().getPath().endsWith("Merchant_Wallet/index"));
        waitFor(() -> text(a, R.id.tv_wallet_price).equals("100.00"));
        a.findViewById(R.id.tv_crash_out).performClick();
        assertEquals("微信未安装", toast());
        a.findViewById(R.id.wallet_tv_crash_out_record).performClick();
        assertEquals(MyWalletRecordActivity.class.getName(), started(a));
    }

    @Test
    public void withdraws() throws Exception {
        Intent i = new Intent().putExtra("merchant_id", 7).putExtra("money", "100.00").putExtra("openid", "o1")
                .putExtra("nickname", "n1").putExtra("headimgurl", "h1");
        Activity a = Robolectric.buildActivity(MyWalletOutActivity.class, i).setup().get();
        assertEquals("100.00", text(a, R.id.tv_wallet_price));
        type(a, R.id.crash_out_money, ".");
        a.findViewById(R.id.tv_crash_out).performClick();
        type(a, R.id.et_name, "张三");
        type(a, R.id.et_number, "6222");
        a.findViewById(R.id.bt_confirm).performClick();
        assertEquals("请完善提现资料", toast());
        type(a, R.id.et_bank, "工商银行");
        a.findViewById(R.id.bt_confirm).performClick();
        assertEquals("请输入正确的提现金额", toast());
        assertEquals(0, server.getRequestCount());

        // a refusal keeps the form, whose popup closed on the first tap
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"no\"}"));
        type(a, R.id.crash_out_money, "500");
        a.findViewById(R.id.bt_confirm).performClick();
        assertFalse(a.findViewById(R.id.bt_confirm).isShown());
        next();
        waitFor(() -> toast().equals("异常请重试"));

        reply("null");
        type(a, R.id.crash_out_money, "50");
        a.findViewById(R.id.tv_crash_out).performClick();
        a.findViewById(R.id.bt_confirm).performClick();
        RecordedRequest r = next();
        assertTrue(r.getPath().endsWith("Merchant_Wallet/getWithdraw"));
        assertEquals("{merchant_id=7, money=50.0, openid=o1, nickname=n1, headimgurl=h1, card_name=张三, "
                + "card_bank=工商银行, card_number=6222, source=2}", form(r).toString());
        waitFor(() -> toast().equals("ok"));
        assertEquals(MyWalletActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void showsRecords() throws Exception {
        reply("[{\"money\":\"50.00\",\"card_bank\":\"工商银行\",\"card_number\":\"6222\",\"create_time\":\"2024-01-02\"}]");
        Activity a = Robolectric.buildActivity(MyWalletRecordActivity.class).setup().get();
        assertTrue(next().getPath().endsWith("Merchant_Wallet/Withdrawals_record"));
        RecyclerView rv = a.findViewById(R.id.rv_record);
        waitFor(() -> rv.getChildCount() == 1);
        assertEquals("￥50.00", text(a, R.id.tv_money));
        assertEquals("工商银行 6222", text(a, R.id.tv_bank));
        assertEquals("2024-01-02", text(a, R.id.tv_time));
    }
}
