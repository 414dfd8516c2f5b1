// Stand-in for the ad request of the app's shrunk Google ads copy (b.d.b.a.a.e): no ad network is
// here, so it carries no parameters.
package b.d.b.a.a;

import android.os.Bundle;

public class e {

    /** The request's parameters, which the interstitial's loader takes. */
    public final Bundle a = new Bundle();

    /** The request builder. */
    public static class a_2 {

        public e a() {
            return new e();
        }
    }
}
