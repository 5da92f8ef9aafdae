/*
 * Shows the parts list in a RecyclerView backed by a BarGroupAdapter, with the data supplied by
 * the injected DirectPartsPresenter. onCreate injects the presenter and attaches this fragment as
 * its view. onCreateView then builds an empty list, and every onResume asks the presenter to fetch
 * the parts again. The presenter answers through showParts or showNoParts, which replace the
 * adapter's list and redraw it.
 */
package com.brasato.app.directparts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasato.app.R;
import com.brasato.app.bars.BarGroupAdapter;
import com.brasato.app.fragment.SpBaseFragment;
import com.brasato.app.models.BarBase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DirectPartsFragment extends SpBaseFragment implements DirectPartsPresenter
        .DirectPartsView {

    @Inject
    DirectPartsPresenter presenter;

    @BindView(R.id.bars_recycle_view)
    RecyclerView recyclerView;

    private BarGroupAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, since the presenter field is null until injection
        // sets it.
        getApp().getNetComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bars, container, false);
        ButterKnife.bind(this, view);

        // The list starts empty, so it can be shown before the first fetch returns.
        adapter = new BarGroupAdapter(new ArrayList<>(), null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void showParts(List<? extends BarBase> items) {
        adapter.setList(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNoParts() {
        // Clears any rows left from an earlier fetch before the message is shown.
        adapter.setList(new ArrayList<BarBase>());
        adapter.notifyDataSetChanged();
        showError(getString(R.string.no_parts_message));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fetches again, so the ids and dates in storage are read afresh every time.
        presenter.fetchParts();
    }

    @Override
    public String getTitle() {
        return getString(R.string.parts);
    }
}
