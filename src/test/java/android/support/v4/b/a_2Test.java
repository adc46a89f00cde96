/*
 * Checks a_2 through the java.util.Map interface. It covers put, a putAll that overwrites one key
 * and adds another, equality with a HashMap on the map and on its three views, and a removal made
 * through the key set view.
 */
package android.support.v4.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;

public class a_2Test {
    @Test
    public void worksAsAMap() {
        a_2 map = new a_2();
        map.put("a", 1);
        map.put("b", 2);
        Map more = new HashMap();
        more.put("b", 20);
        more.put("c", 3);
        map.putAll(more);

        assertEquals(3, map.size());
        assertEquals(20, map.get("b"));
        Map expected = new HashMap();
        expected.put("a", 1);
        expected.put("b", 20);
        expected.put("c", 3);
        assertEquals(expected, map);
        assertEquals(expected.entrySet(), map.entrySet());
        assertEquals(expected.keySet(), map.keySet());
        assertEquals(3, map.values().size());
        // values() is compared as sets because its order need not match the HashMap's; the size
        // check above it covers the count.
        assertEquals(new HashSet(expected.values()), new HashSet(map.values()));

        // removing through a view leaves the map and its count right
        map.keySet().remove("a");
        assertFalse(map.containsKey("a"));
        assertEquals(2, map.size());
    }
}
