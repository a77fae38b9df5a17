/*
 * Runs the login, wallet, coupon and order-detail screens end to end against a real local server
 * started in this JVM from a class named MerchantServer, reached through the base_url system
 * property. Each step uses ServerTest.waitFor to run the main looper until the screen shows the
 * value that server returns. The steps therefore depend on that server's fixed data.
 */
package com.example.caocao_business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.caocao_business.ui.FirstPageActivity;
import com.example.caocao_business.ui.MyCouponActivity;
import com.example.caocao_business.ui.login.LoginActivity;
import com.example.caocao_business.ui.ordermanger.OrderDetailsActivity;
import com.example.caocao_business.ui.wallet.MyWalletActivity;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's screens against the merchant server's stand-in (stubs/server), started here on a free port. */
@RunWith(RobolectricTestRunner.class)
public class StandInTest {

    @Test
    public void screensReachTheirResultsThroughTheStandIn() throws Exception {
        // Binding port 0 lets the OS pick a free port; the socket is closed before the server
        // starts so that the server can bind the port itself.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Loaded by name through reflection because the class sits in the default package, which
        // cannot be imported; main gets the port as its only argument.
        Class.forName("MerchantServer").getMethod("main", String[].class).invoke(null, (Object) new String[]{"" + port});
        System.setProperty("base_url", "http://127.0.0.1:" + port + "/");
        // Clearing preferences removes any token, so the later wait proves that login stored a
        // fresh one.
        SPStaticUtils.clear();

        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_tel)).setText("13800000000");
        ((TextView) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.cb_agreement).performClick();
        login.findViewById(R.id.tv_login).performClick();
        ServerTest.waitFor(() -> !SPStaticUtils.getString("token").isEmpty());
        // Login is expected to start FirstPageActivity once the token is saved.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FirstPageActivity.class.getName(), home.getComponent().getClassName());

        TextView balance = Robolectric.buildActivity(MyWalletActivity.class).setup().get().findViewById(R.id.tv_wallet_price);
        ServerTest.waitFor(() -> balance.getText().toString().equals("100.00"));

        TextView coupons = Robolectric.buildActivity(MyCouponActivity.class).setup().get().findViewById(R.id.tv_num);
        ServerTest.waitFor(() -> coupons.getText().toString().equals("优惠券:共3个，开启中2个"));

        Intent order = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("order_id", 3);
        TextView status = Robolectric.buildActivity(OrderDetailsActivity.class, order).setup().get().findViewById(R.id.tv_order_status);
        ServerTest.waitFor(() -> status.getText().toString().equals("待接单"));
    }
}
