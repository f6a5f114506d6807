/*
 * A plain JVM test of SortComparator in mode 0. Pairs whose code is listed come first, in the
 * array's order, whatever their integer. Unlisted pairs follow. Here input dark, default_light,
 * light_blue_gray, default sorts to light_blue_gray, default, default_light, dark.
 */
package app.settings;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import kotlin.Pair;

/** The Application orders its themes with mode 0: the light themes first, in their given order. */
public class SortComparatorTest {

    @Test
    public void listedCodesComeFirstInTheirOrder() {
        String[] light = {"theme_light_blue_gray", "theme_default", "theme_default_light"};
        List<Pair<String, Integer>> themes = new ArrayList<>(Arrays.asList(
                new Pair<>("theme_dark", 0), new Pair<>("theme_default_light", 1),
                new Pair<>("theme_light_blue_gray", 2), new Pair<>("theme_default", 3)));
        themes.sort(new SortComparator(light, 0));
        assertEquals("theme_light_blue_gray", themes.get(0).getFirst());
        assertEquals("theme_default", themes.get(1).getFirst());
        assertEquals("theme_default_light", themes.get(2).getFirst());
        // theme_dark is absent from the array, so it lands last.
        assertEquals("theme_dark", themes.get(3).getFirst());
    }
}
