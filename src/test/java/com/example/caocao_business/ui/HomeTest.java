/*
 * Checks the home and settings screens against ServerTest's MockWebServer. Home entries must open
 * their screens, and back must not close home. Feedback must validate the phone number before
 * sending. Clearing the cache must empty it and reset the size label. The update check must open a
 * dialog for version_code 2 but not for 0. The password change must send both passwords, and
 * logging out must clear the token and open login.
 */
package com.example.caocao_business.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.caocao_business.R;
import com.example.caocao_business.ServerTest;
import com.example.caocao_business.ui.getorder.GetOrderActivity;
import com.example.caocao_business.ui.login.LoginActivity;
import com.example.caocao_business.ui.login.LoginViewModel;
import com.example.caocao_business.ui.ordermanger.OrderManagerActivity;
import com.example.caocao_business.ui.serversmanager.ServiceManagerActivity;
import com.example.caocao_business.ui.wallet.MyWalletActivity;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends ServerTest {

    private static <T extends Activity> T start(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Returns the next activity intent Robolectric recorded and consumes it, so each click must
     * start exactly one activity or later checks read the wrong intent.
     */
    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void entriesOpenTheirScreensAndBackStays() {
        Activity a = start(FirstPageActivity.class);
        // Each pair is a home entry's view id and the screen its click must start.
        Object[][] entries = {{R.id.first_page_ll_coupon, MyCouponActivity.class},
                {R.id.first_page_ll_order, OrderManagerActivity.class}, {R.id.first_page_ll_wallet, MyWalletActivity.class},
                {R.id.first_page_ll_orders, GetOrderActivity.class}, {R.id.first_page_ll_servers, ServiceManagerActivity.class},
                {R.id.first_page_ll_advice, OpinionActivity.class}, {R.id.first_page_ll_set, SetActivity.class}};
        for (Object[] e : entries) {
            assertEquals(((Class<?>) e[1]).getName(), click(a, (int) e[0]).getComponent().getClassName());
        }
        // The two agreement entries are told apart by the agreement extra, user_protocol or
        // privacy.
        assertEquals("user_protocol", click(a, R.id.first_page_ll_person_privacy).getStringExtra("agreement"));
        assertEquals("privacy", click(a, R.id.first_page_ll_privacy).getStringExtra("agreement"));
        assertEquals(Intent.ACTION_DIAL, click(a, R.id.first_page_contact).getAction());
        // A full down-and-up back press; home must stay open afterwards.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(a.isFinishing());
    }

    @Test
    public void feedbackSendsItsFieldsAndRefusesAShortPhone() throws Exception {
        Activity a = start(OpinionActivity.class);
        type(a, R.id.et_name, "张三");
        // Seven digits must be refused with a toast; the reply is queued only after the number is
        // corrected, and the first request seen carries the eleven-digit number, so the short one
        // sent nothing.
        type(a, R.id.et_phone, "1380000");
        type(a, R.id.et_advice, "很好");
        a.findViewById(R.id.tv_commit).performClick();
        assertEquals("手机号格式错误", toast());
        type(a, R.id.et_phone, "13800000000");
        reply("null");
        a.findViewById(R.id.tv_commit).performClick();
        RecordedRequest r = next();
        assertEquals("/merchant_api/merchant_opinion/createOpinion", r.getPath());
        // form keeps the body's order, so the fields must arrive as name, phone, content.
        assertEquals("{name=张三, phone=13800000000, content=很好}", form(r).toString());
        waitFor(a::isFinishing);
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        // 2048 zero bytes in the cache give 2048 / 1024 = 2.0, shown as 已使用2.0KB.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "c").toPath(), new byte[2048]);
        Activity a = start(SetActivity.class);
        TextView size = a.findViewById(R.id.cache_size);
        assertEquals("已使用2.0KB", size.getText().toString());
        a.findViewById(R.id.clear_cache).performClick();
        // The assertions run right after the click without waiting on the looper, so both the
        // deletion and the label refresh to 0.0KB happen synchronously.
        assertEquals(0, a.getCacheDir().list().length);
        assertEquals("已使用0.0KB", size.getText().toString());
    }

    @Test
    public void onlyANewerVersionOpensTheDialog() throws Exception {
        SetActivity a = start(SetActivity.class);
        // ViewModelProvider with the activity as owner returns the same instance the screen gets
        // if it asks the same owner, which lets the test see when the upgrade reply arrives.
        LoginViewModel vm = new ViewModelProvider(a).get(LoginViewModel.class);
        reply("{\"version_code\":\"0\",\"desc\":\"旧\",\"is_force\":0,\"apkurl\":\"x\"}");
        a.findViewById(R.id.up_data).performClick();
        assertEquals("/merchant_api/package/upgrade", next().getPath());
        // Waiting for the reply to land proves the check finished before asserting that no dialog
        // opened for version_code 0.
        waitFor(() -> vm.appUpgradeLiveData.getValue() != null);
        assertNull(ShadowDialog.getLatestDialog());
        reply("{\"version_code\":\"2\",\"desc\":\"新功能\",\"is_force\":1,\"apkurl\":\"x\"}");
        a.findViewById(R.id.up_data).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        var d = ShadowDialog.getLatestDialog();
        assertEquals("新功能", ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        // is_force 1 hides the cancel button.
        assertEquals(View.GONE, d.findViewById(R.id.tv_cancel).getVisibility());
    }

    @Test
    public void changePasswordSendsOldAndNew() throws Exception {
        Activity a = start(ChangePasswordActivity.class);
        type(a, R.id.et_old_password, "123456");
        type(a, R.id.et_password, "654321");
        reply("null");
        a.findViewById(R.id.tv_commit).performClick();
        RecordedRequest r = next();
        assertEquals("/merchant_api/setting/updatePassword", r.getPath());
        assertEquals("{old_password=123456, password=654321}", form(r).toString());
        waitFor(a::isFinishing);
    }

    @Test
    public void logOutClearsTheTokenAndOpensLogin() {
        Activity a = start(SetActivity.class);
        Intent i = click(a, R.id.tv_exit);
        assertEquals("", SPStaticUtils.getString("token"));
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
    }
}
