/*
 * Fixes the AppUtils rules that the forms and screens depend on: phone, email, percentage and
 * policy-prefix checks, the renewal date and day counts, and how rupee amounts and durations are
 * written. Each assertion pairs one input with its expected output, so a changed rule shows up as
 * a single failing line.
 */
package app.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void validationRulesOfTheForms() {
        assertTrue(AppUtils.isValidMobileNumber("9876543210"));
        // Having ten digits is not enough: this number differs from the accepted one only in its
        // first digit.
        assertFalse(AppUtils.isValidMobileNumber("5876543210"));
        assertFalse(AppUtils.isValidMobileNumber("98765"));
        // This number is ten digits long yet is refused by isRealPhoneNumber, while the number on
        // the next line passes.
        assertFalse(AppUtils.isRealPhoneNumber("9999999999"));
        assertTrue(AppUtils.isRealPhoneNumber("9876543210"));
        assertTrue(AppUtils.isValidEmail("a.b@insurer.example"));
        assertFalse(AppUtils.isValidEmail("a.b@"));
        // Zero is refused, 100 is accepted and 101 is over the limit.
        assertFalse(AppUtils.isValidPercentage("0"));
        assertTrue(AppUtils.isValidPercentage("100"));
        assertFalse(AppUtils.isValidPercentage("101"));
        assertTrue(AppUtils.isKnownPolicyPrefix("2830123456"));
        assertFalse(AppUtils.isKnownPolicyPrefix("1234567890"));
        // The suffix depends on the product name: "MOTOR" gives " - Bike" and "life" gives an
        // empty string.
        assertEquals(" - Bike", AppUtils.getPolicySuffix("MOTOR"));
        assertEquals("", AppUtils.getPolicySuffix("life"));
    }

    @Test
    public void renewalDateIsPolicyEndOrFifteenDaysAheadWhicheverComesFirst() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar inTen = Calendar.getInstance();
        inTen.add(Calendar.DATE, 10);
        Calendar inThirty = Calendar.getInstance();
        inThirty.add(Calendar.DATE, 30);
        Calendar inFifteen = Calendar.getInstance();
        inFifteen.add(Calendar.DATE, 15);

        SimpleDateFormat minute = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
        // An end date 10 days away is kept as it is and set to 23:59 on that day.
        assertEquals(day.format(inTen.getTime()) + " 23:59",
                minute.format(AppUtils.getPolicyEndDate(day.format(inTen.getTime()))));
        // An end date 30 days away is capped at 15 days from today, also at 23:59.
        assertEquals(day.format(inFifteen.getTime()) + " 23:59",
                minute.format(AppUtils.getPolicyEndDate(day.format(inThirty.getTime()))));

        // a day's gap counts whole days, a gap under a day counts as one
        Date start = day.parse("01/03/2024");
        assertEquals(3, AppUtils.getDaysBetween(start, day.parse("04/03/2024")));
        // A gap of one hour from the start still counts as one day.
        assertEquals(1, AppUtils.getDaysBetween(start, new Date(start.getTime() + 3_600_000L)));
    }

    @Test
    public void amountsAndDurationsAsTheScreensShowThem() {
        // Amounts are grouped in threes with two decimals after the rupee sign. Zero is shown
        // without decimals, and text that is not a number gives the sign, a space and 0.
        assertEquals("\u20B91,234,567.50", AppUtils.formatRupees("1234567.5"));
        assertEquals("\u20B90", AppUtils.formatRupees("0"));
        assertEquals("\u20B9 0", AppUtils.formatRupees("n/a"));
        // 3725 seconds is 1 h 2 min 5 s. 90000 seconds is 25 h, because hours do not wrap at 24.
        assertEquals("01:02:05", AppUtils.formatDuration(3725));
        assertEquals("25:00:00", AppUtils.formatDuration(90000));
    }
}
