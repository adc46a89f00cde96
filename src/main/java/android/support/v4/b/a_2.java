/*
 * Exposes the map held by base class l through the Map interface. The entry, key and value views
 * all come from one f_2 helper, built lazily as a b_2 over this map and then reused.
 */
package android.support.v4.b;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class a_2 extends l implements Map
{
    f_2 a;

    // collection views helper, created on first use
    private f_2 b()
    {
        if (a == null)
        {
            a = new b_2(this);
        }
        return a;
    }

    @Override
    public Set entrySet()
    {
        return b().d();
    }

    @Override
    public Set keySet()
    {
        return b().e();
    }

    @Override
    public void putAll(Map map)
    {
        // Calls a with h plus the incoming size before any put. Entries then go through put one at
        // a time, so keys already present take the incoming value.
        a(h + map.size());
        for (Entry entry : (Set<Entry>) map.entrySet())
        {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public Collection values()
    {
        return b().f();
    }
}
