/*
 * Holds one static array of six timezone database file names, from TimezonesInfo5.db down to
 * TimezonesInfo.db, then timezones-db.
 */
package app.timezones;

public abstract class TimezoneDbNames {

    // Timezone database file names
    public static final String[] databaseNames = {
        "TimezonesInfo5.db",
            "TimezonesInfo4.db",
            "TimezonesInfo3.db",
            "TimezonesInfo2.db",
            "TimezonesInfo.db",
            "timezones-db"
    };
}
