// A stand-in for the support library's android.support.v4.b.f_2 (the collection views of its maps), which can't be
// had here: what a_2 asks of it.
package android.support.v4.b;

import java.util.Collection;
import java.util.Set;

abstract class f_2
{
    // the entry set
    abstract Set d();

    // the key set
    abstract Set e();

    // the values
    abstract Collection f();
}
