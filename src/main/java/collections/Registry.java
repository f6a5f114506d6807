/*
 * Holds one shared static map that keeps insertion order.
 */
package collections;

import java.util.LinkedHashMap;

public abstract class Registry {

  public static final LinkedHashMap entries = new LinkedHashMap();
}
