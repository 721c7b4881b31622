package com.galvanor.yiboshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvanor.yiboshi.activity.CompleteProfileActivity;
import com.galvanor.yiboshi.activity.ConturyAreaActivity;
import com.galvanor.yiboshi.activity.LoginActivity;
import com.galvanor.yiboshi.activity.WebViewActivity;
import com.galvanor.yiboshi.activity.WelComeActivity;
import com.galvanor.yiboshi.data.Constant;
import com.galvanor.yiboshi.data.UserData;

import org.junit.Test;

/** Log in with an SMS code, from the login screen as WelComeActivity opens it. */
public class LoginJobTest extends AppTestBase {

    @Test
    public void logsInWithSmsCodeAndNextStartSkipsLogin() throws Exception {
        String phone = "13800000011";
        LoginActivity login = start(LoginActivity.class);

        // the country or region code: a section header does not answer, a country row does
        click(login, R.id.linear_phone_front_code);
        Intent toArea = shadowOf(login).peekNextStartedActivity();
        ConturyAreaActivity area = follow(login, ConturyAreaActivity.class);
        RecyclerView countries = area.findViewById(R.id.rv_country_list);
        assertEquals("A", text(row(countries, 0), R.id.tv_section_header));
        row(countries, 0).performClick();
        assertFalse(area.isFinishing());
        assertEquals("中国香港", text(row(countries, 2), R.id.tv_name));
        row(countries, 2).performClick();
        assertTrue(area.isFinishing());
        shadowOf(login).receiveResult(toArea, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        assertEquals("+852", text(login.getWindow().getDecorView(), R.id.tv_phone_front_code));

        // the terms' links open the agreement and the privacy pages
        click(login, R.id.tv_yhxy);
        assertEquals(Constant.yhxy_url, shadowOf(login).getNextStartedActivity().getStringExtra("url"));
        click(login, R.id.tv_yszc);
        Intent privacy = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(Constant.yszc_url, privacy.getStringExtra("url"));

        // no phone number: no code can be asked for; a short one is refused
        assertFalse(login.findViewById(R.id.tv_get_vercode).isEnabled());
        type(login, R.id.et_phone, "1380000");
        click(login, R.id.tv_get_vercode);
        assertEquals(login.getString(R.string.et_phone_tip), toast());
        assertNull(server.smsCode("1380000"));

        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_get_vercode);
        waitFor("the code sent", () -> login.getString(R.string.vercode_success).equals(toast()));
        idle(2000);
        TextView getCode = login.findViewById(R.id.tv_get_vercode);
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("重新获取\\(5\\ds\\)"));

        // no code typed: login stays off; a wrong code, terms agreed in the popup, shows the server's message
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        String code = server.smsCode(phone);
        type(login, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        click(login, R.id.btn_login);
        View agree = shown(R.id.btn_agree);
        assertNotNull("the terms popup", agree);
        // the popup's links open the same pages
        shown(R.id.tv_yhxy).performClick();
        assertEquals(Constant.yhxy_url, shadowOf(login).getNextStartedActivity().getStringExtra("url"));
        shown(R.id.tv_yszc).performClick();
        assertEquals(Constant.yszc_url, shadowOf(login).getNextStartedActivity().getStringExtra("url"));
        agree.performClick();
        waitFor("the wrong code refused", () -> "验证码错误".equals(toast()));
        assertTrue(UserData.getInstance(login).getUserToken().isEmpty());

        type(login, R.id.et_code, code);
        png(login, "login");
        click(login, R.id.btn_login);
        waitFor("the login", () -> !UserData.getInstance(login).getUserId().isEmpty());
        UserData saved = UserData.getInstance(login);
        assertEquals(phone, saved.getPhone());
        assertEquals(server.users.get(phone).id, saved.getUserId());
        assertEquals(server.users.get(phone).id, server.tokens.get(saved.getUserToken()));
        // a first login: the profile is still to be completed
        follow(login, CompleteProfileActivity.class);
        assertTrue("the login screen is not left below", login.isFinishing());

        // the next start, with the token saved, asks for the user and skips the login screen
        WelComeActivity welcome = start(WelComeActivity.class);
        waitFor("the user info", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        follow(welcome, CompleteProfileActivity.class);

        // back on the welcome screen: the first press only warns (the second would end the process)
        WelComeActivity again = start(WelComeActivity.class);
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(again.getString(R.string.back_tip), toast());
        assertFalse(again.isFinishing());

        // a saved token that the server refuses leads to login
        synchronized (server) {
            server.tokens.remove(saved.getUserToken());
        }
        WelComeActivity refused = start(WelComeActivity.class);
        waitFor("the refusal", () -> shadowOf(refused).peekNextStartedActivity() != null);
        follow(refused, LoginActivity.class);
    }

    /** The rule the code request rests on: an 11-digit mainland mobile number of the listed prefixes. */
    @Test
    public void phoneNumberRule() {
        for (String ok : new String[]{"13012345678", "14512345678", "15012345678", "16612345678", "17812345678", "19912345678"}) {
            assertTrue(ok, LoginActivity.isStrictValidPhoneNumber(ok));
        }
        for (String bad : new String[]{null, "", "1381234567", "138123456789", "12012345678", "15412345678",
                "16512345678", "17912345678", "19412345678", "2381234567a"}) {
            assertFalse(bad, LoginActivity.isStrictValidPhoneNumber(bad));
        }
    }

    private static View row(RecyclerView list, int position) {
        idle(10);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
