/*
 * Resolves the launcher activity from the package manager's launch intent, builds it with
 * Robolectric, and checks that with no saved token the first activity it starts is the login
 * screen, which is also saved as a screenshot.
 */
package com.galvanor.yiboshi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galvanor.yiboshi.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start: the manifest's launcher activity, as Android opens it. With no saved token it leads to login. */
public class StartTest extends AppTestBase {

    @Test
    public void launcherLeadsToLoginWithoutToken() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is loaded by name from the intent's component, so the test follows whichever
        // activity the manifest marks as launcher.
        Activity welcome = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        idle(200);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        Activity shown = start(LoginActivity.class, next);
        System.out.println("start: " + welcome.getClass().getSimpleName() + " -> " + shown.getClass().getSimpleName()
                + ", screen saved as " + png(shown, "start").getPath());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
