// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package sqlutil;

import sqlite.DatabaseConnection;

public final class SqlUtils {
    public static native void execSql(DatabaseConnection db, String sql);
}
