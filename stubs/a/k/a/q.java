// Stand-in for the fragment transaction of the app's shrunk androidx.fragment copy (a.k.a.q),
// handing on to the platform's FragmentTransaction.
package a.k.a;

import android.app.FragmentTransaction;

import androidx.fragment.app.Fragment;

public class q {

    public final FragmentTransaction transaction;

    public q(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /**
     * Puts this transaction on the back stack, so that going back undoes it.
     */
    public void a(String name) {
        transaction.addToBackStack(name);
    }

    /**
     * Shows the fragment in the container in place of the one shown there.
     */
    public void a(int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment);
    }

    /**
     * Commits the transaction; it runs on the main thread's next turn.
     */
    public void a() {
        transaction.commit();
    }
}
