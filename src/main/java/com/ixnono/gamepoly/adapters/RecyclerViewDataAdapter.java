/*
 * Shows a list of titled game sections. Each row holds a title and a strip of game images, and the
 * strip is rebuilt from the section's game list on every bind. The adapter stores the caller's
 * list itself rather than a copy, so clear and addAll change that same list and then refresh the
 * whole view.
 */
package com.ixnono.gamepoly.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnono.gamepoly.R;
import com.ixnono.gamepoly.models.SectionDataModel;
import com.ixnono.gamepoly.models.SingleBannerModel;
import com.ixnono.gamepoly.utils.MyUtils;

import java.util.ArrayList;

public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.SectionHolder> {

    private Context mContext;
    private ArrayList<SectionDataModel> dataList;

    public RecyclerViewDataAdapter(Context context, ArrayList<SectionDataModel> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    /**
     * The RecyclerView keeps showing stale rows unless notifyDataSetChanged follows the change to
     * the list.
     */
    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<SectionDataModel> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SectionHolder(LayoutInflater.from(mContext).inflate(R.layout.item_section, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SectionHolder holder, int position) {
        SectionDataModel section = dataList.get(position);
        holder.title.setText(section.getTitle());
        // Holders are recycled, so the strip is emptied before refilling. Without this, a reused
        // row would keep the previous section's images in front of the new ones.
        holder.games.removeAllViews();
        for (SingleBannerModel game : section.getGames()) {
            // Inflated against the strip to get its layout params but not attached, then added
            // explicitly below.
            ImageView image = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_game, holder.games, false);
            MyUtils.showGame(image, game);
            holder.games.addView(image);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class SectionHolder extends RecyclerView.ViewHolder {

        TextView title;
        LinearLayout games;

        SectionHolder(View view) {
            super(view);
            title = view.findViewById(R.id.section_title);
            games = view.findViewById(R.id.section_games);
        }
    }
}
