/*
 * Shows a workstation's KPIs in two lists, a two-column grid for the first four and a vertical
 * list for the rest, and turns user actions into KpiPresenter calls. The presenter is injected and
 * attached in onCreate, and the KPIs are fetched again on every onResume. The presenter answers
 * through the KpiView methods, which fill both adapters or open the bars, direct parts, edit and
 * add screens. The ws_name and ws_type arguments set by newInstance decide the value of getTitle
 * and the label and title used for the bars button. The options menu is kept once created so the
 * presenter can later show or hide its plus item.
 */
package com.brasato.app.kpis;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.brasato.app.R;
import com.brasato.app.bars.BarsFragment;
import com.brasato.app.directparts.DirectPartsFragment;
import com.brasato.app.fragment.SpBaseFragment;
import com.brasato.app.helpers.Constants;
import com.brasato.app.models.Kpi;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class KpiFragment extends SpBaseFragment implements KpiPresenter.KpiView {

    @BindView(R.id.recycle_main_kpis)
    RecyclerView recyclerMainKpisView;

    @BindView(R.id.recycle_minor_kpis)
    RecyclerView recyclerMinorKpisView;

    @Inject
    KpiPresenter presenter;

    private KpiAdapter adapter;
    private Menu menu;
    private MinorKpiAdapter minorKpiAdapter;
    private String title;

    /**
     * Either argument may be null; getTitle and onCreateView check each one before using it.
     */
    public static KpiFragment newInstance(String wsName, String wsType) {
        KpiFragment f = new KpiFragment();
        Bundle args = new Bundle();
        args.putString("ws_name", wsName);
        args.putString("ws_type", wsType);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come first: the presenter field is only set by it, and attachView on an
        // unset field would throw.
        getApp().getNetComponent().inject(this);
        presenter.attachView(this);

        // Without this the fragment's onCreateOptionsMenu is not called, and menu stays null.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Kept for setTopPlusButtonVisible; until this runs, that method only logs an error.
        this.menu = menu;

        inflater.inflate(R.menu.menu_kpis, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar plus sends -1 instead of a slot index, whereas a tap on a "+" tile sends
        // that tile's position through onKpiClicked.
        if (item.getItemId() == R.id.action_plus) {
            onKpiPlusClicked();
            return true;
        }
        // Returning false lets other handlers deal with any other menu item.
        return false;
    }

    private void onKpiPlusClicked() {
        presenter.onPlusClicked(-1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);

        // Both adapters start empty and are filled by showKpis once the presenter's fetch
        // succeeds.
        adapter = new KpiAdapter(new ArrayList<Kpi>(), getElementClickListener());
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
        recyclerMainKpisView.setLayoutManager(mLayoutManager);
        recyclerMainKpisView.setItemAnimator(new DefaultItemAnimator());
        recyclerMainKpisView.setAdapter(adapter);

        minorKpiAdapter = new MinorKpiAdapter(new ArrayList<Kpi>(), getMinorElementClickListener());
        RecyclerView.LayoutManager minorLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerMinorKpisView.setLayoutManager(minorLayoutManager);
        recyclerMinorKpisView.setItemAnimator(new DefaultItemAnimator());
        recyclerMinorKpisView.setAdapter(minorKpiAdapter);
        // Worked example: ws_type "1" gives button and title "Plates"; a type in the
        // bars-and-toles set keeps "Bars" for both; any other type gives the button "Parts" while
        // title stays "Bars"; missing arguments keep "Bars".
        String buttonTitle = "Bars";
        title = "Bars";
        if (getArguments() != null && getArguments().getString("ws_type") != null) {
            String wsType = getArguments().getString("ws_type");
            if (wsType.equals("1")) {
                buttonTitle = "Plates";
                title = "Plates";
            } else if (!Constants.getBarsAndTolesWorkstation().contains(wsType)) {
                buttonTitle = "Parts";
            }
        }
        ((TextView) view.findViewById(R.id.txtbars)).setText(buttonTitle);

        return view;
    }

    private MinorKpiAdapter.OnElementClickListener getMinorElementClickListener() {
        return new MinorKpiAdapter.OnElementClickListener() {
            @Override
            public void onElementClicked(int position) {
                // Minor rows report positions from the whole screen list, so the same presenter
                // handler serves both lists.
                presenter.onKpiClicked(position);
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the lists are reloaded each time the fragment comes back to the
        // foreground, for example after the edit or add screens.
        presenter.fetchKpisAndTypes();
        getSpActivity().showBackToolbar();
    }

    protected KpiAdapter.OnElementClickListener getElementClickListener() {
        return new KpiAdapter.OnElementClickListener() {
            @Override
            public void onElementClicked(int position) {
                presenter.onKpiClicked(position);
            }
        };
    }

    @OnClick(R.id.bars)
    public void onBarsClicked() {
        presenter.onBarsClicked();
    }

    @Override
    public void showKpis(List<Kpi> kpis) {
        showKpisDebugInfo(kpis);
        // The first four slots fill the grid and the rest are the minor list. Each KPI keeps its
        // position in the whole list, which the click listeners report.
        int mainCount = Math.min(4, kpis.size());
        // Both lists are subList views of the presenter's list. Example: 6 KPIs put slots 0 to 3
        // in the grid and 4 to 5 in the minor list; 3 KPIs fill three grid tiles and give the
        // minor list the empty subList(3, 3).
        adapter.setList(kpis.subList(0, mainCount));
        adapter.notifyDataSetChanged();
        minorKpiAdapter.setList(kpis.subList(mainCount, kpis.size()));
        minorKpiAdapter.notifyDataSetChanged();
    }

    private void showKpisDebugInfo(List<Kpi> kpis) {
        // Logs only non-null KPIs that have a tolerance: value, upper and lower bound, then the
        // whole KPI as JSON.
        for (Kpi k : kpis) {
            if (k != null && k.getTolerance() != null) {
                Log.d("Kpi", k.getValue() + " " + k.getTolerance().getBoundarySup() + " " + k.getTolerance().getBoundaryInf() + " " + new Gson().toJson(k));
            }
        }
    }

    @Override
    public void showBars() {
        // Passes the title chosen in onCreateView, "Bars" or "Plates".
        goToFragment(BarsFragment.newInstance(title));
    }

    @Override
    public void showDirectParts() {
        goToFragment(new DirectPartsFragment());
    }

    @Override
    public void goToEditKpi(Kpi kpi) {
        // A null KPI is logged and ignored instead of opening the edit screen.
        if (kpi == null) {
            Logger.e("can't go to kpi, kpi is null");
            return;
        }

        goToFragment(EditKpiFragment.newInstance(kpi));
    }

    @Override
    public void goToAddKpi(int position) {
        goToFragment(AddKpiFragment.newInstance(position));
    }

    @Override
    public String getTitle() {
        // The workstation name when given, otherwise an empty title.
        if (getArguments() != null && getArguments().getString("ws_name") != null) {
            return getArguments().getString("ws_name");
        }
        return "";
    }

    @Override
    public void setTopPlusButtonVisible(boolean visible) {
        Logger.d("setting top plus button visible : " + visible);
        // Guards the case where the presenter answers before onCreateOptionsMenu has stored the
        // menu; the first item is the one toggled.
        if (menu == null || menu.getItem(0) == null) {
            Logger.e("menu not init properly");
            return;
        }
        menu.getItem(0).setVisible(visible);
    }

    /**
     * Layout inflated by onCreateView; it must contain recycle_main_kpis, recycle_minor_kpis, bars
     * and txtbars, which the binding and the button-label lookup need.
     */
    protected int getLayoutId() {
        return R.layout.fragment_kpi_list;
    }

}
