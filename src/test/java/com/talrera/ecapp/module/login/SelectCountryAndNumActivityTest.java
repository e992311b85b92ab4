/*
 * Checks that the area code picked on SelectCountryAndNumActivity changes which phone lengths
 * enable the send-code button on the SMS login screen. pick opens the list from the login screen,
 * clicks the row with the matching code, and hands result code 20 and its intent back to the login
 * controller between pause and resume. codeButtonFor types a number and reports whether the button
 * is clickable. The picks are made in order on one login screen, so each check sees the code
 * picked last.
 */
package com.talrera.ecapp.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.entity.login.CountryNumCode;
import com.talrera.ecapp.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The area code picked in the list applies to the phone field with the length it sets. */
@RunWith(RobolectricTestRunner.class)
public class SelectCountryAndNumActivityTest {

    /** Picks code in the area list opened from the login screen and hands the result back. */
    private static void pick(ActivityController<LoginWayOneActivity> login, String code) {
        Intent open = TestShop.click(login.get(), login.get().findViewById(R.id.areaSelectTv));
        SelectCountryAndNumActivity select = Robolectric.buildActivity(SelectCountryAndNumActivity.class, open).setup().get();
        ListView list = select.findViewById(R.id.city_list);
        // Idling lets the list lay out its rows before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Fails early if the list never laid out any rows.
        assertTrue("country rows on screen", list.getHeight() > 0 && list.getChildCount() > 0);
        // Linear search over the adapter items by code; the code must be present in the list.
        int row = 0;
        while (!code.equals(((CountryNumCode) list.getAdapter().getItem(row)).getCode())) {
            row++;
        }
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // 20 is the result code the list screen sets, and the same value is passed to
        // receiveResult below.
        assertEquals(20, shadowOf(select).getResultCode());
        login.pause();
        // Pause and resume around the result mirror a real return to the login screen.
        shadowOf(login.get()).receiveResult(open, 20, shadowOf(select).getResultIntent());
        login.resume();
    }

    private static boolean codeButtonFor(LoginWayOneActivity login, String phone) {
        ((EditText) login.findViewById(R.id.telephoneEt)).setText(phone);
        return login.findViewById(R.id.getVerCodeTv).isClickable();
    }

    @Test
    public void pickedCodeSetsThePhoneLength() throws Exception {
        TestShop.start();
        ActivityController<LoginWayOneActivity> controller = Robolectric.buildActivity(LoginWayOneActivity.class).setup();
        LoginWayOneActivity login = controller.get();
        // With the starting area, an 11-digit number enables the button and a 10-digit one does
        // not.
        assertTrue(codeButtonFor(login, "13800000001"));
        assertFalse(codeButtonFor(login, "1380000000"));

        pick(controller, "+852");
        assertEquals("+852", ((TextView) login.findViewById(R.id.areaSelectTv)).getText().toString());
        // The preference stores the code without its plus sign.
        assertEquals("852", SharePreferenceUtil.getString(login, LoginWayOneActivity.areaCodeKey));
        // Under +852, 8 digits enable the button and 7 do not.
        assertTrue(codeButtonFor(login, "91234567"));
        assertFalse(codeButtonFor(login, "9123456"));
        pick(controller, "+886");
        // Under +886, 9 digits enable it and 8 do not.
        assertTrue(codeButtonFor(login, "912345678"));
        assertFalse(codeButtonFor(login, "91234567"));
        pick(controller, "+853");
        // Under +853, an 8-digit number enables it.
        assertTrue(codeButtonFor(login, "61234567"));
        pick(controller, "+1");
        // Under +1, a three-digit number already enables it.
        assertTrue(codeButtonFor(login, "212"));
    }
}
