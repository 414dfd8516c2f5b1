// Stand-in for androidx's LinearLayoutManager: RecyclerView's stand-in lays its rows out
// vertically by itself, so this only marks that choice.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
