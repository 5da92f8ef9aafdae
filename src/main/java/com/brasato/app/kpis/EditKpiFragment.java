/*
 * Shows and edits the tolerance of one KPI. The KPI arrives as a serializable argument, and
 * onViewCreated hands it to the presenter. The presenter fetches the tolerance and calls back
 * showKpiValues, which fills the two level texts, the coloured bars and the unit label. The metric
 * checkbox switches the KPI's tolerance between metric and imperial and redraws. Save sends the
 * level texts and the checkbox state to the presenter, and delete asks it to clear the slot. The
 * presenter is injected and attached in onCreate, before onViewCreated starts the fetch.
 */
package com.brasato.app.kpis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.brasato.app.R;
import com.brasato.app.fragment.SpBaseFragment;
import com.brasato.app.models.Kpi;
import com.brasato.app.models.Tolerance;

import javax.inject.Inject;

public class EditKpiFragment extends SpBaseFragment implements EditKpiPresenter.EditKpiView {


    @BindView(R.id.edit_kpi_board)
    View board;

    @BindView(R.id.line1)
    View line1;

    @BindView(R.id.line2)
    View line2;

    @BindView(R.id.line3)
    View line3;

    @BindView(R.id.txt_level1)
    TextView level1;

    @BindView(R.id.txt_level2)
    TextView level2;

    @BindView(R.id.txt_unit)
    TextView unit;

    @BindView(R.id.checkbox_metric)
    CheckBox checkBoxMetric;

    @BindView(R.id.unit_switch_board)
    View unitSwitchBoard;


    @Inject
    EditKpiPresenter presenter;
    private Kpi kpi;


    /**
     * The KPI is written under the key "kpi", the key onViewCreated reads it back with, and is
     * also logged as JSON.
     */
    public static EditKpiFragment newInstance(Kpi kpi) {
        EditKpiFragment fragment = new EditKpiFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("kpi", kpi);
        Logger.e(new Gson().toJson(kpi));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_edit_kpi, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        if (getArguments() != null) {
            // Without a KPI nothing is fetched, showKpiValues is never called, and the checkbox
            // listener does nothing.
            Kpi kpi = (Kpi) getArguments().getSerializable("kpi");
            if (kpi != null) {
                this.kpi = kpi;
                presenter.fetchTolerance(kpi);
            }
        }

        checkBoxMetric.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This changes the tolerance set by the presenter's fetch in place, then redraws,
                // so the label switches to the unit of the checked system.
                if (kpi != null) {
                    kpi.getTolerance().setMetric(isChecked);
                    showKpiValues(kpi);
                }
            }
        });

        // Clicking the first bar logs the current KPI as JSON and writes the same JSON into the
        // debug_info text view found in the root view.
        line1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Gson gson = new Gson();
                Logger.e(gson.toJson(kpi));
                TextView txt = v.findViewById(R.id.debug_info);
                txt.setText(gson.toJson(kpi));
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getApp().getNetComponent().inject(this);
        // Attaching right after injection lets fetchTolerance in onViewCreated show its loading
        // state on this view.
        presenter.attachView(this);
    }

    @Override
    public void showKpiValues(Kpi kpi) {
        board.setVisibility(View.VISIBLE);
        // setChecked calls the listener only when the state changes. The listener then writes the
        // same flag back and redraws once more; the nested setChecked sees no change, so this does
        // not loop.
        checkBoxMetric.setChecked(kpi.getTolerance().isMetric());
        setLevels(kpi.getTolerance());
        updateLines(kpi.getTolerance());
        updateSwitchUnits(kpi);
    }

    private void setLevels(Tolerance tolerance) {
        if (tolerance != null) {
            // level1 is the top row. When sup is less than inf the upper boundary goes first,
            // otherwise the lower one; the presenter's updateTolerance maps the texts back the
            // same way.
            if (tolerance.isSupLessInf()) {
                level1.setText(tolerance.getVisualSup());
                level2.setText(tolerance.getVisualInf());
            } else {
                level1.setText(tolerance.getVisualInf());
                level2.setText(tolerance.getVisualSup());
            }
        }

    }

    private void updateSwitchUnits(Kpi kpi) {
        // The label is filled unless both units are known and equal, in which case there is
        // nothing to switch and the whole unit board is hidden. Example: "kg" and "lb" show "Unit:
        // kg" when metric and "Unit: lb" otherwise.
        if (kpi.getUnitImp() == null
                || kpi.getUnitMetric() == null
                || !kpi.getUnitImp().equals(kpi.getUnitMetric())) {
            unit.setText("Unit: " + getSelectedUnit(kpi));
        } else {
            unitSwitchBoard.setVisibility(View.GONE);
        }
    }

    private String getSelectedUnit(Kpi kpi) {
        // The metric unit is the default; the imperial unit is chosen only when a tolerance exists
        // and is not metric.
        String unit = kpi.getUnitMetric();
        if (kpi != null && kpi.getTolerance() != null) {
            if (!kpi.getTolerance().isMetric()) {
                unit = kpi.getUnitImp();
            }
        }
        return unit;
    }

    private void updateLines(Tolerance tolerance) {
        // The bars follow the order of the levels. When sup is not less than inf, the top bar is
        // danger and the bottom bar is safe; otherwise the colours swap. line2 keeps its layout
        // colour.
        if (!tolerance.isSupLessInf()) {
            line1.setBackgroundColor(getColor(R.color.danger));
            line3.setBackgroundColor(getColor(R.color.safe));
        } else {
            line1.setBackgroundColor(getColor(R.color.safe));
            line3.setBackgroundColor(getColor(R.color.danger));
        }
    }

    @Override
    public void goBack() {
        Logger.d("on back performed");
        getSpActivity().onBackPressed();
    }

    @OnClick(R.id.btn_save)
    public void onSaveClicked() {
        // The raw texts go to the presenter, which parses them; the checkbox state decides whether
        // they are parsed as numbers.
        presenter.onSaveClicked(
                level1.getText().toString(),
                level2.getText().toString(),
                checkBoxMetric.isChecked());
    }

    @OnClick(R.id.btn_delete)
    public void onDeleteClicked() {
        presenter.onDeleteClicked();
    }

    @Override
    public String getTitle() {
        // The title is null until a KPI has been read from the arguments.
        return this.kpi != null ? this.kpi.getHumanName() : null;
    }


}
