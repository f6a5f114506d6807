/*
 * Provides one shared PrefsStore instance whose prefs map is set in the static initializer.
 */
package serialization;

import app.utils.PrefsStore;

public final class Defaults extends PrefsStore {

  static {
    Defaults obj = new Defaults();
    obj.prefs = new kotlin.collections.h_2();
    INSTANCE = obj;
  }

  public static final Defaults INSTANCE;
}
