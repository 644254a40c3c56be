/*
 * Turns one contents string into bullet rows. setData parses the string into trimmed, non-blank
 * items and then calls notifyDataSetChanged so the RecyclerView rebuilds its rows. Each row is a
 * plain TextView built in code.
 */
package com.braredex.foreignexchangeeye.adapter.trader;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lines of what a broker report contains, one row each with a bullet. The contents come as one
 * string: a JSON list of strings, or the items separated by line breaks or semicolons.
 */
public class TraDingdanDetailAdapter extends RecyclerView.Adapter<TraDingdanDetailAdapter.ViewHolder> {

    private final Context mContext;
    private final List<String> mData = new ArrayList<>();

    public TraDingdanDetailAdapter(Context context) {
        mContext = context;
    }

    public void setData(String arr) {
        mData.clear();
        if (!TextUtils.isEmpty(arr)) {
            String trimmed = arr.trim();
            String[] items = null;
            // A leading bracket tries JSON first. A malformed array throws JsonParseException and
            // falls back to splitting, so "[a;b" yields "[a" and "b".
            if (trimmed.startsWith("[")) {
                try {
                    items = new Gson().fromJson(trimmed, String[].class);
                } catch (JsonParseException e) {
                    items = null;
                }
            }
            if (items == null) {
                // A run of CR, LF, ASCII or fullwidth semicolons counts as one separator, so
                // "a;\n；b" gives "a" and "b". A leading separator leaves an empty first piece,
                // which the check below drops.
                items = trimmed.split("[\\r\\n;；]+");
            }
            for (String item : Arrays.asList(items)) {
                // A JSON array may hold null or blank entries; these are skipped along with empty
                // split pieces.
                if (item != null && item.trim().length() > 0) {
                    mData.add(item.trim());
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(mContext);
        text.setTextColor(Color.parseColor("#666666"));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Converts 3 dp to pixels, so a density of 2.0 gives 6 px above and below.
        int padding = (int) (3 * mContext.getResources().getDisplayMetrics().density);
        text.setPadding(0, padding, 0, padding);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(text);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.text.setText("\u2022 " + mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
