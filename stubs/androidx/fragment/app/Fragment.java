// Stand-in for androidx's Fragment under the app's shrunk member names: a platform Fragment whose
// lifecycle calls the renamed hooks, with the renamed helpers handing on to the platform's own.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    public boolean F;

    /** Called when the fragment is attached to its activity. */
    public void a(Context context) {
    }

    /** Called when the fragment is created. */
    public void b(Bundle savedInstanceState) {
    }

    /** Builds the fragment's view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Called once the activity and the fragment's view are there. */
    public void a(Bundle savedInstanceState) {
    }

    /** Called when the fragment is destroyed. */
    public void x() {
    }

    /** Called when the fragment is detached from its activity. */
    public void z() {
    }

    public final Activity g() {
        return getActivity();
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public final Resources r() {
        return getResources();
    }

    public final Context k() {
        return getContext();
    }

    public final void a(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        a(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        x();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        z();
    }
}
