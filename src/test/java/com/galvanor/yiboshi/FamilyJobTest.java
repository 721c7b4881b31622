/*
 * Runs four accounts through the family feature against the stub server, switching user by
 * clearing UserData and logging in again. Dad first uploads records through MainPresenter's insert
 * methods, then applies by phone after two refused numbers; mum applies through the QR scanner,
 * whose result is handed back to the screen; a stranger applies by phone. The first user then
 * answers the three applications, sets and clears dad's remark, deletes mum and opens dad's health
 * data, and dad's own family list finally shows the first user. The row helpers return null or ""
 * until a row's view holder exists, so waits can poll them.
 */
package com.galvanor.yiboshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvanor.yiboshi.activity.AddFamilyActivity;
import com.galvanor.yiboshi.activity.FamilyCareActivity;
import com.galvanor.yiboshi.activity.FamilyHealthDataActivity;
import com.galvanor.yiboshi.activity.FamilyMessageActivity;
import com.galvanor.yiboshi.activity.ScanfQrCodeActivity;
import com.galvanor.yiboshi.bean.UplaodBloodOxygen;
import com.galvanor.yiboshi.bean.UplaodBloodPressure;
import com.galvanor.yiboshi.bean.UplaodHeartElect;
import com.galvanor.yiboshi.bean.UplaodHeartRate;
import com.galvanor.yiboshi.bean.UplaodSleep;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Family applications by phone and by QR code, answered; remarks, deletion, a member's health data. */
public class FamilyJobTest extends AppTestBase {

