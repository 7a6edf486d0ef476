/*
 * Shows the theme choices in a RecyclerView and tracks the selected row. setThemes loads the list
 * and reports its first selection to the listener. Tapping another row moves the highlight and
 * reports that row. Row 0 is always drawn as the blank theme, which the presenter places first.
 * The listener must be set before setThemes or any tap.
 */
package com.pelvania.beat.presentation.module.feed.edit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelvania.beat.R;
import com.pelvania.beat.presentation.model.FeedThemeModel;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

final class FeedThemeAdapter extends RecyclerView.Adapter<FeedThemeAdapter.ThemeViewHolder> {

    private final LayoutInflater inflater;

    private Context context;
    private List<FeedThemeModel> themes;
    /**
     * Starts at 0; changes only in setThemes and on a tap.
     */
    private int selectedPosition = 0;

    private OnThemeClickListener themeSelectionListener;

    @Inject
    FeedThemeAdapter(Context context) {
        this.context = context;
        // Starts empty, so getItemCount returns 0 until setThemes is called.
        this.themes = Collections.emptyList();
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = this.inflater.inflate(R.layout.feed_theme_item, parent, false);
        return new ThemeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        final int pos = position;
        final FeedThemeModel model = themes.get(pos);
        // show title and icon; the first entry is the blank theme
        if (pos == 0) {
            // Row 0 ignores the model's title and icon and uses the blank theme string and default
            // icon.
            holder.vPlayTitle.setText(context.getString(R.string.blank_theme));
            holder.vPlatIcon.setImageResource(R.drawable.default_theme_icon);
        } else {
            holder.vPlayTitle.setText(model.getTitle());
            Glide.with(context).load(model.getIconUrl()).placeholder(R.drawable.theme_placeholder).into(holder.vPlatIcon);
        }
        // highlight the selected theme
        if (pos == selectedPosition) {
            // Only the selected row shows the indicator and icon cover; INVISIBLE keeps the other
            // rows' layout space.
            holder.vIndicator.setVisibility(View.VISIBLE);
            holder.vPlayIconCover.setVisibility(View.VISIBLE);
        } else {
            holder.vIndicator.setVisibility(View.INVISIBLE);
            holder.vPlayIconCover.setVisibility(View.INVISIBLE);
        }
        // bind listener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the selected row does nothing. Example: with row 0 selected, tapping row
                // 2 stores 2 and rebinds rows 0 and 2 so their highlight updates. It then reports
                // row 2's model and 2.
                if (selectedPosition != pos) {
                    int lastSelectedPosition = selectedPosition;
                    selectedPosition = pos;
                    notifyItemChanged(lastSelectedPosition);
                    notifyItemChanged(pos);
                    themeSelectionListener.onThemeClick(model, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    void setThemeSelectionListener(OnThemeClickListener themeSelectionListener) {
        this.themeSelectionListener = themeSelectionListener;
    }

    void setThemes(List<FeedThemeModel> themes, int selectedPosition) {
        this.themes = themes;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
        // Reports the first selection as if it were tapped, so the presenter applies that theme.
        // selectedPosition must be a valid index into themes.
        themeSelectionListener.onThemeClick(this.themes.get(selectedPosition), selectedPosition);
    }

    class ThemeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.theme_icon)
        ImageView vPlatIcon;
        @BindView(R.id.theme_icon_cover)
        ImageView vPlayIconCover;
        @BindView(R.id.theme_title)
        TextView vPlayTitle;
        @BindView(R.id.theme_indicator)
        View vIndicator;

        ThemeViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }
}
