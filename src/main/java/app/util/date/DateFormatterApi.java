/*
 * Contract for formatting a millisecond timestamp with flags and for reporting whether formatting
 * is enabled.
 */
package app.util.date;

public interface DateFormatterApi {
    String format(int flags,long millis);

    boolean isEnabled();
}
