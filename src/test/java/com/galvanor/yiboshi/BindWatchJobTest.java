/*
 * These tests drive the app through AppTestBase's helpers: each one logs in as a new phone number,
 * pairs the SimWatch through a different entry point, and checks the result both in the app's
 * stored data and in the cloud server's device list. The Device tab, the add-device menu, the QR
 * scanner and the binding screens are reached as a user would reach them, following each started
 * activity in turn. The server, SimWatch and DeviceInfoConfig statics are shared across each test.
 * A restart helper clears DeviceInfoConfig to mimic a new process, so the second half of the first
 * test relies only on stored data.
 */
package com.galvanor.yiboshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.galvanor.yiboshi.activity.AddDeviceActivity;
import com.galvanor.yiboshi.activity.DeviceBindingActivity;
import com.galvanor.yiboshi.activity.DeviceBindingSuccessActivity;
import com.galvanor.yiboshi.activity.MainActivity;
import com.galvanor.yiboshi.activity.ScanfQrCodeActivity;
import com.galvanor.yiboshi.data.DeviceBlutoothData;
import com.galvanor.yiboshi.data.DeviceInfoConfig;
import com.galvanor.yiboshi.data.UserData;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.FrameMetadata;
import com.king.zxing.util.CodeUtils;
import com.yucheng.ycbtsdk.SimWatch;
import com.yucheng.ycbtsdk.YCBTClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cloudstub.CloudServer;

/** Find, connect and bind a watch (Device tab, add-device screen, QR code); the next start reconnects it. */
public class BindWatchJobTest extends AppTestBase {
    /**
     * The address every test expects to see stored for the watch, both on the server and in the
     * app; the last test gives it to another user's record first.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:FF";

    /**
     * Binds through AppTestBase.bindWatch, checks what the first connection brought in (battery,
     * firmware version, step target, reminder switches), then mimics a new process and reconnects
     * from stored data alone.
     */
    @Test
    public void bindsTheFoundWatchAndReconnectsItOnTheNextStart() throws Exception {
        MainActivity main = bindWatch("13800001401");
        String userId = UserData.getInstance(main).getUserId();
        // The battery value arrives after the connection is made, so the tab is polled until it
        // shows before the other fields are read.
        waitFor("the watch's battery on the tab", () -> "82".equals(text(main, R.id.tv_battery)));
        png(main, "bind-device-tab");
        assertEquals("ECG-W1", text(main, R.id.tv_device_name));
        assertEquals(View.GONE, main.findViewById(R.id.linear_add_device).getVisibility());
        assertEquals("ECG-W1", DeviceInfoConfig.device_type);
        assertEquals("1.2", DeviceInfoConfig.deviceInfo.getDeviceVersion());
        assertEquals(8000, DeviceInfoConfig.deviceUserConfig.getStepTarget());
        // devicesOf lists the server's bindings for this user; exactly one is expected, and the
        // count is checked again after reconnecting.
        CloudServer.Device bound = server.devicesOf(userId).get(0);
        assertEquals(MAC, bound.imeiNumber);
        assertEquals("ECG-W1", bound.deviceName);
        assertTrue(UserData.getInstance(main).IsCallReminder());
        assertTrue(UserData.getInstance(main).IsWeatherSync());
        // A createBond call shows the app also paired with the watch over Bluetooth, not only
        // recorded it on the server.
        assertNotNull(SimWatch.sent("createBond"));

        // the next start: a new process, the watch not connected, only what was stored
        MainActivity next = restart(main);
        // With no live connection, the tab offers a connect action rather than connecting on its
        // own.
        assertEquals(View.VISIBLE, next.findViewById(R.id.tv_connect).getVisibility());
        click(next, R.id.tv_connect);
        waitFor("the cached watch on the tab", () -> "ECG-W1".equals(text(next, R.id.tv_device_name)));
        assertTrue(SimWatch.isConnected());
        assertEquals(View.GONE, next.findViewById(R.id.linear_device_disconnected).getVisibility());
        // restart nulled scanDeviceBean, so this address can only have come from the stored device
        // data.
        assertEquals(MAC, DeviceInfoConfig.scanDeviceBean.getDeviceMac());
        assertNotNull("call reminders on at the watch", SimWatch.sent("settingNotify"));
        // Reconnecting must not create a second binding on the server.
        assertEquals(1, server.devicesOf(userId).size());
    }

