package app.constant;

/**
 * The day codes of a strategy timer, joined by "," in StrategyTimer.day: "1" Monday .. "7" Sunday.
 * DAYS[0] is Sunday and DAYS[1] to DAYS[6] run Monday to Saturday, so DAYS[1..5] are the workdays.
 */
public class WeekDays {
    public static final String[] DAYS = {"7", "1", "2", "3", "4", "5", "6"};

    /** The name of day code n is DAY_NAMES[n - 1]. */
    public static final String[] DAY_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
}
