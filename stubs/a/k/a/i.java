// Stand-in for the fragment manager of the app's shrunk androidx.fragment copy (a.k.a.i), handing
// on to the platform's FragmentManager. Its transactions do not reorder, as androidx's don't by
// default: the old screen's view leaves before the new screen's view comes up.
package a.k.a;

import android.app.FragmentManager;

public class i {

    public final FragmentManager fragmentManager;

    public i(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Begins a transaction that is not reordered.
     */
    public q a() {
        return new q(fragmentManager.beginTransaction().setReorderingAllowed(false));
    }

    /**
     * Undoes the latest transaction put on the back stack, which brings the screen before back.
     */
    public void popBackStack() {
        fragmentManager.popBackStack();
    }
}
