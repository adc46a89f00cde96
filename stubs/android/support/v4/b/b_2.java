// A stand-in for the support library's android.support.v4.b.b_2 (a_2's collection views), which can't be had here:
// live views over the entries that a_2 keeps; what is removed through them also leaves a_2's count h right.
package android.support.v4.b;

import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

class b_2 extends f_2
{
    final a_2 map;

    b_2(a_2 map)
    {
        this.map = map;
    }

    @Override
    Set d()
    {
        return new AbstractSet()
        {
            public int size() { return map.h; }
            public Iterator iterator() { return counted(map.m.entrySet().iterator()); }
        };
    }

    @Override
    Set e()
    {
        return new AbstractSet()
        {
            public int size() { return map.h; }
            public Iterator iterator() { return counted(map.m.keySet().iterator()); }
        };
    }

    @Override
    Collection f()
    {
        return new AbstractCollection()
        {
            public int size() { return map.h; }
            public Iterator iterator() { return counted(map.m.values().iterator()); }
        };
    }

    // walks the LinkedHashMap's own view and counts anew after each removal
    private Iterator counted(final Iterator it)
    {
        return new Iterator()
        {
            public boolean hasNext() { return it.hasNext(); }
            public Object next() { return it.next(); }
            public void remove() { it.remove(); map.h = map.m.size(); }
        };
    }
}
