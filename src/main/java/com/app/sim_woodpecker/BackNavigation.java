package com.app.sim_woodpecker;

/**
 * Back for the toolbar button and the back key. The menus put every screen they open on the back
 * stack with addToBackStack(null), so going back one undoes the latest of them.
 */
public class BackNavigation {

    public static void navigateBack() {
        MainActivity.fragmentManager.popBackStack();
    }
}