    /** Bluetooth off, then the add-device screen of the tab's menu, whose first scan finds nothing. */
    @Test
    public void bindsFromTheAddDeviceScreenAfterBluetoothOffAndAnEmptyScan() throws Exception {
        // Bluetooth is still off here, so the add-device menu first shows the prompt to turn it
        // on.
        MainActivity main = deviceTab("13800001402");
        click(main, R.id.ig_add_device);
        idle(200);
        assertEquals("蓝牙未开启，是否去打开蓝牙？", text(popup(), R.id.tv_content));
        // Accepting the prompt turns the adapter on; only after that does the menu show its
        // connect entry.
        clickInPopup(R.id.tv_right);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        click(main, R.id.ig_add_device);
        clickInPopup(R.id.tv_connect_device);
        AddDeviceActivity add = follow(main, AddDeviceActivity.class);

        // With the SimWatch reset, the running scan finds nothing; 61 s of looper time lets it end
        // empty, so the search-again button and tip appear.
        SimWatch.reset(); // the watch is not near: the scan that is running finds nothing
        idle(61000);
        assertEquals(View.VISIBLE, add.findViewById(R.id.tv_search_again).getVisibility());
        assertEquals("未搜索到设备，请确认手表已开机并靠近手机", text(add, R.id.tv_search_tip));
        click(add, R.id.tv_search_again);
        RecyclerView found = add.findViewById(R.id.recyclerview_device);
        waitFor("the scan", () -> found.getAdapter().getItemCount() > 0);
        // The list is laid out by hand so that findViewHolderForAdapterPosition has a holder to
        // return.
        found.measure(0, 0);
        found.layout(0, 0, 540, 400);
        assertEquals("ECG-W1", ((TextView) found.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_device_name)).getText().toString());
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("是否与ECG-W1配对？", text(popup(), R.id.tv_content));
        clickInPopup(R.id.tv_right);

