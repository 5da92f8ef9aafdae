/*
 * Shows a list of KPI types and lets the user pick one for a slot. The presenter is injected in
 * onCreate. In onViewCreated the fragment passes the optional "position" argument to it, attaches
 * itself as the view and asks for the types. The presenter calls back showKpiTypes with the list
 * and, after a pick, goBack. A click on a list element hands the element id to the presenter,
 * which records it in storage.
 */
package com.brasato.app.kpis;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.brasato.app.R;
import com.brasato.app.adapters.ElementsAdapter;
import com.brasato.app.adapters.ListElement;
import com.brasato.app.fragment.ListFragment;

import java.util.List;

import javax.inject.Inject;

public class AddKpiFragment extends ListFragment implements AddKpiPresenter.AddKpiView {


    @Inject
    AddKpiPresenter presenter;

    /**
     * The position goes into the bundle under "position", and onViewCreated reads it back with
     * that same key, so the two must match.
     */
    public static AddKpiFragment newInstance(int position) {
        AddKpiFragment fragment = new AddKpiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    public AddKpiFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onViewCreated uses presenter; without it the
        // presenter field would still be null there.
        getApp().getNetComponent().inject(this);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // With no arguments the presenter keeps its default position of -1, so a pick appends a
        // new entry instead of replacing one.
        if (getArguments() != null) {
            presenter.setPosition(getArguments().getInt("position"));
        }
        // Attaching comes before fetchKpiTypes so the presenter finds a view on which to show its
        // loading state.
        presenter.attachView(this);
        presenter.fetchKpiTypes();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

    }

    @Override
    public void onResume() {
        super.onResume();
        getSpActivity().showBackToolbar();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }


    @Override
    protected ElementsAdapter.OnElementClickListener getElementClickListener() {
        return new ElementsAdapter.OnElementClickListener() {
            @Override
            public void onElementClicked(String name, String id) {
                Logger.d("on kpi type clicked :" + name);
                // Only the id is passed on; the name is just logged.
                presenter.onKpiTypeClicked(id);
            }
        };
    }

    @Override
    public void showKpiTypes(List<? extends ListElement> kpiTypes) {
        showElements(kpiTypes);
    }

    @Override
    public String getTitle() {
        return getString(R.string.add_kpi);
    }

    @Override
    public void goBack() {
        getSpActivity().onBackPressed();
    }
}
