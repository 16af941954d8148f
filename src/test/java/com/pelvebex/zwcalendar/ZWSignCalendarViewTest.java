/*
 * Builds the calendar view with no attributes and records the year and month it reports through
 * its date listener. It then checks which days of the shown month count as signed as the view
 * moves a month forward and back.
 */
package com.pelvebex.zwcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rendador.meridians.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;

public class ZWSignCalendarViewTest extends AppTestBase {

    @Test
    public void marksOnlyTheSignedDaysOfTheMonthShown() {
        ZWSignCalendarView view = new ZWSignCalendarView(RuntimeEnvironment.getApplication(), null);
        final int[] shown = new int[2];
        view.setDateListener((year, month) -> {
            shown[0] = year;
            shown[1] = month;
        });
        Calendar now = Calendar.getInstance();
        // These hold only if setting the listener reports the shown month at once, and that month
        // is the current one, counted from 1.
        assertEquals(now.get(Calendar.YEAR), shown[0]);
        assertEquals(now.get(Calendar.MONTH) + 1, shown[1]);

        // Records are year, two-digit month and day joined by dashes, so days 3 and 15 are written
        // as 03 and 15.
        String month = String.format(Locale.US, "%d-%02d-", shown[0], shown[1]);
        view.setSignRecords(new HashSet<>(Arrays.asList(month + "03", month + "15")));
        assertTrue(view.isSigned(3));
        assertTrue(view.isSigned(15));
        assertFalse(view.isSigned(4));

        view.showNextMonth();
        // From December the next month wraps to 1.
        assertEquals(now.get(Calendar.MONTH) == Calendar.DECEMBER ? 1 : now.get(Calendar.MONTH) + 2, shown[1]);
        // The records name their month, so day 3 is not signed in the next one.
        assertFalse(view.isSigned(3));
        view.showPreviousMonth();
        // Back on the first month, its record shows again.
        assertTrue(view.isSigned(15));
    }
}
