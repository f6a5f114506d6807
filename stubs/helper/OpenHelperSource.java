// Bare declaration of a renamed library internal that an unreached case (9) of the merged
// androidx/activity/DispatchingInvoker.kt reads: an open-helper factory and its configuration.
package helper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface OpenHelperSource {
    SupportSQLiteOpenHelper.Factory getFactory();

    SupportSQLiteOpenHelper.Configuration getConfiguration();
}