    @Test
    public void applyAgreeRemarkDeleteAndMembersHealthData() throws Exception {
        String me = "13928000001", dad = "13928000002", mum = "13928000003", stranger = "13928000004";
        relogin(me);
        // My id is kept for the QR result and for looking up the server's family map.
        String myId = UserData.getInstance(RuntimeEnvironment.getApplication()).getUserId();

        // dad uploads his records as the app does, then applies by phone, after two harmless mistakes
        relogin(dad);
        AddFamilyActivity add = start(AddFamilyActivity.class);
        // Dad's records are uploaded now, while he is logged in, for the health screen checked
        // near the end.
        upload(add);
        // Each attempt must bring its own toast: his own number is refused, an unknown number is
        // refused, and mine succeeds.
        for (String[] tryPhone : new String[][]{{dad, "不能添加自己为家庭成员"}, {"13928009999", "该用户不存在"},
                {me, "添加成功，等待对方同意"}}) {
            type(add, R.id.et_phone, tryPhone[0]);
            click(add, R.id.tv_add_family);
            waitFor(tryPhone[1], () -> tryPhone[1].equals(toast()));
        }
        // mum scans my QR code (the scanner hands back my id); the stranger applies by phone
        relogin(mum);
        AddFamilyActivity scan = start(AddFamilyActivity.class);
        ArrayList<View> scanAction = new ArrayList<>();
        // The scan action is found by its text.
        scan.getWindow().getDecorView().findViewsWithText(scanAction, "扫码添加", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(scanAction.get(0).performClick());
        // The scanner is started for a result; it is answered with the scanner's result code and
        // my id as scan_result.
        Intent scanner = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(ScanfQrCodeActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(scan).receiveResult(scanner, ScanfQrCodeActivity.RESULT_SCANF_CODE, new Intent().putExtra("scan_result", myId));
        waitFor("the QR application", () -> "添加成功，等待对方同意".equals(toast()));
        relogin(stranger);
        AddFamilyActivity add3 = start(AddFamilyActivity.class);
        type(add3, R.id.et_phone, me);
        click(add3, R.id.tv_add_family);
        // The success toast reads the same as before, so the server's application count shows this
        // third one arrived.
        waitFor("the third application", () -> server.applications.size() >= 3 && "添加成功，等待对方同意".equals(toast()));

        // I agree to dad and mum, refuse the stranger
        relogin(me);
        // The controller is kept so the family screen can be paused and resumed to reload.
        ActivityController<FamilyCareActivity> careScreen = Robolectric.buildActivity(FamilyCareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FamilyCareActivity.class)).setup();
        FamilyCareActivity care = careScreen.get();
        // The badge counts the three pending applications, and no member is listed yet.
        waitFor("the badge and no family yet", () -> "3".equals(text(care, R.id.tv_number_msg))
                && care.findViewById(R.id.tv_no_family).getVisibility() == View.VISIBLE);
        click(care, R.id.linear_message);
        FamilyMessageActivity messages = follow(care, FamilyMessageActivity.class);
        RecyclerView applications = messages.findViewById(R.id.recyclerview);
        waitFor("the applications", () -> applications.getAdapter().getItemCount() == 3);
        // Dad applied first, so his application is at the top.
        assertEquals("用户0002", rowText(applications, 0, R.id.tv_name));
        for (String[] answer : new String[][]{{"用户0002", "已同意申请"}, {"用户0003", "已同意申请"}, {"用户0004", "已拒绝申请"}}) {
            // Each answer removes its row, so the next application moves to position 0; its name
            // is awaited before clicking.
            waitFor("the next application", () -> rowText(applications, 0, R.id.tv_name).equals(answer[0]));
            row(applications, 0).findViewById(answer[1].equals("已同意申请") ? R.id.tv_agree : R.id.tv_refuse).performClick();
            waitFor(answer[1], () -> answer[1].equals(toast()));
        }
        waitFor("no application left", () -> applications.getAdapter().getItemCount() == 0);
        messages.finish();
        assertEquals(2, server.family.get(myId).size());
        // Status 1 marks an agreed application and 2 a refused one.
        assertEquals(2, server.applications.stream().filter(a -> a.status == 1).count());
        assertEquals(1, server.applications.stream().filter(a -> a.status == 2).count());

        // back in the family list: two members; a remark for dad, an empty one falls back to his nickname; mum deleted
        careScreen.pause().resume();
        // The resume reloads the list, now two members with nothing pending.
        RecyclerView members = care.findViewById(R.id.recyclerview);
        // Waiting for the second row's view holder ensures both rows are laid out before they are
        // used.
        waitFor("two members and no badge", () -> members.getAdapter().getItemCount() == 2 && row(members, 1) != null
                && care.findViewById(R.id.tv_number_msg).getVisibility() == View.GONE);
        String dadId = server.users.get(dad).id, mumId = server.users.get(mum).id;
        remark(members, 0, "爸爸");
        waitFor("the remark", () -> "爸爸".equals(rowText(members, 0, R.id.tv_name)));
        // server.family maps each user's id to a map of member id to remark.
        assertEquals("爸爸", server.family.get(myId).get(dadId));
        png(care, "family");
        // An empty remark is stored as "" and the row falls back to the member's nickname.
        remark(members, 0, "");
        waitFor("the nickname again", () -> "".equals(server.family.get(myId).get(dadId)) && "用户0002".equals(rowText(members, 0, R.id.tv_name)));
        // Deleting goes through the row's menu and then a confirming popup.
        row(members, 1).findViewById(R.id.ig_more).performClick();
        assertTrue(popup().findViewById(R.id.tv_delete_family).performClick());
        assertTrue(popup().findViewById(R.id.tv_right).performClick());
        waitFor("mum deleted", () -> members.getAdapter().getItemCount() == 1);
        // Deletion removes the link in both directions.
        assertFalse(server.family.get(myId).containsKey(mumId));
        assertFalse(server.family.get(mumId).containsKey(myId));

        // dad's latest data, as he uploaded it
        row(members, 0).performClick();
        FamilyHealthDataActivity health = follow(care, FamilyHealthDataActivity.class);
        // 80 is the later heart rate, measured 10 minutes ago against 72 an hour ago.
        waitFor("dad's data", () -> "80".equals(text(health, R.id.tv_heart_rate)));
        assertEquals("用户0002的健康数据", text(health, R.id.tv_title));
        assertEquals("125/82", text(health, R.id.tv_blood_pressure));
        assertEquals("97", text(health, R.id.tv_blood_oxygen));
        // The ECG tile shows the hrvHpv value, 45, not the ECG's heart rate of 78.
        assertEquals("45", text(health, R.id.tv_heart_electricity));
        // A total of 450 minutes shows as 7 hours 30, and 5400 seconds of deep sleep as 1 hour 30
        // minutes.
        assertEquals("7", text(health, R.id.tv_sleep_h));
        assertEquals("30", text(health, R.id.tv_sleep_min));
        assertEquals("1小时30分钟", text(health, R.id.tv_deep_sleep_time));
        png(health, "family-health");

        // dad sees me as family too
        relogin(dad);
        // Dad's own family screen, after logging in as him.
        FamilyCareActivity dads = start(FamilyCareActivity.class, new Intent(RuntimeEnvironment.getApplication(), FamilyCareActivity.class));
        RecyclerView dadsMembers = dads.findViewById(R.id.recyclerview);
        waitFor("dad's family", () -> dadsMembers.getAdapter().getItemCount() == 1 && row(dadsMembers, 0) != null);
        assertEquals("用户0001", rowText(dadsMembers, 0, R.id.tv_name));
    }

    /** Uploads the logged-in user's records through the app's presenter, as the sync does: two heart rates, the later one last. */
    private void upload(AddFamilyActivity view) {
        UserData user = UserData.getInstance(view);
        // Detection times are epoch seconds, cast to int.
        long now = System.currentTimeMillis() / 1000;
        MainPresenter p = new MainPresenter(view);
        UplaodHeartRate hr1 = new UplaodHeartRate(), hr2 = new UplaodHeartRate();
        hr1.setHeartRate("72");
        hr1.setDetectionTime((int) now - 3600);
        hr2.setHeartRate("80");
        hr2.setDetectionTime((int) now - 600);
        // The later reading, hr2, is listed first.
        p.insertHeartRate(user.getUserId(), "", user.getUserName(), Arrays.asList(hr2, hr1));
        UplaodBloodPressure bp = new UplaodBloodPressure();
        bp.setSystolicPressure("125");
        bp.setDiastolicPressure("82");
        bp.setDetectionTime((int) now - 600);
        p.insertBloodPressure(user.getUserId(), "", user.getUserName(), List.of(bp));
        UplaodBloodOxygen ox = new UplaodBloodOxygen();
        ox.setBloodOxygen("97");
        ox.setDetectionTime((int) now - 600);
        p.insertBloodOxygen(user.getUserId(), "", user.getUserName(), List.of(ox));
        UplaodHeartElect ecg = new UplaodHeartElect();
        ecg.setHeartRate("78");
        ecg.setHrvHpv("45");
        ecg.setDetectionTime((int) now - 600);
        p.insertEcg(user.getUserId(), "", user.getUserName(), List.of(ecg));
        UplaodSleep sleep = new UplaodSleep();
        sleep.setDeepSleepDuration("5400");
        sleep.setLightSleepDuration("10800");
        sleep.setTotalSleepDuration("450");
        sleep.setDetectionTime((int) now - 36000);
        p.insertSleep(user.getUserId(), "", user.getUserName(), List.of(sleep));
        String id = user.getUserId();
        // The upload is done only when the server holds two heart rates and one record of each
        // other kind.
        waitFor("the records", () -> server.records(id, "heartRate").size() == 2 && server.records(id, "bloodPressure").size() == 1
                && server.records(id, "bloodOxygen").size() == 1 && server.records(id, "ecg").size() == 1
                && server.records(id, "sleep").size() == 1);
    }

    /** Edits a member's remark through the row's menu and the remark popup. */
    private static void remark(RecyclerView members, int index, String remark) {
        // The remark popup is reached through the row's menu; tv_right saves the text typed.
        row(members, index).findViewById(R.id.ig_more).performClick();
        assertTrue(popup().findViewById(R.id.tv_edit_remark).performClick());
        View edit = popup();
        ((EditText) edit.findViewById(R.id.et_nickname)).setText(remark);
        assertTrue(edit.findViewById(R.id.tv_right).performClick());
    }

    /** Logs in anew: the last user's data cleared as a log out leaves it. */
    private void relogin(String phone) {
        // The previous user's stored data is cleared first, as a log out leaves it, before logging
        // in.
        UserData.getInstance(RuntimeEnvironment.getApplication()).clearCache();
        login(phone);
    }

    private static View row(RecyclerView list, int position) {
        // The holder is null while the row is not laid out.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        View row = row(list, position);
        // Returns "" rather than failing when the row is not there yet.
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }

}
