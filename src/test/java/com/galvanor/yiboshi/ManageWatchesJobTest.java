/*
 * Drives the watch-management screens through the app's real UI, then checks the results against
 * both the screens and the server's records and the simulated watch. Each test starts from
 * bindWatch, which leaves one account with the watch MAC bound and connected. The first test adds
 * a second record straight into server.devices, then unbinds from the list screen in order:
 * cancelled, then the other watch, then the connected one. The second test walks the device
 * settings rows and ends with an unbind. The third test checks which watch becomes current after
 * an unbind. The screens are found through follow, popup, toast and waitFor.
 */
package com.galvanor.yiboshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvanor.yiboshi.activity.AboutDeviceActivity;
import com.galvanor.yiboshi.activity.ContactListSyncActivity;
import com.galvanor.yiboshi.activity.DeviceManageActivity;
import com.galvanor.yiboshi.activity.DeviceSettingActivity;
import com.galvanor.yiboshi.activity.LightScreenActivity;
import com.galvanor.yiboshi.activity.MainActivity;
import com.galvanor.yiboshi.data.DeviceInfoConfig;
import com.galvanor.yiboshi.data.UserData;
import com.yucheng.ycbtsdk.SimWatch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import cloudstub.CloudServer;

/** The bound watches (DeviceManageActivity), the device settings, unbinding. */
public class ManageWatchesJobTest extends AppTestBase {
    /**
     * The MAC that bindWatch binds. The tests expect it back as the remaining record's imeiNumber
     * and as the about screen's MAC address.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:FF";

    @Test
    public void listsTheBoundWatchesAndUnbindsThemBackToTheNoWatchTab() throws Exception {
        // Gives an account with one bound watch, ECG-W1, that is connected.
        MainActivity main = bindWatch("13800001501");
        String userId = UserData.getInstance(main).getUserId();
        // Added to the same userId, so devicesOf(userId) now holds two records and the list should
        // show two rows.
        CloudServer.Device second = new CloudServer.Device(); // bound from another phone of the same account
        second.userId = userId;
        second.imeiNumber = "11:22:33:44:55:66";
        second.deviceId = second.imeiNumber;
        second.deviceName = "ECG-W2";
        server.devices.add(second);

        click(main, R.id.tv_switch_device);
        DeviceManageActivity manage = follow(main, DeviceManageActivity.class);
        RecyclerView list = manage.findViewById(R.id.recyclerview);
        waitFor("the bound watches", () -> list.getAdapter().getItemCount() == 2);
        png(manage, "manage-watches");
        assertEquals("ECG-W1", rowText(list, 0, R.id.tv_device_name));
        // The current marker is expected only on the row of the connected watch. The added row has
        // it GONE.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_current).getVisibility());
        assertEquals("ECG-W2", rowText(list, 1, R.id.tv_device_name));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_current).getVisibility());

        // asked, then cancelled: nothing changes
        row(list, 1).findViewById(R.id.ll_delete).performClick();
        // Every list row's delete opens the same confirmation popup. tv_left cancels it, which is
        // why the count stays at 2 afterwards.
        assertEquals("解绑后将不再同步该设备的数据，确定解绑吗？", text(popup(), R.id.tv_content));
        clickInPopup(R.id.tv_left);
        assertEquals(2, server.devicesOf(userId).size());

        // the watch that is not connected: only the list changes
        row(list, 1).findViewById(R.id.ll_delete).performClick();
        clickInPopup(R.id.tv_right);
        waitFor("the list without ECG-W2", () -> list.getAdapter().getItemCount() == 1);
        // After the second record goes, only the first watch's record is left. That the watch
        // stays connected shows an unbind of a non-current watch leaves the link alone.
        assertEquals(MAC, server.devicesOf(userId).get(0).imeiNumber);
        assertTrue(SimWatch.isConnected());

        // the connected watch: unbound, disconnected, forgotten, confirmed
        row(list, 0).findViewById(R.id.ll_delete).performClick();
        clickInPopup(R.id.tv_right);
        // Unbinding the current watch must also end the BLE link before the success popup appears.
        // Its tv_btn then closes the popup, and only after that does the list empty.
        waitFor("the watch disconnected", () -> !SimWatch.isConnected());
        assertEquals("解绑成功", text(popup(), R.id.tv_title));
        clickInPopup(R.id.tv_btn);
        waitFor("the empty list", () -> list.getAdapter().getItemCount() == 0);
        assertTrue(server.devicesOf(userId).isEmpty());
        // The stored device id is emptied, so the main screen swaps back to its add-a-watch
        // layout.
        assertEquals("", UserData.getInstance(main).getDeviceId());
        assertEquals(View.VISIBLE, main.findViewById(R.id.linear_add_device).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.linear_connected_device).getVisibility());
        png(main, "manage-no-watch-tab");
    }

    @Test
    public void deviceSettingsShowTheWatchSwitchRaiseToWakeAndUnbind() throws Exception {
        MainActivity main = bindWatch("13800001502");
        String userId = UserData.getInstance(main).getUserId();
        // The settings screens read DeviceInfoConfig.deviceUserConfig. Waiting for it first makes
        // the raise-to-wake switch start from the watch's real value, which is on.
        waitFor("the watch's settings read", () -> DeviceInfoConfig.deviceUserConfig != null);
        click(main, R.id.linear_device_setting);
        DeviceSettingActivity settings = follow(main, DeviceSettingActivity.class);

        clickRow(settings, "关于设备");
        AboutDeviceActivity about = follow(settings, AboutDeviceActivity.class);
        png(about, "about-device");
        assertEquals("ECG-W1", text(about, R.id.tv_device_name));
        assertEquals("ECG-W1", text(about, R.id.tv_device_type));
        assertEquals(MAC, text(about, R.id.tv_mac_address));
        assertEquals("1.2", text(about, R.id.tv_software_version));

        clickRow(settings, "抬腕亮屏");
        LightScreenActivity light = follow(settings, LightScreenActivity.class);
        CheckBox raise = light.findViewById(R.id.cb_switch);
        assertTrue(raise.isChecked());
        raise.performClick();
        waitFor("the watch's answer", () -> "关闭成功".equals(toast()));
        // The first value sent with the raise-screen command is 0 for off. The simulated watch
        // then keeps handupswitch at 0, and reopening the screen shows the switch unchecked.
        assertEquals(0, SimWatch.sent("settingRaiseScreen")[0]);
        assertEquals(0, (int) SimWatch.config().get("handupswitch"));
        clickRow(settings, "抬腕亮屏");
        LightScreenActivity again = follow(settings, LightScreenActivity.class);
        assertFalse(((CheckBox) again.findViewById(R.id.cb_switch)).isChecked());
        again.findViewById(R.id.cb_switch).performClick();
        waitFor("the watch's answer", () -> "开启成功".equals(toast()));
        assertEquals(1, (int) SimWatch.config().get("handupswitch"));

        // contacts sync asks for the permission first, and opens once it is granted
        clickRow(settings, "通讯录同步");
        assertEquals("请先授予通讯录权限", toast());
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
        // Clears any intents started so far, so the next started activity checked below is the one
        // opened once the permission is granted.
        shadowOf(settings).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The test delivers the result itself, with request code 1002, after granting
        // READ_CONTACTS through the shadow application.
        settings.onRequestPermissionsResult(1002, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(ContactListSyncActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        clickRow(settings, "解除绑定");
        clickInPopup(R.id.tv_right);
        waitFor("the unbind", () -> settings.isFinishing());
        assertEquals("解绑成功", toast());
        assertTrue(server.devicesOf(userId).isEmpty());
        assertFalse(SimWatch.isConnected());
        assertEquals(View.VISIBLE, main.findViewById(R.id.linear_add_device).getVisibility());
    }

    @Test
    public void unbindingTheCurrentWatchInItsSettingsMakesTheOtherBoundWatchCurrent() throws Exception {
        MainActivity main = bindWatch("13800001503");
        String userId = UserData.getInstance(main).getUserId();
        // Gives the two records ids that differ from their MACs. The check below can then tell
        // that the new current device id comes from imeiNumber rather than deviceId.
        server.devicesOf(userId).get(0).deviceId = "1"; // the server's own record ids, not the MACs
        CloudServer.Device second = new CloudServer.Device();
        second.userId = userId;
        second.imeiNumber = "11:22:33:44:55:66";
        second.deviceId = "2";
        second.deviceName = "ECG-W2";
        server.devices.add(second);
        click(main, R.id.linear_device_setting);
        DeviceSettingActivity settings = follow(main, DeviceSettingActivity.class);
        // Lets the settings screen finish loading before the unbind row is used.
        idle(500);

        clickRow(settings, "解除绑定");
        clickInPopup(R.id.tv_right);
        waitFor("the unbind", () -> settings.isFinishing());
        // With the current watch unbound, the other bound watch becomes current, stored by its
        // MAC.
        assertEquals(second.imeiNumber, UserData.getInstance(main).getDeviceId());
    }

    /** Clicks the settings row that shows the label (rows have no ids; their onClick is in the layout). */
    private static void clickRow(Activity activity, String label) {
        // findViewsWithText collects every view showing the label. Only the first match is used,
        // so labels must be unique on the screen.
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // When the label's own TextView has no listener, the click goes to its parent, the row
        // whose onClick is set in the layout. performClick returns false when nothing handled the
        // click.
        View view = found.get(0).hasOnClickListeners() ? found.get(0) : (View) found.get(0).getParent();
        assertTrue(view.performClick());
        idle(10);
    }

    private static View row(RecyclerView list, int position) {
        // Measures and lays out the list at 540×600 by hand. RecyclerView only binds view holders
        // during layout, and without it findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 540, 600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }
}
