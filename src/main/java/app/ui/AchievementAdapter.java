/*
 * RecyclerView adapter that shows one row per Achievement, binding its title and description into
 * the item_achievement layout. It keeps the caller's list by reference, so whoever changes that
 * list must call notifyDataSetChanged afterwards; AchievementsFragment does this after every add
 * and clear.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sim_woodpecker.R;

import java.util.List;

public class AchievementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the same list object the caller passed in, not a copy.
     */
    public List<AchievementsFragment.Achievement> items;
    public Context context;

    public AchievementAdapter(List<AchievementsFragment.Achievement> listOfItems, Context context) {
        this.items = listOfItems;
        this.context = context;
    }


    public class AchievementViewHolder extends RecyclerView.ViewHolder {

        public Context context;
        public TextView achievementTitle, achievementDescription;
        public ImageView achievementImage;
        public int itemIndex;

        public AchievementViewHolder(View itemView) {
            super(itemView);

            achievementTitle = itemView.findViewById(R.id.txtAchiev);
            achievementDescription = itemView.findViewById(R.id.txtDescAchiev);
            achievementImage = itemView.findViewById(R.id.imgAchiev);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_achievement, parent, false);
        return new AchievementViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds only because onCreateViewHolder creates nothing but
        // AchievementViewHolder; adding a second view type would break it.
        AchievementViewHolder achievementHolder = (AchievementViewHolder) holder;
        achievementHolder.itemIndex = position;
        achievementHolder.achievementTitle.setText(items.get(position).title);
        achievementHolder.achievementDescription.setText(items.get(position).description);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and the fragment shows its no-achievements text in that
        // case.
        return items.size();
    }
}
