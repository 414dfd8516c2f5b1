// Stand-in for the activity base class of the app's shrunk androidx.appcompat copy (a.b.k.l):
// a platform Activity with the two members the app calls.
package a.b.k;

import android.app.Activity;
import android.widget.Toolbar;

public class l extends Activity {

    /**
     * Makes the toolbar the action bar, which then shows the activity's label as its title.
     */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * The fragment manager of this activity.
     */
    public a.k.a.i g() {
        return new a.k.a.i(getFragmentManager());
    }
}
