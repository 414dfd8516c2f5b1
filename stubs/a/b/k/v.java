// Stand-in for the shared helper of the app's shrunk androidx copy (a.b.k.v): logging and the
// null check of map entries.
package a.b.k;

import android.util.Log;

public class v {

    /** Logs the throwable under the tag. */
    public static void c(String tag, Throwable throwable) {
        Log.w(tag, throwable);
    }

    /** Throws NullPointerException, saying which, when the key or the value of an entry is null. */
    public static void a(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}
