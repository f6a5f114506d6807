// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package database;

public enum JournalMode {
    WRITE_AHEAD_LOGGING
}
