// Stand-in for the component container of the app's shrunk Firebase copy (b.d.c.g.e), which its
// callers hand in.
package b.d.c.g;

import java.util.Set;

public interface e {

    /** Every registered instance of the type. */
    <T> Set<T> c(Class<T> type);
}
