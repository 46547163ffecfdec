/*
 * Formats and parses dates in the patterns dd-MM-yyyy and dd/MM/yyyy, regroups numbers with
 * commas, and moves a Calendar to the start or end of its day, all through the companion object
 * helper. Failures are swallowed: the formatters return an empty string or the input, parseIntSafe
 * returns -1 and parseDate returns 0. All callers share the same three SimpleDateFormat instances,
 * while currentCalendar builds a new Calendar on each read. showHelp is separate from the date
 * code and shows a message in a tooltip anchored to a view.
 */
package app.onboarding.span

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.core.ViewIds
import app.core.util.AppLogger
import com.drataro.activity.R
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DateUtils
{
    companion object helper
    {
        private val dashDateFormat = SimpleDateFormat("dd-MM-yyyy")
        // Same pattern as dashDateFormat but a separate instance. parseDate parses with this one,
        // while toDateString and formatCalendar format with the other. All three use the default
        // locale and time zone.
        private val dashDateFormatCopy = SimpleDateFormat("dd-MM-yyyy")
        private val slashDateFormat = SimpleDateFormat("dd/MM/yyyy")

        val defaultFormat: SimpleDateFormat

            get() = dashDateFormat

        val dashFormat: SimpleDateFormat

            get() = dashDateFormatCopy

        val slashFormat: SimpleDateFormat

            get() = slashDateFormat

        // Each read gives a fresh Calendar set to now with Monday as the first day, so the
        // endOfDay and toStartOfDay defaults can change it freely.
        val currentCalendar: Calendar

            get() {
                val cal = Calendar.getInstance()
                cal.setFirstDayOfWeek(Calendar.MONDAY)
                cal.setTimeInMillis(currentTimeMillis())
                return cal
            }

        // Commas are stripped before parsing, so "1,234" gives 1234. Null gives -1 without
        // logging; non-numeric or out-of-range text logs the error and gives -1.
        fun parseIntSafe(value: String?): Int
        {
            var result = -1

            try
            {
                if (value != null)
                {
                    result = value.replace(",", "").toInt()
                }
            }
            catch (error: Exception)
            {
                AppLogger.error("E:", error.toString())
            }
            return result
        }

        fun toDateString(timestamp: Long?): String {
            return if (timestamp != null) formatTimestamp(defaultFormat, timestamp) else ""
        }

        fun currentTimeMillis(): Long
        {
            return Calendar.getInstance().timeInMillis
        }

        // SimpleDateFormat.format accepts a Number as epoch milliseconds, so the Long is formatted
        // directly; any exception yields an empty string.
        fun formatTimestamp(formater: SimpleDateFormat, timestamp: Long): String
        {
            var result = ""
            try
            {
                result = formater.format(timestamp)
            }
            catch (ignore: Exception)
            {
            }

            return result
        }

        fun formatDate(formater: SimpleDateFormat, date: Date): String
        {
            var result = ""
            try
            {
                result = formater.format(date)
            }
            catch (ignore: Exception)
            {
            }

            return result
        }

        fun formatCalendar(calendar: Calendar?): String {
            if (calendar != null) {
                return formatDate(defaultFormat, calendar.time)
            }
            return ""
        }

        // DecimalFormat uses only the last grouping size of the pattern, so digits group in
        // threes: 1234567 becomes "1,234,567", with the default locale's separator.
        fun formatNumber(input: Int, plain: Boolean): String
        {
            var result = ""

            if (!plain)
            {
                result = DecimalFormat("##,##,###").format(input)
            }
            else
            {
                result = input.toString()
            }

            return result
        }

        // When not plain, commas are removed and the number is regrouped, so "12,34" becomes
        // "1,234". Null, non-numeric or out-of-range input comes back unchanged, and null becomes
        // an empty string.
        fun formatNumberString(input: String?, plain: Boolean): String
        {
            var result: String = input ?: ""

            if (!plain)
            {
                try
                {
                    val number = input!!.replace(",", "").toInt()
                    result = DecimalFormat("##,##,###").format(number)
                }
                catch (error: Exception)
                {
                }

            }

            return result
        }

        // Changes and returns the Calendar it is given, so pass a copy to keep the original time;
        // toStartOfDay follows the same rule.
        fun endOfDay(cal: Calendar = currentCalendar): Calendar
        {
            cal.set(Calendar.HOUR_OF_DAY, 23)
            cal.set(Calendar.MINUTE, 59)
            cal.set(Calendar.SECOND, 59)
            cal.set(Calendar.MILLISECOND, 999)
            return cal
        }

        fun toStartOfDay(cal: Calendar = currentCalendar): Calendar
        {
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            return cal
        }

        fun getStartOfDay(timestamp: Long): Calendar
        {
            val cal = Calendar.getInstance()
            cal.setTimeInMillis(timestamp)
            cal.setFirstDayOfWeek(Calendar.MONDAY)
            return helper.toStartOfDay(cal)
        }

        // Text containing a dash is parsed as dd-MM-yyyy and anything else as dd/MM/yyyy, and an
        // empty string returns 0. If parsing throws, including for null, the error is logged, a
        // dd/MM/yyyy parse is retried, and 0 is returned if that also fails.
        fun parseDate(value: String?): Long
        {
            try
            {
                if (value!!.contains("-"))
                {
                    if (!TextUtils.isEmpty(value))
                    {
                        return helper.dashFormat.parse(value).getTime()
                    }
                }
                else
                {
                    if (!TextUtils.isEmpty(value))
                    {
                        return helper.slashFormat.parse(value).getTime()
                    }
                }

                if (!TextUtils.isEmpty(value))
                {
                    return helper.dashFormat.parse(value).getTime()
                }
                return 0
            }
            catch (e: Exception)
            {
                AppLogger.error("E:", e.toString())
                return try { helper.slashFormat.parse(value).getTime() } catch (ignore: Exception) { 0L }
            }
        }

        // An unparseable date becomes 0 and is then moved to local midnight of that day, so the
        // result differs from 0 in any zone offset from UTC.
        fun getRiskStartMillis(riskStartDate: String): Long
        {
            val startTimestamp = parseDate(riskStartDate)
            return getStartOfDay(startTimestamp).timeInMillis
        }


        // Inflates help_content without a parent, puts msg into its msg view, and shows it in a
        // Tooltip anchored to view, with a black background and dismissal on touch.
        fun showHelp(
            activity: Activity, view: View, msg: String
        )
        {
            val v = activity.layoutInflater.inflate(R.layout.help_content, null)

            val txttooltip = v.findViewById<TextView>(ViewIds.msg)
            txttooltip.text = msg
            val colorFrom = activity.resources.getColor(R.color.black)
            Tooltip(activity).setContentView(v)
                .setBackgroundColor(colorFrom).setAnchorView(view)
                .setPosition(1)
                .setShowAnimation(300, 0.3f, 1.0f).setHideAnimation(300, 1.0f, 0.0f)
                .setDismissOnTouch(true).setShowOverlay(false)
                .setArrowSize(24,
                    24).show()
        }
    }

}
