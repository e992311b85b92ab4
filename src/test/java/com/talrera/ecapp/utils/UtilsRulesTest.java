/*
 * Robolectric tests that fix how the text helpers treat null, blank and numeric input, and what
 * the time formatters expect. The first test feeds formatTwoDecimal, formatDouble, isEmpty,
 * stringOmit and stringFilter their edge cases. The second builds one exact local instant for the
 * date formats, checks a long duration, and checks getTimeDistance at offsets from the current
 * clock, using a Context from Robolectric's application.
 */
package com.talrera.ecapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UtilsRulesTest {

    /** Entity getters hand raw price fields to formatTwoDecimal; absent values stay absent. */
    @Test
    public void stringUtilsOnNullEmptyAndNumericInput() {
        assertNull(StringUtils.formatTwoDecimal((String) null));
        assertEquals("", StringUtils.formatTwoDecimal(""));
        // The test expects 12.345 to round up to 12.35, and an integer string to gain two zero
        // decimals.
        assertEquals("12.35", StringUtils.formatTwoDecimal("12.345"));
        assertEquals("3.00", StringUtils.formatTwoDecimal("3"));
        assertEquals("0.50", StringUtils.formatTwoDecimal(0.5));
        assertEquals("", StringUtils.formatDouble(null));
        assertEquals("7.10", StringUtils.format.format(7.1));

        assertTrue(StringUtils.isEmpty(null));
        // Whitespace alone counts as empty, but a "0" does not.
        assertTrue(StringUtils.isEmpty(" "));
        assertFalse(StringUtils.isEmpty("0"));

        assertEquals("", StringUtils.stringOmit(null, 5));
        // A string over the limit keeps its first 5 characters and gains "...", which is not
        // counted in the limit, so the result has 8 characters.
        assertEquals("abcde...", StringUtils.stringOmit("abcdefg", 5));
        assertEquals("abc", StringUtils.stringOmit("abc", 5));
        // Letters, Chinese characters and the space survive, and the punctuation is dropped.
        assertEquals("张三 Li", StringUtils.stringFilter("张三 Li!@#"));
    }

    /** Times are milliseconds since the epoch; the countdown is a duration in milliseconds. */
    @Test
    public void timeUtilTakesMilliseconds() {
        Calendar c = Calendar.getInstance();
        // clear() drops every field of the current time, milliseconds included, so the instant is
        // exactly 09:07:03.000 in the default time zone, which the formatters are expected to use
        // as well.
        c.clear();
        c.set(2024, Calendar.MARCH, 5, 9, 7, 3);
        long ms = c.getTimeInMillis();
        assertEquals("2024-03-05 09:07:03", TimeUtil.getTimeFormat(ms));
        assertEquals("2024-03-05", TimeUtil.getTimeFormatDay(ms));
        assertEquals("09:07", TimeUtil.getTimeFormatToday(ms));
        assertEquals("2024.03.05", TimeUtil.getTimeFormatYearMonthDay(ms));
        // The input is 26 h and 61 s plus 999 ms. Hours do not wrap at 24, the 61 s carry into 1
        // min 1 s, and the 999 ms are cut off, which gives 26:01:01.
        assertEquals("26:01:01", TimeUtil.getTimeFormatSecond((26 * 3600 + 61) * 1000L + 999));

        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // The offsets are 10 s, 5 min 1 s and 3 h 1 s, expected as 刚刚, 5分钟前 and 3小时前. now is read
        // before each call, so the elapsed time the helper measures is at least the offset given.
        assertEquals("刚刚", TimeUtil.getTimeDistance(context, now - 10 * 1000L));
        assertEquals("5分钟前", TimeUtil.getTimeDistance(context, now - 5 * 60 * 1000L - 1000));
        assertEquals("3小时前", TimeUtil.getTimeDistance(context, now - 3 * 3600 * 1000L - 1000));
        // At 30 days the distance falls back to the plain date, the same string getTimeFormatDay
        // gives for that instant.
        assertEquals(TimeUtil.getTimeFormatDay(now - 30L * 24 * 3600 * 1000),
                TimeUtil.getTimeDistance(context, now - 30L * 24 * 3600 * 1000));
    }
}
