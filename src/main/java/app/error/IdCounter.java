/*
 * Exposes one static AtomicLong, starting at zero, shared by every caller.
 */
package app.error;

import java.util.concurrent.atomic.AtomicLong;

public abstract class IdCounter {
  public static final AtomicLong nextId = new AtomicLong();
}
