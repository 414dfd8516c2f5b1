// Stand-in for the user-state helper of the app's shrunk androidx.core copy (a.h.e.a_2), handing
// on to the platform's UserManager.
package a.h.e;

import android.content.Context;
import android.os.UserManager;

public class a_2 {

    /** Whether the user is unlocked, so that credential-protected storage can be read. */
    public static boolean a(Context context) {
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }
}
