// Bare declaration of a renamed Room internal (the count of rows the last statement changed) that the
// unreached arm 6 of the merged androidx/work/impl/constraints/OneArgumentAction.kt calls. Declaration only.
package util;

import db.DbConnection;

public abstract class ConnectionExtensions {
    public static native int changedRowCount(DbConnection connection);
}
