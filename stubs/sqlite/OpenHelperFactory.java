// Bare declaration of a renamed androidx.sqlite framework internal (the open-helper's settings) that an
// unreached case (22) of the merged androidx/activity/DispatchingInvoker.kt reads. Only the fields that case reads.
package sqlite;

import android.content.Context;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public abstract class OpenHelperFactory {
    public Context context;
    public String name;
    public SupportSQLiteOpenHelper.Callback callback;
    public boolean useNoBackupDirectory;
    public boolean allowDataLossOnRecovery;
    public boolean writeAheadLoggingEnabled;
}
