// Stand-in for androidx's FragmentTransaction, handing on to the platform's FragmentTransaction.
package androidx.fragment.app;

public class FragmentTransaction {

    public final android.app.FragmentTransaction transaction;

    public FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /**
     * Puts this transaction on the back stack, so that going back undoes it.
     */
    public void addToBackStack(String name) {
        transaction.addToBackStack(name);
    }

    /**
     * Shows the fragment in the container in place of the one shown there.
     */
    public void replace(int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment);
    }

    /**
     * Commits the transaction; it runs on the main thread's next turn.
     */
    public void commit() {
        transaction.commit();
    }
}