        DeviceBindingActivity binding = follow(add, DeviceBindingActivity.class);
        // Lets the binding screen's delayed steps run before the success screen it starts is
        // followed.
        idle(100);
        DeviceBindingSuccessActivity success = follow(binding, DeviceBindingSuccessActivity.class);
        // tv_keep_on moves through the success screen's steps; weather sync is unticked between
        // the two taps, so it is stored as off while call reminders stay on.
        click(success, R.id.tv_keep_on);
        ((CheckBox) success.findViewById(R.id.cb_weather_sync)).setChecked(false);
        click(success, R.id.tv_keep_on);
        png(success, "bind-add-device-success");
        click(success, R.id.tv_complete);
        // Completing also finishes the add-device screen, which returns the user to MainActivity's
        // tab.
        assertTrue(add.isFinishing());
        String userId = UserData.getInstance(main).getUserId();
        waitFor("the watch bound on the server", () -> !server.devicesOf(userId).isEmpty());
        assertEquals(MAC, server.devicesOf(userId).get(0).imeiNumber);
        assertTrue(UserData.getInstance(main).IsCallReminder());
        assertFalse(UserData.getInstance(main).IsWeatherSync());
        assertEquals("ECG-W1", text(main, R.id.tv_device_name));
    }

    /**
     * The camera is bypassed: a QR code for MAC is rendered, decoded with ZXing and passed to
     * onScanResultCallback as if the analyzer had read it, and the scanner's result is then handed
     * back to MainActivity.
     */
    @Test
    public void bindsTheWatchByItsQrCode() throws Exception {
        MainActivity main = deviceTab("13800001403");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        click(main, R.id.ig_add_device);
        clickInPopup(R.id.tv_scanf);
        idle(200);
        // The menu starts the scanner for a result, so its intent is taken from the for-result
        // queue and reused when the result is delivered.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        ScanfQrCodeActivity scanner = start(ScanfQrCodeActivity.class, scan);
        // the camera's analyzer decodes the watch's QR code and hands it to the screen
        Bitmap code = CodeUtils.createQRCode(MAC, 300);
        int[] pixels = new int[300 * 300];
        code.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        // Decoding the rendered bitmap yields a real ZXing Result whose text is MAC.
        Result decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels))));
        scanner.onScanResultCallback(new AnalyzeResult<>(new byte[0], ImageFormat.NV21, new FrameMetadata(300, 300, 0), decoded));
        assertTrue(scanner.isFinishing());
        // receiveResult hands the finished scanner's result code and intent to MainActivity, as
        // its activity result.
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        String userId = UserData.getInstance(main).getUserId();
        waitFor("the watch bound on the server", () -> !server.devicesOf(userId).isEmpty());
        waitFor("the watch's battery on the tab", () -> "82".equals(text(main, R.id.tv_battery)));
        png(main, "bind-qr");
        assertEquals(MAC, server.devicesOf(userId).get(0).imeiNumber);
        // The scanned address ends up in both UserData and DeviceBlutoothData.
        assertEquals(MAC, UserData.getInstance(main).getDeviceId());
        assertEquals(MAC, DeviceBlutoothData.getInstance(main).getDeviceMac());
    }

    /** Another user's phone bound the watch first: the server refuses, the user is told. */
    @Test
    public void aWatchBoundToAnotherUserIsNotBoundAgain() {
        // Before login, the server already holds a binding of the same MAC to a different user.
        CloudServer.Device other = new CloudServer.Device();
        other.userId = "another-user";
        other.imeiNumber = MAC;
        other.deviceId = MAC;
        other.deviceName = "ECG-W1";
        server.devices.add(other);
        MainActivity main = deviceTab("13800001404");
        RecyclerView found = main.findViewById(R.id.recyclerview_device);
        waitFor("the scan", () -> found.getAdapter().getItemCount() > 0);
        found.measure(0, 0);
        found.layout(0, 0, 540, 400);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        DeviceBindingActivity binding = follow(main, DeviceBindingActivity.class);
        idle(100);
        follow(binding, DeviceBindingSuccessActivity.class);
        // The refusal shows only as a toast, and it comes after a request on another thread, so
        // the test polls for it.
        waitFor("the server's answer", () -> "该手表已被其他用户绑定".equals(toast()));
        assertTrue(server.devicesOf(UserData.getInstance(main).getUserId()).isEmpty());
        // The other user's record remains the only one with this address.
        assertEquals(1, server.devices.stream().filter(d -> d.imeiNumber.equals(MAC)).count());
    }

    /** Logs in with the Bluetooth permissions granted and opens the Device tab. */
    private MainActivity deviceTab(String phone) {
        // Repeats the grant that newProcess makes, so this helper does not depend on it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = loginToMain(phone);
        ((RadioButton) main.findViewById(R.id.rb_device)).setChecked(true);
        idle(100);
        return main;
    }

    /** What a new process has: the stored data, no connection, nothing in DeviceInfoConfig. */
    private MainActivity restart(MainActivity main) {
        // The old MainActivity is destroyed, as it would be when its process ends.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        // The connection statics are cleared as newProcess clears them (the message flags aside),
        // so only stored data can bring the watch back.
        DeviceInfoConfig.scanDeviceBean = null;
        DeviceInfoConfig.deviceInfo = null;
        DeviceInfoConfig.deviceUserConfig = null;
        DeviceInfoConfig.device_type = null;
        DeviceInfoConfig.is_connected = false;
        // The Bluetooth client is initialised again, as a fresh application start would do, before
        // the new MainActivity starts.
        YCBTClient.initClient(RuntimeEnvironment.getApplication(), true);
        MainActivity next = start(MainActivity.class);
        ((RadioButton) next.findViewById(R.id.rb_device)).setChecked(true);
        idle(100);
        return next;
    }
}
