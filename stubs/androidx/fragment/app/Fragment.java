// Stand-in for androidx's Fragment: a platform Fragment, with the helpers the app calls under
// its shrunk member names handing on to the platform's own.
package androidx.fragment.app;

import android.content.res.Resources;

public class Fragment extends android.app.Fragment {

    public final String a(int resId) {
        return getString(resId);
    }

    public final Resources r() {
        return getResources();
    }
}
