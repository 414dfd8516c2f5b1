// Stand-in for a binder interface of the app's shrunk Google Play services copy (b.d.b.a.c.a_2):
// the interface over a binder, with a_3.a turning a binder into it.
package b.d.b.a.c;

import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {

    String DESCRIPTOR = "b.d.b.a.c.a_2";

    class a_3 {

        /** The interface over the binder: the local object where it lives here, else a proxy; null for null. */
        public static a_2 a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof a_2) {
                return (a_2) local;
            }
            return () -> binder;
        }
    }
}
