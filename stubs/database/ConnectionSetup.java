// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package database;

import sqlite.DatabaseConnection;

public final class ConnectionSetup {
    public static native void configure(ConnectionManager manager, DatabaseConnection db);

    public static native void applyDefaults(DatabaseConnection db);
}
