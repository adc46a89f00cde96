// A stand-in for the support library's android.support.v4.b.l (its map class, which a_2 extends), which can't be
// had here: it keeps the entries in a java.util.LinkedHashMap (in the order first put) and h, their number.
package android.support.v4.b;

import java.util.AbstractMap;
import java.util.LinkedHashMap;

public abstract class l extends AbstractMap
{
    final LinkedHashMap m = new LinkedHashMap();
    int h;

    // makes room for n entries; the LinkedHashMap grows by itself, so nothing needs reserving
    public void a(int n)
    {
    }

    @Override
    public int size()
    {
        return h;
    }

    @Override
    public boolean containsKey(Object key)
    {
        return m.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value)
    {
        return m.containsValue(value);
    }

    @Override
    public Object get(Object key)
    {
        return m.get(key);
    }

    @Override
    public Object put(Object key, Object value)
    {
        Object old = m.put(key, value);
        h = m.size();
        return old;
    }

    @Override
    public Object remove(Object key)
    {
        Object old = m.remove(key);
        h = m.size();
        return old;
    }

    @Override
    public void clear()
    {
        m.clear();
        h = 0;
    }
}
