// Bare declaration of a renamed androidx.sqlite framework internal (the framework open helper) that an
// unreached case (22) of the merged androidx/activity/DispatchingInvoker.kt builds. Declarations only.
package sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import holder.ReferenceHolder;

public class OpenHelper extends SQLiteOpenHelper {
    public OpenHelper(Context context, String name, ReferenceHolder holder, SupportSQLiteOpenHelper.Callback callback,
            boolean allowDataLossOnRecovery) {
        super(context, name, null, callback.version);
    }

    @Override
    public native void onCreate(SQLiteDatabase db);

    @Override
    public native void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
