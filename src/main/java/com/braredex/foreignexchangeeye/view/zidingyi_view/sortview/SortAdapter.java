/*
 * Binds SortModel rows to row views built in code, and decides for each row whether its letter
 * header shows. It does this by comparing the row's position with the first position that carries
 * the same letter. Both lookups scan mData, so the list must be grouped by letter for each letter
 * to get exactly one header. updateList swaps the backing list and redraws, and clicks reach the
 * listener with the row's current adapter position.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view.sortview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of a letter-indexed list (countries, provinces, cities, districts). The first row of each
 * letter shows the letter as a header, so rows must be sorted by letter
 * ({@link PinyinComparator}). The country list opened for a phone number also shows each
 * country's dialling code.
 */
public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Kept as given, not copied. Null is allowed and reads as zero rows, and updateList replaces
     * it.
     */
    private List<SortModel> mData;
    private final Context mContext;
    /**
     * Fixed at construction. It is true only for the country list outside the profile, or for any
     * type other than 1 in the int constructor.
     */
    private final boolean showCode;
    private OnItemClickListener mOnItemClickListener;

    /** Region lists (type 1): names only. */
    public SortAdapter(Context context, List<SortModel> data, int type) {
        // Any other type, for example 2, passes false, so codes show on rows that have one.
        this(context, data, type == 1);
    }

    /** Country list: in the profile ({@code isMy}) names only, otherwise with dialling codes. */
    public SortAdapter(Context context, List<SortModel> data, boolean isMy) {
        this.mContext = context;
        this.mData = data;
        this.showCode = !isMy;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Sizes below are dp times density, so at density 3 the 15dp padding becomes 45px.
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView header = new TextView(mContext);
        header.setBackgroundColor(Color.parseColor("#F5F5F5"));
        header.setTextColor(Color.parseColor("#999999"));
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        header.setPadding((int) (15 * density), (int) (4 * density), 0, (int) (4 * density));
        row.addView(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout line = new LinearLayout(mContext);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setGravity(Gravity.CENTER_VERTICAL);
        line.setPadding((int) (15 * density), (int) (12 * density), (int) ((15 + 24) * density), (int) (12 * density));   // the right side clears the 24dp side index
        TextView name = new TextView(mContext);
        name.setTextColor(Color.parseColor("#333333"));
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        line.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView code = new TextView(mContext);
        code.setTextColor(Color.parseColor("#999999"));
        code.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        line.addView(code, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        row.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The holder keeps the three text views, so binding never searches the view tree.
        return new ViewHolder(row, header, name, code);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        SortModel model = mData.get(position);
        int section = getSectionForPosition(position);
        // Example: with letters A, A, B at positions 0, 1 and 2, B's first row is 2. Rows 0 and 2
        // show a header and row 1 hides it. Both branches set visibility because holders are
        // reused for other rows.
        if (position == getPositionForSection(section)) {
            holder.header.setVisibility(View.VISIBLE);
            holder.header.setText(model.getLetters());
        } else {
            holder.header.setVisibility(View.GONE);
        }
        holder.name.setText(model.getName());
        // The code view is hidden, not left showing a stale value, when codes are off or the
        // number is null or empty.
        if (showCode && !TextUtils.isEmpty(model.getNumber())) {
            holder.code.setVisibility(View.VISIBLE);
            holder.code.setText(model.getNumber());
        } else {
            holder.code.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition is used instead of the bound position, so a click after
                    // updateList reports where the row is now. It can be RecyclerView.NO_POSITION
                    // while the row is being removed.
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /** Shows another list (the filtered one). */
    public void updateList(List<SortModel> list) {
        // A full notifyDataSetChanged is needed because the new list can differ in length and
        // order.
        this.mData = list;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    /** The index letter's char code of the row. */
    public int getSectionForPosition(int position) {
        // Returns the raw first char, so 'B' gives 66, and getPositionForSection compares it
        // against uppercased letters. The letters string must be non-empty.
        return mData.get(position).getLetters().charAt(0);
    }

    /** The first row under the given index letter, or -1 when none. */
    public int getPositionForSection(int section) {
        // A linear scan from the top, so the first match wins. With no rows or no match it returns
        // -1.
        for (int i = 0; i < getItemCount(); i++) {
            char firstChar = mData.get(i).getLetters().toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView header;
        final TextView name;
        final TextView code;

        ViewHolder(View itemView, TextView header, TextView name, TextView code) {
            super(itemView);
            this.header = header;
            this.name = name;
            this.code = code;
        }
    }
}
