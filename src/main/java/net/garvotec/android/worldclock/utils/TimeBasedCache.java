/*
 * Lazily creates objects per key and keeps them in an unbounded map, calling the supplied creator
 * only on a miss.
 */
package net.garvotec.android.worldclock.utils;

import java.util.HashMap;
import java.util.Map;

public class TimeBasedCache<T> {

    public static interface TimeBasedKey {

        long oneDayLength();

        long getTimeAsNumber();
    }

    public static interface CacheObjectCreator<T> {

        T createObject(TimeBasedKey key);
    }

    private Map<TimeBasedKey, T> map = new HashMap<TimeBasedKey, T>();

    /**
     * A key is found again only through its equals and hashCode. A null result is not kept, so the
     * creator runs again next time.
     */
    public T getObject(TimeBasedKey key, CacheObjectCreator<T> creator) {
        T t = map.get(key);
        if (t == null) {
            t = creator.createObject(key);
            map.put(key, t);
        }
        return t;
    }
}
