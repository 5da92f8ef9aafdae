/*
 * Binds a list of ListElement rows to a RecyclerView, one text row each, and forwards clicks to an
 * optional listener. The list is held by reference, so callers replace it through setList and
 * notify the adapter themselves. getItemCount reads its size directly, so the list must never be
 * null.
 */
package com.brasato.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasato.app.R;

import java.util.List;

/**
 * One text row per element. A click reports the element's name first and its id second.
 */
public class ElementsAdapter extends RecyclerView.Adapter<ElementsAdapter.ElementViewHolder> {

    private List<? extends ListElement> list;
    private OnElementClickListener listener;

    public ElementsAdapter(List<? extends ListElement> list, OnElementClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ElementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_element, parent, false);
        return new ElementViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ElementViewHolder holder, int position) {
        // The element is captured as final at bind time, so a click reports the element most
        // recently bound to that holder.
        final ListElement element = list.get(position);
        holder.name.setText(element.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is allowed; clicks are then ignored.
                if (listener != null) {
                    listener.onElementClicked(element.getName(), element.getId());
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
    public void setList(List<? extends ListElement> list) {
        this.list = list;
    }

    public interface OnElementClickListener {
        void onElementClicked(String name, String id);
    }

    public static class ElementViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public ElementViewHolder(View view) {
            super(view);
            // Looks up the name view once per holder, so binding only sets text.
            name = view.findViewById(R.id.element_name);
        }
    }
}
