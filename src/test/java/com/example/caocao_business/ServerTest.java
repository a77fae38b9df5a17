package com.example.caocao_business;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPStaticUtils;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app's screens under Robolectric against a MockWebServer that stands in for the
 * merchant server (the app finds it through the base_url setting), logged in with token "t1".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty("base_url", server.url("/").toString());
        SPStaticUtils.put("token", "t1");
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Queues a successful answer carrying data (JSON). */
    protected void reply(String data) {
        server.enqueue(new MockResponse().setBody("{\"code\":100,\"msg\":\"ok\",\"data\":" + data + "}"));
    }

    /** The next request the app sent, waiting for it while the main looper runs. */
    protected RecordedRequest next() throws Exception {
        RecordedRequest[] taken = new RecordedRequest[1];
        waitFor(() -> {
            try {
                taken[0] = server.takeRequest(10, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return taken[0] != null;
        });
        return taken[0];
    }

    /** The form fields of a request's body. */
    protected static Map<String, String> form(RecordedRequest request) throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8.name()));
        }
        return fields;
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The text of the latest toast, a plain one or utilcode's custom one. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("no toast", toast);
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null) {
            return text;
        }
        TextView view = toast.getView().findViewById(android.R.id.message);
        return view.getText().toString();
    }
}
