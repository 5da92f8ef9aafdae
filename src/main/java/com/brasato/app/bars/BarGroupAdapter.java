/*
 * Renders each BarBase item as a card whose rows are built at bind time from the item's BarElement
 * list, with an arrow that the item itself decides to show or hide. Row views are inflated into
 * the holder's LinearLayout on every bind rather than recycled, and clicks pass the item's id to
 * an optional listener.
 */
package com.brasato.app.bars;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasato.app.R;
import com.brasato.app.models.BarBase;

import java.util.List;

/**
 * One group per bar or part, with a row for each of its elements. A click hands the item's id to
 * the listener, when there is one.
 */
public class BarGroupAdapter extends RecyclerView.Adapter<BarGroupAdapter.GroupViewHolder> {

    private List<? extends BarBase> list;
    private OnBarClickListener listener;

    public BarGroupAdapter(List<? extends BarBase> list, OnBarClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bar_group, parent, false);
        return new GroupViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        final BarBase item = list.get(position);
        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        // Holders are reused across positions, so the previous item's rows must be cleared first;
        // without this the new item's rows would be appended below the old ones.
        holder.elements.removeAllViews();
        // getElements must not return null, since the loop iterates it directly; an empty list
        // leaves the card with no rows.
        for (BarElement element : item.getElements()) {
            // Inflated with the container as parent but not attached, so layout params come from
            // the LinearLayout and addView attaches the row exactly once.
            View row = inflater.inflate(R.layout.item_bar_element, holder.elements, false);
            ((TextView) row.findViewById(R.id.element_label)).setText(element.getLabel());
            ((TextView) row.findViewById(R.id.element_value)).setText(element.getValue());
            holder.elements.addView(row);
        }
        // GONE rather than INVISIBLE, so a hidden arrow takes no space.
        holder.arrow.setVisibility(item.isArrowVisible() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBarClicked(item.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only swaps the reference. The caller must notify the adapter of the change.
     */
    public void setList(List<? extends BarBase> list) {
        this.list = list;
    }

    public interface OnBarClickListener {
        void onBarClicked(String id);
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout elements;
        public View arrow;

        public GroupViewHolder(View view) {
            super(view);
            elements = view.findViewById(R.id.bar_elements);
            arrow = view.findViewById(R.id.bar_arrow);
        }
    }
}
