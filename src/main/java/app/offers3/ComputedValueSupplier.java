/*
 * Produces a value lazily as a Kotlin Function0, with kind choosing the computation over source.
 * Kind 0 rebuilds an id set stored in SharedPreferences as a count plus one string per index. Any
 * other kind returns ExitReasonsActivity.createContentLayout for the source. A source that does
 * not match its kind makes invoke throw ClassCastException.
 */
package app.offers3;

import android.content.SharedPreferences;

import java.util.LinkedHashSet;

import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

import net.garvotec.android.commons.appbase.activity.terminationreason.ExitReasonsActivity;

public final class ComputedValueSupplier implements kotlin.jvm.functions.Function0<Object> {

    public final int kind;
    public final Object source;


    /**
     * kind selects the branch in invoke. source must be a SharedPreferencesStorage for kind 0 and an
     * ExitReasonsActivity otherwise.
     */
    public ComputedValueSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Reads the stored id array back from preferences into an ordered set.
                SharedPreferences prefs = ((app.storage.SharedPreferencesStorage) this.source).getPreferences();
                // A missing count reads as 0, which gives an empty array and an empty set.
                int arraySize = prefs.getInt("ids_array_size", 0);
                String[] idsAll = new String[arraySize];
                for (int i = 0; i < arraySize; i++) {
                    idsAll[i] = "";
                }
                for (int i = 0; i < arraySize; i++) {
                    // Keys are built per index: a count of 3 reads ids_array_0, ids_array_1 and
                    // ids_array_2, and a missing key yields an empty string.
                    String id = prefs.getString("ids_array_" + i, "");
                    if (id == null) {
                        throw new IllegalArgumentException("should never happen, there is default value for getString() provided");
                    }
                    idsAll[i] = id;
                }
                // LinkedHashSet keeps first-seen order and drops duplicates, so stored ids a, b, a
                // yield the set [a, b].
                LinkedHashSet skus = new LinkedHashSet(MapsKt.mapCapacity(arraySize));
                ArraysKt.toCollection(idsAll, skus);
                return skus;
            default:
                return ExitReasonsActivity.createContentLayout((ExitReasonsActivity) this.source);
        }
    }
}
