// Stand-in for androidx's RecyclerView: a vertical LinearLayout that holds one row per adapter item
// and builds its rows again when the adapter tells it that the items changed.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {

    public Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Rows are always laid out one under another, as LinearLayoutManager lays them out.
     */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.list = this;
        rebuildRows();
    }

    /**
     * The adapter's item count.
     */
    public int l() {
        return adapter.getItemCount();
    }

    @SuppressWarnings("unchecked")
    public void rebuildRows() {
        removeAllViews();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        public RecyclerView list;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        /**
         * Tells the list that shows this adapter that its items changed.
         */
        public final void notifyDataSetChanged() {
            if (list != null) {
                list.rebuildRows();
            }
        }
    }

    /**
     * A row holder over its item view.
     */
    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
