// Stand-in for the interstitial ad of the app's shrunk Google ads copy (b.d.b.a.a.j): no ad
// network is here, so nothing loads and nothing is ever shown.
package b.d.b.a.a;

import android.content.Context;
import android.os.Bundle;

public class j {

    public final a_2 a_5 = new a_2();

    public j(Context context) {
    }

    /** Sets the ad unit. */
    public void a(String adUnitId) {
    }

    /** Whether an ad is loaded: never, here. */
    public boolean a() {
        return false;
    }

    /** Loads (a) and shows (c) the ad. */
    public static class a_2 {

        public void a(Bundle requestParameters) {
        }

        public void c() {
        }
    }
}
