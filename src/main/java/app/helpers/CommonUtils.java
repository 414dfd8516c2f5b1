/*
 * Static helpers with no shared state, so the methods can be called in any order and each one
 * stands alone. Most build a String or StringBuilder from their arguments, and the capacity
 * argument only sizes the builder's initial buffer. The others do small integer arithmetic, read a
 * binder from a Parcel and then recycle it, or pass an exception on before returning a fresh one.
 */
package app.helpers;

import a.b.k.v;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import b.d.b.a.e.a.v32;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * Utility class for common helper methods.
 * All methods are static.
 */
public class CommonUtils {

    /**
     * Multiplies before dividing, and int division truncates toward zero: (7, 3, 2, 1) gives 21 /
     * 2 = 10, plus 1 = 11. A product past the int range wraps around before the division, and a
     * divisor of zero throws ArithmeticException.
     */
    public static int scaleOffset(int base, int multiplier, int divisor, int offset) {
        return base * multiplier / divisor + offset;
    }

    public static int lengthOffset(String str, int stringOffset) {
        // String.valueOf turns a null str into "null", so (null, 2) returns 6 rather than
        // throwing.
        return String.valueOf(str).length() + stringOffset;
    }

    public static RemoteException remoteException(String tag, Throwable e) {
        v.c(tag, e);
        // The new exception holds no message and no cause, so e reaches only the call above.
        return new RemoteException();
    }

    public static b.d.b.a.c.a_2 toBinderInterface(Parcel parcel) {
        // The binder must be read before recycle(), because a recycled Parcel goes back to the
        // pool. The caller must not use the parcel after this method returns.
        b.d.b.a.c.a_2 binderInterface =
                b.d.b.a.c.a_2.a_3.a(parcel.readStrongBinder());
        parcel.recycle();
        return binderInterface;
    }

    public static String joinWithNumber(int capacity, String str1, int num1) {
        // If the text is longer than capacity, the builder grows, so a low hint costs only a copy.
        // For example, (10, "id", 42) gives "id42".
        return new StringBuilder(capacity).append(str1).append(num1).toString();
    }

    public static String joinWithNumbers(
            int capacity,
            String str1,
            int num1,
            String str2,
            int num2) {
        // Parts are appended in argument order, so ("a", 1, "b", 2) gives "a1b2".
        return new StringBuilder(capacity)
                .append(str1)
                .append(num1)
                .append(str2)
                .append(num2)
                .toString();
    }

    public static String joinStrings(int capacity, String a, String b) {
        return new StringBuilder(capacity).append(a).append(b).toString();
    }

    public static String joinThree(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }

    public static String appendItemCount(RecyclerView recyclerView, StringBuilder builder) {
        // The caller's builder is changed in place, so the returned string includes whatever the
        // builder already held.
        builder.append(recyclerView.l());
        return builder.toString();
    }

    public static String formatFragment(String prefix, Fragment fragment, String suffix) {
        // A null fragment prints as "null"; otherwise the fragment's toString() is used.
        return prefix + fragment + suffix;
    }

    public static String concat(String str1, String str2) {
        return str1 + str2;
    }

    public static String appendPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        String position = parser.getPositionDescription();
        // As in appendItemCount, the caller's builder keeps the appended position and suffix after
        // this returns.
        builder.append(position);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Creates a StringBuilder pre-initialized with the given prefix and 3 more strings.
     */
    public static StringBuilder startBuilder(int capacity, String prefix, String str1, String str2, String str3) {
        // The builder is returned unfinished so the caller can keep appending before calling
        // toString().
        return new StringBuilder(capacity)
                .append(prefix)
                .append(str1)
                .append(str2)
                .append(str3);
    }

    /**
     * Creates a StringBuilder pre-initialized with the given initial content.
     */
    public static StringBuilder newBuilderFrom(String initial) {
        return new StringBuilder().append(initial);
    }

    /**
     * Hands both argument pairs to the shared check helper, then puts
     * mapValue into the map under mapKey.
     */
    public static void putPair(
            String key1, String value1,
            v32 key2, String value2,
            LinkedHashMap map, String mapKey, v32 mapValue) {
        v.a(key1, value1);
        v.a(key2, value2);
        // The map is a raw type, so nothing checks the key or value types. A repeated mapKey
        // replaces the old value but keeps the key's first insertion position in the
        // LinkedHashMap.
        map.put(mapKey, mapValue);
    }
}
