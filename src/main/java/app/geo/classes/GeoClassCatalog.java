/*
 * Builds, once at class load, a lookup table from short code strings to Android string resource
 * ids. Callers read the shared static map with a code and get back an Integer resource id, or null
 * for a code not listed. Several codes share one resource, so the mapping is many-to-one. For
 * example, ADM1, ADM2, PPLA2 and PPLA3 all resolve to the same administrative-unit string.
 */
package app.geo.classes;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import net.garvotec.android.worldclock.R;

public abstract class GeoClassCatalog {
    /**
     * LinkedHashMap keeps the pairs' array order when iterated, so listings built from it follow
     * the order written below.
     */
    public static final LinkedHashMap featureClassMap;

    static {
        // There are 21 pairs and every key is distinct, so none overwrites another when the map is
        // filled.
        Pair[] pairs = new Pair[]{
                new Pair("PCLI", R.string.geoname_class_country),
                new Pair("PCL", R.string.geoname_class_political_entity),
                new Pair("PCLIX", R.string.geoname_class_political_entity),
                new Pair("PPLC", R.string.geoname_class_capital),
                new Pair("PCLD", R.string.geoname_class_dependent_political_entity),
                new Pair("PPLA", R.string.geoname_class_administrative_unit),
                new Pair("ADM1", R.string.geoname_class_administrative_unit),
                new Pair("ADM1H", R.string.geoname_class_administrative_unit),
                new Pair("ADM2", R.string.geoname_class_administrative_unit),
                new Pair("PPLA2", R.string.geoname_class_administrative_unit),
                new Pair("PPLA3", R.string.geoname_class_administrative_unit),
                new Pair("PPL", R.string.geoname_class_populated_place),
                new Pair("AIRP", R.string.geoname_class_airport),
                new Pair("MILB", R.string.geoname_class_military_base),
                new Pair("ISL", R.string.geoname_class_island),
                new Pair("ISLS", R.string.geoname_class_island),
                new Pair("ATOL", R.string.geoname_class_atol),
                new Pair("TERR", R.string.geoname_class_territory),
                new Pair("_NATO", R.string.geoname_class_nato_timezone),
                new Pair("_UTC", R.string.geoname_class_utc),
                new Pair("_GMT", R.string.geoname_class_gmt),
        };
        // mapCapacity(21) sizes the table so that all 21 entries fit under the default 0.75 load
        // factor without a resize.
        LinkedHashMap map = new LinkedHashMap<>(MapsKt.mapCapacity(21));
        // putAll inserts the pairs in array order; a repeated key would keep its last value.
        MapsKt.putAll(map, pairs);
        featureClassMap = map;
    }
}
