// Stand-in for androidx's RecyclerView under the app's shrunk member names: a vertical
// LinearLayout that holds one row per adapter item and builds its rows again when the adapter
// tells it that the items changed.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {

    public f adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Rows are always laid out one under another, as LinearLayoutManager lays them out.
     */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    public void setAdapter(f adapter) {
        this.adapter = adapter;
        adapter.a_5.list = this;
        rebuildRows();
    }

    /**
     * The adapter's item count.
     */
    public int l() {
        return adapter.a();
    }

    @SuppressWarnings("unchecked")
    public void rebuildRows() {
        removeAllViews();
        for (int position = 0; position < adapter.a(); position++) {
            c0 holder = adapter.b(this);
            adapter.a(holder, position);
            addView(holder.itemView);
        }
    }

    /**
     * The adapter: a() counts the items, b creates a row holder and a(holder, position) binds an
     * item into it.
     */
    public abstract static class f<VH extends c0> {

        public final b a_5 = new b();

        public abstract int a();

        public abstract VH b(ViewGroup parent);

        public abstract void a(VH holder, int position);
    }

    /**
     * Tells the list that shows the adapter that its items changed.
     */
    public static class b {

        public RecyclerView list;

        public void a() {
            if (list != null) {
                list.rebuildRows();
            }
        }
    }

    /**
     * A row holder over its item view.
     */
    public abstract static class c0 {

        public final View itemView;

        public c0(View itemView) {
            this.itemView = itemView;
        }
    }
}
