/*
 * Starts whichever activity the manifest marks as the launcher, resolving its class from the
 * launch intent instead of naming it. It then checks that this is the login screen: a title bar
 * reading 登录, plus a visible phone field and login button.
 */
package com.example.caocao_business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsLoginFormUnderTitleBar() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The component name comes from the manifest, so the test follows the launcher if it moves
        // to another class.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

        assertEquals("登录", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertTrue(activity.findViewById(R.id.et_tel).isShown());
        assertTrue(activity.findViewById(R.id.tv_login).isShown());
    }
}
