package com.example.caocao_business.ui.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.caocao_business.R;
import com.example.caocao_business.ServerTest;
import com.example.caocao_business.ui.AgreementActivity;
import com.example.caocao_business.ui.FirstPageActivity;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ServerTest {

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        waitFor(() -> true);
    }

    @Test
    public void refusedLoginToastsThenLoginStoresMerchantOpensHomeSendsToken() throws Exception {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_tel, "13800000000");
        type(a, R.id.et_password, "999999");
        click(a, R.id.cb_agreement);
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{\"code\":0,\"msg\":\"账号或密码错误\"}"));
        click(a, R.id.tv_login);
        next();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("账号密码错误，请重新输入", toast());
        assertEquals("t1", SPStaticUtils.getString("token"));
        assertNull(shadowOf(a.getApplication()).getNextStartedActivity());

        type(a, R.id.et_password, "123456");
        reply("{\"token\":\"tk9\",\"merchant_type\":2,\"merchant_name\":\"店\",\"username\":\"u\","
                + "\"merchant_image\":\"m.png\",\"merchant_phone\":\"13800000000\"}");
        click(a, R.id.tv_login);
        Map<String, String> f = form(next());
        assertEquals("13800000000", f.get("phone"));
        assertEquals("123456", f.get("password"));
        assertEquals("1", f.get("login_type"));
        waitFor(() -> "tk9".equals(SPStaticUtils.getString("token")));
        assertEquals(2, SPStaticUtils.getInt("merchant_type"));
        assertEquals("店", SPStaticUtils.getString("merchant_name"));
        assertEquals("u", SPStaticUtils.getString("username"));
        assertEquals("m.png", SPStaticUtils.getString("merchant_image"));
        assertEquals("13800000000", SPStaticUtils.getString("merchant_phone"));
        assertEquals(FirstPageActivity.class.getName(),
                shadowOf(a.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("TAG").stream()
                .anyMatch(l -> l.msg.equals("Set tag and alias success")));

        reply("null");
        new LoginViewModel().upgrade();
        assertEquals("tk9", next().getHeader("token"));
    }

    @Test
    public void formsRefuseMissingInputSendingNothing() {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_tel, "13800000000");
        type(a, R.id.et_password, "123456");
        click(a, R.id.tv_login);
        assertEquals("您未同意当前协议", toast());
        type(a, R.id.et_tel, "");
        click(a, R.id.cb_agreement);
        click(a, R.id.tv_login);
        assertEquals("请输入正确手机号", toast());

        Activity r = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        click(r, R.id.tv_send_code);
        assertEquals("请输入手机号", toast());
        type(r, R.id.et_phone, "13800000000");
        click(r, R.id.tv_submit);
        assertEquals("请输入验证码", toast());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void recoverySendsCodeThenPassword() throws Exception {
        Activity r = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        type(r, R.id.et_phone, "13800000000");
        reply("null");
        click(r, R.id.tv_send_code);
        assertEquals("13800000000", form(next()).get("phone"));
        type(r, R.id.et_code, "123456");
        type(r, R.id.et_password, "abc");
        server.enqueue(new MockResponse().setBody("{\"code\":100,\"msg\":\"密码已重置\"}"));
        click(r, R.id.tv_submit);
        Map<String, String> f = form(next());
        assertEquals("13800000000", f.get("phone"));
        assertEquals("123456", f.get("code"));
        assertEquals("abc", f.get("password"));
        waitFor(r::isFinishing);
        assertEquals("密码已重置", toast());
    }

    @Test
    public void eachAgreementKeyShowsItsDocument() {
        for (String[] d : new String[][]{{"user_protocol", "用户协议"}, {"privacy", "隐私政策"}}) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class)
                    .putExtra("agreement", d[0]);
            Activity a = Robolectric.buildActivity(AgreementActivity.class, i).setup().get();
            assertEquals(d[1], ((TextView) a.findViewById(R.id.title_text)).getText().toString());
            int text = a.getResources().getIdentifier(d[0], "string", a.getPackageName());
            assertEquals(a.getString(text), ((TextView) a.findViewById(R.id.tv_agreement)).getText().toString());
        }
    }
}
