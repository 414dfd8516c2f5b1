// Stand-in for androidx's FragmentManager, handing on to the platform's FragmentManager. Its
// transactions do not reorder, as androidx's don't by default: the old screen's view leaves before
// the new screen's view comes up.
package androidx.fragment.app;

public class FragmentManager {

    public final android.app.FragmentManager fragmentManager;

    public FragmentManager(android.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Begins a transaction that is not reordered.
     */
    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(fragmentManager.beginTransaction().setReorderingAllowed(false));
    }

    /**
     * Undoes the latest transaction put on the back stack, which brings the screen before back.
     */
    public void popBackStack() {
        fragmentManager.popBackStack();
    }
}
