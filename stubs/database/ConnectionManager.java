// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package database;

import android.content.Context;
import sqlite.DatabaseConnection;

public abstract class ConnectionManager {
    public Configuration configuration;
    public boolean isConfigured;
    public boolean isInitializing;
    public Callbacks callbacks;

    public static class Configuration {
        public Context context;
        public JournalMode journalMode;
    }

    public interface Callbacks {
        void onOpen(DatabaseConnection db);
    }
}
