package app.preferences;

import android.text.format.DateUtils;

/**
 * Turns a last-log-in time into "last seen" text relative to now.
 */
public class TimeAgo {

    public static String timeAgo(long time) {
        long diff = System.currentTimeMillis() - time;
        // A time less than a minute ago, or one in the future, counts as just now.
        if (diff < DateUtils.MINUTE_IN_MILLIS) {
            return "last seen just now";
        } else if (diff < DateUtils.HOUR_IN_MILLIS) {
            return ago(diff / DateUtils.MINUTE_IN_MILLIS, "minute");
        } else if (diff < DateUtils.DAY_IN_MILLIS) {
            return ago(diff / DateUtils.HOUR_IN_MILLIS, "hour");
        } else if (diff < 2 * DateUtils.DAY_IN_MILLIS) {
            return "last seen yesterday";
        }
        return ago(diff / DateUtils.DAY_IN_MILLIS, "day");
    }

    // 1 gives "last seen 1 minute ago", 5 gives "last seen 5 minutes ago".
    private static String ago(long count, String unit) {
        return "last seen " + count + " " + unit + (count == 1 ? "" : "s") + " ago";
    }
}
