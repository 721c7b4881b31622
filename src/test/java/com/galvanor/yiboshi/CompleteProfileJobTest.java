/*
 * Logs in a new phone number, fills every field of the profile screen through its pickers and
 * popups, checks the refusals for missing fields, and saves; then checks what the stub server and
 * UserData hold, and that the next start goes straight to the main screen. The avatar bypasses the
 * picture selector's own screens: the test clears its tap-debounce static, checks the selector was
 * started, and hands its result listener a PNG written to the cache directory. The helpers confirm
 * one-column pickers, fetch wheels that are on screen and read the private header_url by
 * reflection.
 */
package com.galvanor.yiboshi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.contrarywind.view.WheelView;
import com.galvanor.yiboshi.activity.CompleteProfileActivity;
import com.galvanor.yiboshi.activity.MainActivity;
import com.galvanor.yiboshi.activity.WelComeActivity;
import com.galvanor.yiboshi.data.UserData;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;

import cloudstub.CloudServer;

/** Complete the profile after the first login, then on to the main screen. */
public class CompleteProfileJobTest extends AppTestBase {

    @Test
    public void completesProfileAndNextStartGoesToMain() throws Exception {
        String phone = "13800000012";
        // A new account is sent to the profile screen, whose nickname row starts as the phone
        // number.
        CompleteProfileActivity profile = follow(login(phone), CompleteProfileActivity.class);
        assertEquals(phone, text(profile, R.id.tv_nickname));

        // a required field left empty: the first one's message, nothing sent
        click(profile, R.id.tv_next);
        // With nothing filled in, the first missing field reported is the birthday.
        assertEquals(profile.getString(R.string.please_select_birthday), toast());

        // the avatar, picked in PictureSelector (its result handed back as the app receives it), is uploaded
        // PictureSelector drops a tap within 600 ms of its last one, kept in a static that outlives a test's
        // process here, and of the clock's start (the emulated clock starts near 0)
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        // The static is cleared to 0 and the clock moved on by a second, so the tap on the avatar
        // row falls outside the 600 ms window.
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        idle(1000);
        click(profile, R.id.rel_header);
        // Only the selector's launch is checked; its screens are not driven.
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        File photo = photo(profile);
        LocalMedia media = LocalMedia.generateLocalMedia(photo.getPath(), "image/png");
        media.setRealPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picked photo goes back through the selector's global result listener, which the
        // profile screen set when opening it.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        // header_url is filled only when the upload answers, so polling it waits for the upload.
        waitFor("the avatar uploaded", () -> !avatarUrl(profile).isEmpty());

        click(profile, R.id.rel_nickname);
        ((EditText) shown(R.id.et_nickname)).setText("小林");
        // tv_right is the popup's confirm, which applies the new nickname.
        shown(R.id.tv_right).performClick();

        // the birthday: the year wheel first; reopened on that date, month and day
        click(profile, R.id.rel_birthday);
        // The year wheel starts at 1900, so item 90 is 1990.
        wheel(R.id.year).setCurrentItem(1990 - 1900);
        confirm();
        assertTrue(text(profile, R.id.tv_birthday).startsWith("1990-"));
        click(profile, R.id.rel_birthday);
        // Items count from zero: month 4 is May and day 14 is the 15th, giving 1990-05-15.
        wheel(R.id.month).setCurrentItem(4);
        wheel(R.id.day).setCurrentItem(14);
        confirm();

        // Sex item 1 is woman; height counts from 50, so item 115 is 165 cm; weight counts from
        // 10, so item 42 is 52 kg.
        pick(profile, R.id.rel_sex, 1);
        pick(profile, R.id.rel_height, 165 - 50);
        pick(profile, R.id.rel_weight, 52 - 10);
        // The server later holds each of these items plus one: routine 2 as 3, sleep 1 as 2,
        // exercise 3 as 4, blood sugar 0 as 1.
        pick(profile, R.id.rel_slppe_schedule, 2);
        pick(profile, R.id.rel_sleep_time, 1);
        pick(profile, R.id.rel_run_times, 3);
        pick(profile, R.id.rel_blood_sugar_status, 0);

        // no colour chosen yet is refused on save, and so is the skin popup confirmed with none; then the third colour
        click(profile, R.id.tv_next);
        assertEquals(profile.getString(R.string.please_select_skin_color), toast());
        // The toasts are cleared so that the same message seen next must come from the second
        // refusal.
        ShadowToast.reset();
        click(profile, R.id.rel_skin);
        // Confirming the skin popup with no colour chosen leaves the field empty, so saving is
        // refused again.
        shown(R.id.tv_right).performClick();
        click(profile, R.id.tv_next);
        assertEquals(profile.getString(R.string.please_select_skin_color), toast());
        click(profile, R.id.rel_skin);
        // The third colour, which the server later stores as "3".
        shown(R.id.rb3).performClick();
        shown(R.id.tv_right).performClick();
        waitFor("the colour shown", () -> ((ImageView) profile.findViewById(R.id.ig_skin)).getDrawable() != null);

        assertEquals("小林", text(profile, R.id.tv_nickname));
        assertEquals("1990-05-15", text(profile, R.id.tv_birthday));
        assertEquals(profile.getString(R.string.woman), text(profile, R.id.tv_sex));
        assertEquals("165cm", text(profile, R.id.tv_height));
        assertEquals("52kg", text(profile, R.id.tv_weight));
        assertEquals(profile.getString(R.string.run_times_picker3), text(profile, R.id.tv_run_times));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ig_skin).getVisibility());
        png(profile, "complete-profile");

        click(profile, R.id.tv_next);
        waitFor("the main screen", () -> shadowOf(profile).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // The profile screen finishes after starting the main screen, so it does not stay below
        // it.
        assertTrue("the profile screen is not left below MainActivity", profile.isFinishing());

        CloudServer.User user = server.users.get(phone);
        // accountStatus 1 marks the profile as complete.
        assertEquals(1, user.accountStatus);
        assertEquals("小林", user.nickName);
        assertEquals("1990-05-15", user.birthDate);
        assertEquals("女", user.sex);
        assertEquals("165", user.height);
        assertEquals("52", user.weight);
        assertEquals("3", user.skinColor);
        assertEquals(3, user.dailyRoutineHabits);
        assertEquals(2, user.sleepDuration);
        assertEquals(4, user.exerciseFrequency);
        assertEquals(1, user.bloodGlucoseStatus);
        assertEquals(avatarUrl(profile), user.avatar);
        // The upload's stored name is the URL's last path segment; the server's bytes must equal
        // the PNG written here.
        String stored = user.avatar.substring(user.avatar.lastIndexOf('/') + 1);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.files.get(stored).bytes);

        UserData saved = UserData.getInstance(profile);
        assertEquals("小林", saved.getNickName());
        assertEquals("女", saved.getSex());
        // The age stored is the whole years from 1990-05-15 to today.
        assertEquals(String.valueOf(Period.between(LocalDate.of(1990, 5, 15), LocalDate.now()).getYears()), saved.getAge());

        // the next start: the account is active now, so straight to the main screen
        WelComeActivity welcome = start(WelComeActivity.class);
        // The welcome screen starts its next screen only after fetching the user, so the test
        // polls for it.
        waitFor("the user info", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens a one-column picker from its row, moves the wheel and confirms with the layout's own button. */
    private static void pick(CompleteProfileActivity profile, int row, int index) {
        click(profile, row);
        // options1 is the single wheel of these one-column pickers.
        wheel(R.id.options1).setCurrentItem(index);
        confirm();
    }

    private static WheelView wheel(int id) {
        // A picker that failed to appear fails here with a message rather than with a
        // NullPointerException later.
        WheelView wheel = (WheelView) shown(id);
        assertNotNull("the picker's wheel", wheel);
        return wheel;
    }

    private static void confirm() {
        shown(R.id.btn_confirm).performClick();
        // The short idle lets the confirm's callback update the row's text.
        idle(10);
    }

    /** What the screen will send as the avatar: set only once the upload's answer is back. */
    private static String avatarUrl(CompleteProfileActivity profile) {
        try {
            // header_url is private, so it is read by reflection; a missing field fails the test
            // as an AssertionError.
            Field field = CompleteProfileActivity.class.getDeclaredField("header_url");
            field.setAccessible(true);
            return (String) field.get(profile);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static File photo(CompleteProfileActivity profile) throws Exception {
        // A 64 by 64 bitmap of one colour, saved as PNG in the cache directory; PNG is lossless,
        // so quality 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(240, 160, 60));
        File file = new File(profile.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
