// Stand-in for androidx.core's UserManagerCompat, handing on to the platform's UserManager.
package androidx.core.os;

import android.content.Context;
import android.os.UserManager;

public class UserManagerCompat {

    /** Whether the user is unlocked, so that credential-protected storage can be read. */
    public static boolean isUserUnlocked(Context context) {
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }
}
