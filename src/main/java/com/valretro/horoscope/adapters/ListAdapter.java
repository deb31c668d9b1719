/*
 * Binds a list of ListItem rows to a RecyclerView, with one row layout inflated for every
 * position. getItemCount reports one position past the items when the extra row is wanted, and
 * onBindViewHolder spots that position by its equality with items.size() and fills it with fixed
 * moon-calendar content instead of reading the list. Every bind sets the click listener again, so
 * a recycled view does not keep a handler from the row it showed before.
 */
package com.valretro.horoscope.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valretro.horoscope.AppPreferences;
import com.valretro.horoscope.Constants;
import com.valretro.horoscope.ListItem;
import com.valretro.horoscope.R;
import com.valretro.horoscope.utils.ThirdPartyAppLauncher;

import java.util.ArrayList;

/**
 * Rows of icon, title and body text. An expandable row shows its body only after a tap; a row that
 * is not expandable shows it always. With moonCalendarRow true the list ends with a row that opens
 * the moon calendar app.
 */
public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

    /**
     * Held by reference and not copied, so the caller's list is the one read on each bind.
     */
    private final ArrayList<ListItem> items;
    private final boolean moonCalendarRow;

    public ListAdapter(ArrayList<ListItem> items) {
        this(items, false);
    }

    public ListAdapter(ArrayList<ListItem> items, boolean moonCalendarRow) {
        this.items = items;
        this.moonCalendarRow = moonCalendarRow;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // This position exists only when moonCalendarRow is true; with three items the extra row
        // is position 3.
        if (position == items.size()) {
            holder.icon.setImageResource(R.drawable.moon);
            holder.title.setText(R.string.moon_calendar);
            holder.body.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    ThirdPartyAppLauncher.launchThirdPartyApp(context, Constants.MOON_CALENDAR_PACKAGE);
                    // Tab1Fragment builds the list without this row once APP_CLICK holds this value.
                    new AppPreferences().save(context, Constants.APP_CLICK, Constants.APP_CLICK_NUM);
                }
            });
            // Returning here keeps items.get(position) from running, since this index is one past
            // the list.
            return;
        }
        ListItem item = items.get(position);
        holder.icon.setImageResource(item.getDrawable());
        holder.title.setText(item.getText());
        holder.body.setText(item.getSubText());
        // Expandable rows start collapsed on every bind, so a row scrolled away and back loses its
        // open state.
        holder.body.setVisibility(item.isExpandable() ? View.GONE : View.VISIBLE);
        // A null listener for a fixed row clears the toggle a recycled view may still hold from an
        // expandable row.
        holder.itemView.setOnClickListener(!item.isExpandable() ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the current visibility rather than a stored flag, so the open
                // state lives only in the view.
                holder.body.setVisibility(holder.body.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Adds one position for the moon row; an empty list with the flag still gives a count of
        // 1.
        return moonCalendarRow ? items.size() + 1 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView icon;
        final TextView title;
        final TextView body;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            body = itemView.findViewById(R.id.body);
        }
    }
}
