/*
 * Plain JUnit checks of DateUtils on yyyy-MM-dd strings: day lists used for step sync, adding
 * days, comparing dates, reformatting dates and converting feet and inches to centimetres.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class DateUtilsTest {

    @Test
    public void dayListsForStepSync() {
        // both ends included, across a leap-year month end
        assertEquals(Arrays.asList("2024-02-27", "2024-02-28", "2024-02-29", "2024-03-01"),
                DateUtils.getDatesBetween("2024-02-27", "2024-03-01"));
        // A start date after the end date gives an empty list, not an error.
        assertTrue(DateUtils.getDatesBetween("2024-03-02", "2024-03-01").isEmpty());
        // end excluded
        List<String> open = DateUtils.getDatesBetweenStrings("2024-12-30", "2025-01-01");
        assertEquals(Arrays.asList("2024-12-30", "2024-12-31"), open);
        // Adding days crosses month ends: 30 January plus 3 days is 2 February.
        assertEquals("2024-02-02", DateUtils.addDays("2024-01-30", 3));
        assertEquals("2024-03-10", DateUtils.addSixDays("2024-03-04"));
    }

    @Test
    public void comparisonsAndConversions() {
        assertTrue(DateUtils.isDateAfter("2024-03-02", "2024-03-01"));
        assertFalse(DateUtils.isDateAfter("2024-03-01", "2024-03-01"));
        // A first date that does not parse counts as after the other date.
        assertTrue(DateUtils.isDateAfter("not a date", "2024-03-01"));
        assertEquals("01/03/2024", DateUtils.reformatDate("yyyy-MM-dd", "dd/MM/yyyy", "2024-03-01"));
        // Input that does not match the from-format gives an empty string.
        assertEquals("", DateUtils.reformatDate("yyyy-MM-dd", "dd/MM/yyyy", "01.03.2024"));
        // 5 ft 10 in is 70 in × 2.54 = 177.8 cm. Blank inches count as 0, giving 60 × 2.54 = 152.4
        // cm.
        assertEquals(177.8, DateUtils.feetInchesToCm("5", "10"), 1e-9);
        assertEquals(152.4, DateUtils.feetInchesToCm("5", " "), 1e-9);
    }
}
