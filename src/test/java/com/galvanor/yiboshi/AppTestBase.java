package com.galvanor.yiboshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvanor.yiboshi.activity.DeviceBindingActivity;
import com.galvanor.yiboshi.activity.DeviceBindingSuccessActivity;
import com.galvanor.yiboshi.activity.LoginActivity;
import com.galvanor.yiboshi.activity.MainActivity;
import com.galvanor.yiboshi.data.DeviceInfoConfig;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.service.PeriodicService;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.kizitonwose.calendar.view.CalendarView;
import com.yucheng.ycbtsdk.SimWatch;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.ToLongFunction;

import cloudstub.CloudServer;

/**
 * Runs the app as Android would under Robolectric, against the cloud stand-in (started first, so the
 * app's server setting points at it) and the watch stand-in (history from the pom's ycbt.data).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    protected CloudServer server;

    /**
     * Each test is a new start of the app's process: the app's static state is dropped (Robolectric keeps
     * loaded classes between tests) and the one simulated watch is bound to nobody on the server.
     */
    @Before
    public void newProcess() throws Exception {
        server = CloudServer.get();
        synchronized (server) {
            server.devices.removeIf(d -> d.imeiNumber.equals(SimWatch.mac()));
        }
        DeviceInfoConfig.scanDeviceBean = null;
        DeviceInfoConfig.deviceInfo = null;
        DeviceInfoConfig.deviceUserConfig = null;
        DeviceInfoConfig.device_type = null;
        DeviceInfoConfig.is_connected = false;
        DeviceInfoConfig.PhoneMsgToDevice = false;
        DeviceInfoConfig.WxMsgToDevice = false;
        // Bluetooth and location were allowed on this phone before
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Runs what is due on the main looper, and lets the clock on by ms. */
    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper until the condition holds; requests run on other threads meanwhile. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idle(10);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Starts the activity that from started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), next);
        assertTrue("started " + next.getComponent(),
                next.getComponent().getClassName().equals(expected.getName()));
        return start(expected, next);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The content of the popup shown last (BasePopupWindow's root does not pass findViewById to it); menus open
     * the next popup 150 ms later.
     */
    protected static View popup() {
        idle(200);
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", shown);
        return shown.getContentView();
    }

    protected static void clickInPopup(int id) {
        assertTrue(popup().findViewById(id).performClick());
        idle(200);
    }

    /** The view with that id in the newest window that shows one (popups and dialogs have their own windows). */
    protected static View shown(int id) {
        idle(500);
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View view = find(windows.getRootView(names[i]), id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Walks the tree itself: the popup library's root does not pass findViewById on to its children. */
    protected static View find(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs a call off the main thread, as Room wants its queries, and returns its result. */
    protected static <T> T offMain(Callable<T> call) {
        try {
            return Executors.newSingleThreadExecutor().submit(call).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        idle(10);
    }

    /** Logs in with a new SMS code through LoginActivity, until it starts the screen it leads to; returns it. */
    protected LoginActivity login(String phone) {
        synchronized (server) {
            server.smsCodes.remove(phone); // an earlier login's code is spent
        }
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens earlier steps started are left behind: the login's own start is the one that counts
        }
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_get_vercode);
        waitFor("the SMS code", () -> server.smsCode(phone) != null);
        type(login, R.id.et_code, server.smsCode(phone));
        click(login, R.id.ig_select);
        click(login, R.id.btn_login);
        waitFor("the login", () -> shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    /** A returning user whose profile is complete: logs in and reaches MainActivity as login leads there. */
    protected MainActivity loginToMain(String phone) {
        return loginToMain(phone, user -> { });
    }

    /**
     * A returning user: the first login made the account, its profile step is stored on the server (with what
     * profile sets), the app logged out (UserData.clearCache, as logout does); this login leads to MainActivity.
     */
    protected MainActivity loginToMain(String phone, Consumer<CloudServer.User> profile) {
        LoginActivity first = login(phone);
        synchronized (server) {
            CloudServer.User user = server.users.get(phone);
            user.accountStatus = 1;
            profile.accept(user);
        }
        UserData.getInstance(first).clearCache();
        LoginActivity second = login(phone);
        MainActivity main = follow(second, MainActivity.class);
        assertTrue("the login screen is not left below MainActivity", second.isFinishing());
        return main;
    }

    /** Logs in and binds the watch stand-in through the Device tab's scan and the binding screens. */
    protected MainActivity bindWatch(String phone) {
        MainActivity main = loginToMain(phone);
        bindWatch(main);
        return main;
    }

    /** Binds the watch stand-in from MainActivity's Device tab. */
    protected void bindWatch(MainActivity main) {
        ((RadioButton) main.findViewById(R.id.rb_device)).setChecked(true);
        RecyclerView found = main.findViewById(R.id.recyclerview_device);
        waitFor("the scan", () -> found.getAdapter().getItemCount() > 0);
        found.measure(0, 0);
        found.layout(0, 0, 540, 400);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        DeviceBindingActivity binding = follow(main, DeviceBindingActivity.class);
        idle(100);
        DeviceBindingSuccessActivity success = follow(binding, DeviceBindingSuccessActivity.class);
        click(success, R.id.tv_keep_on);
        click(success, R.id.tv_keep_on);
        click(success, R.id.tv_complete);
        String userId = UserData.getInstance(main).getUserId();
        waitFor("the watch bound on the server", () -> !server.devicesOf(userId).isEmpty());
    }

    /** Starts the PeriodicService the Health tab asked for (once the watch was bound), as Android would. */
    protected static void runSync() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = null;
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (PeriodicService.class.getName().equals(i.getComponent().getClassName())) {
                started = i;
            }
        }
        assertNotNull("the Health tab started no PeriodicService", started);
        Robolectric.buildService(PeriodicService.class, started).create().startCommand(0, 1);
    }

    /** Taps the date's cell in the CalendarPickerDialog that the screen opened. */
    protected static void pickDate(FragmentActivity screen, LocalDate date) {
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CalendarPicker");
        assertNotNull("no calendar", dialog);
        CalendarView calendar = dialog.requireView().findViewById(R.id.calendarView);
        calendar.scrollToMonth(YearMonth.from(date));
        View root = dialog.getDialog().getWindow().getDecorView();
        idle(10);
        root.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1110, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 540, root.getMeasuredHeight());
        ArrayList<View> cells = new ArrayList<>();
        calendar.findViewsWithText(cells, String.valueOf(date.getDayOfMonth()), View.FIND_VIEWS_WITH_TEXT);
        cells.removeIf(v -> v.getId() != R.id.tv_day || v.getVisibility() != View.VISIBLE
                || !((TextView) v).getText().toString().equals(String.valueOf(date.getDayOfMonth())));
        assertEquals("cells for " + date, 1, cells.size());
        assertTrue(cells.get(0).performClick());
        idle(400);
    }

    /** How many of the watch's days (1 to 3 days ago) lie in the period of yesterday. */
    protected static int daysWithData(ToLongFunction<String> periodStart) {
        long period = periodStart.applyAsLong(LocalDate.now().minusDays(1).toString());
        int days = 0;
        for (int ago = 1; ago <= 3; ago++) {
            days += periodStart.applyAsLong(LocalDate.now().minusDays(ago).toString()) == period ? 1 : 0;
        }
        return days;
    }

    protected static int entries(LineChart chart) {
        return ((LineData) chart.getData()).getDataSets().get(0).getEntries().size();
    }

    protected static View labelled(Activity screen, String label) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Draws the activity's window to target/png/name.png, to be looked at. */
    protected static File png(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1110, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 540, 1110);
        Bitmap bitmap = Bitmap.createBitmap(540, 1110, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/png/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
