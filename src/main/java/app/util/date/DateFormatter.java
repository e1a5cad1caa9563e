/*
 * Formats epoch milliseconds as "yyyy-MM-dd" dates with a US locale. It keeps one SimpleDateFormat
 * per thread because that class is not thread-safe. format ignores its flags argument, and
 * isEnabled always returns true.
 */
package app.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatter implements DateFormatterApi {

    public ThreadLocal<SimpleDateFormat> formatters;

    public DateFormatter(){
        this.formatters = new ThreadLocal<SimpleDateFormat>() {

            @Override
            public SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            }
        };
    }

    @Override
    public String format(int flags, long millis) {
        SimpleDateFormat formatter = formatters.get();
        // The default time zone is reapplied on every call, so a change to it reaches each
        // thread's cached formatter. Example: millis 0 gives "1970-01-01" in UTC but "1969-12-31"
        // at UTC-5.
        formatter.setTimeZone(TimeZone.getDefault());

        return formatter.format(new Date(millis));
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
