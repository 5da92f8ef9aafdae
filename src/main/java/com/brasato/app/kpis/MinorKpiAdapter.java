/*
 * Binds the vertical list of KPIs that follow the four grid tiles. Each row shows "name: value
 * unit" on a background coloured by tolerance state, and a "+" slot shows only its plus view on
 * white. Taps report the Kpi's position field, which counts across the whole screen list, so with
 * a full grid the first row reports 4.
 */
package com.brasato.app.kpis;

import android.content.Context;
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

public class MinorKpiAdapter extends RecyclerView.Adapter<MinorKpiAdapter.KpiViewHolder> {

    private List<Kpi> list;
    private OnElementClickListener listener;

    public MinorKpiAdapter(List<Kpi> list, OnElementClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public KpiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout for every row, since the view type is never used here.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_minor_kpi, parent, false);
        return new KpiViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(KpiViewHolder holder, int position) {
        final Kpi kpi = list.get(position);
        holder.board.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    Logger.d("element is clicked with name " + kpi.getName());
                    // The position field, not the adapter index, so the presenter's lookup in the
                    // full list finds this KPI.
                    listener.onElementClicked(kpi.getPosition());
                } else {
                    Logger.d("listener is null");
                }
            }
        });

        if ("+".equals(kpi.getId())) {
            // GONE removes the name from the layout, so a "+" row shows only the plus view.
            holder.name.setVisibility(View.GONE);
            holder.plus.setVisibility(View.VISIBLE);
            holder.board.setBackgroundColor(getColor(holder.board.getContext(), R.color.white));
        } else {
            // A reused plus row shows its name again and hides the plus view.
            holder.name.setVisibility(View.VISIBLE);
            holder.plus.setVisibility(View.GONE);
            // Example: a KPI named Scrap with rounded value 4.2 and unit % reads "Scrap: 4.2 %".
            holder.name.setText(kpi.getHumanName() + ": " + kpi.getRoundedValue() + " " + kpi.getUnit());

            // Same colour rule as KpiAdapter, white otherwise. Danger is the default when no state
            // flag is true.
            holder.board.setBackgroundColor(getColor(holder.board.getContext(), R.color.white));
            if (kpi.getTolerance() != null && kpi.getValue() != null && !"N/A".equalsIgnoreCase(kpi.getValue())) {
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

    private int getColor(Context context, int color) {
        return ContextCompat.getColor(context, color);
    }

    @Override
    public int getItemCount() {
        // Count of the current list; an empty list shows no rows.
        return list.size();
    }

    /**
     * Replaces the reference without notifying; KpiFragment.showKpis calls notifyDataSetChanged
     * after it.
     */
    public void setList(List<Kpi> list) {
        this.list = list;
    }

    public interface OnElementClickListener {
        void onElementClicked(int position);
    }

    /**
     * Caches the name text, the tappable coloured board and the plus view, looked up once when the
     * holder is created.
     */
    public class KpiViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public View board, plus;

        public KpiViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.kpi_name);
            board = view.findViewById(R.id.kpi_board);
            plus = view.findViewById(R.id.kpi_plus);
        }
    }
}
