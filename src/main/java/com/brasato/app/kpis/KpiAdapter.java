/*
 * Binds the main grid of KPI tiles. Each Kpi becomes a tile showing its name, rounded value and
 * unit on a background coloured by its tolerance state, while a Kpi whose id is "+" becomes a
 * white tile holding only a large plus sign. Taps go to the OnElementClickListener with the Kpi's
 * own position field rather than the adapter index, so the receiver can find the KPI in the
 * presenter's full screen list. The list is swapped through setList, and the caller must notify
 * the adapter after each swap.
 */
package com.brasato.app.kpis;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.brasato.app.R;
import com.brasato.app.models.Kpi;

import java.util.List;

public class KpiAdapter extends RecyclerView.Adapter<KpiAdapter.KpiViewHolder> {

    /**
     * View type constants for onCreateViewHolder; getItemViewType returns ITEM_TYPE_MAIN for every
     * position, so the item_kpi layout is what gets inflated.
     */
    public static final int ITEM_TYPE_SMALL = 0;
    public static final int ITEM_TYPE_MAIN = 1;
    private List<Kpi> list;
    private OnElementClickListener listener;

    public KpiAdapter(List<Kpi> list, OnElementClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public KpiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        if (viewType == ITEM_TYPE_SMALL) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kpi_small, parent, false);
        } else if (viewType == ITEM_TYPE_MAIN) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kpi, parent, false);
        }
        return new KpiViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(KpiViewHolder holder, int position) {
        // A new click listener is set on every bind, so a recycled holder always reports the KPI
        // it currently shows and not the one it showed before.
        final Kpi kpi = list.get(position);
        holder.board.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    Logger.d("element is clicked with name " + kpi.getName());
                    // The reported value is the position the presenter assigned across grid and
                    // minor list together; with the list KpiFragment passes, grid tiles report 0
                    // to 3.
                    listener.onElementClicked(kpi.getPosition());
                } else {
                    Logger.d("listener is null");
                }
            }
        });

        // For the "+" slot, name and unit are made INVISIBLE, not GONE, so they keep their layout
        // space and only the plus sign in the value view is seen.
        if ("+".equals(kpi.getId())) {
            holder.value.setText("+");
            holder.value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 70);
            holder.value.setTextColor(getColor(holder.value.getContext(), R.color.dullBlueTwo));
            holder.unit.setVisibility(View.INVISIBLE);
            holder.name.setVisibility(View.INVISIBLE);
            holder.board.setBackgroundColor(getColor(holder.board.getContext(), R.color.white));
        } else {
            // A reused "+" tile gets the value style, name and unit of item_kpi back.
            holder.value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            holder.value.setTextColor(getColor(holder.value.getContext(), R.color.text));
            holder.unit.setVisibility(View.VISIBLE);
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(kpi.getHumanName());
            holder.value.setText(kpi.getRoundedValue());
            holder.unit.setText(kpi.getUnit());

            // Colour is applied only when a tolerance exists and the value is present and not
            // "N/A" in any letter case. Otherwise the background is white.
            holder.board.setBackgroundColor(getColor(holder.board.getContext(), R.color.white));
            if (kpi.getTolerance() != null && kpi.getValue() != null && !"N/A".equalsIgnoreCase(kpi.getValue())) {
                // Worked example: isDanger false and isWarning true gives warning; isDanger false,
                // isWarning false and isSafe true gives safe; all three false leaves danger;
                // isDanger true gives danger whatever the other flags say.
                int colorId = R.color.danger;
                if (!kpi.isDanger()) {
                    if (kpi.isWarning()) {
                        colorId = R.color.warning;
                    } else if (kpi.isSafe()) {
                        colorId = R.color.safe;
                    }
                }
                holder.board.setBackgroundColor(ContextCompat.getColor(holder.board.getContext(), colorId));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A single type for every position, whatever the KPI, so each tile inflates item_kpi.
        return ITEM_TYPE_MAIN;
    }

    /**
     * Resolves a colour resource against the view's context, so theme-dependent colours come from
     * the context that displays them.
     */
    private int getColor(Context context, int color) {
        return ContextCompat.getColor(context, color);
    }

    @Override
    public int getItemCount() {
        // Count of the current list; an empty list shows an empty grid.
        return list.size();
    }

    /**
     * Replaces the reference only and does not notify; KpiFragment.showKpis calls
     * notifyDataSetChanged right after each call.
     */
    public void setList(List<Kpi> list) {
        this.list = list;
    }

    /**
     * Receives the tapped Kpi's position field, which indexes the presenter's whole screen list.
     */
    public interface OnElementClickListener {
        void onElementClicked(int position);
    }

    /**
     * Caches the four views looked up once when the holder is created; board is the container that
     * is tapped and coloured.
     */
    public class KpiViewHolder extends RecyclerView.ViewHolder {
        public TextView name, value, unit;
        public View board;

        public KpiViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.kpi_name);
            value = view.findViewById(R.id.kpi_value);
            unit = view.findViewById(R.id.kpi_unit);
            board = view.findViewById(R.id.kpi_board);
        }
    }
}
