/*
 * Displays a list of parts in a RecyclerView and reloads it from PartsPresenter each time the
 * screen resumes. onCreate injects the presenter and attaches this fragment as its view.
 * onCreateView binds the layout and installs an empty BarGroupAdapter. onResume starts fetchParts,
 * and the result comes back through showParts or showNoParts. Those callbacks use the adapter,
 * which exists because onCreateView runs before onResume.
 */
package com.brasato.app.parts;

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

public class PartsFragment extends SpBaseFragment implements PartsPresenter.PartsView {

    @Inject
    PartsPresenter presenter;

    @BindView(R.id.bars_recycle_view)
    RecyclerView recyclerView;

    private BarGroupAdapter adapter;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before attachView, because presenter stays null until the component
        // assigns it.
        getApp().getNetComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bars, container, false);

        // Binding fills recyclerView from the inflated layout, so it must happen before
        // recyclerView is configured below.
        ButterKnife.bind(this, view);

        // ADAPTER
        adapter = new BarGroupAdapter(new ArrayList<>(), null);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity().getApplicationContext());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch runs on every resume, so coming back to this screen reloads the list from the
        // API.
        presenter.fetchParts();
    }

    @Override
    public String getTitle() {
        return getString(R.string.parts);
    }

    @Override
    public void showParts(List<? extends BarBase> parts) {
        // The adapter's list is replaced and then fully redrawn, because notifyDataSetChanged
        // makes no attempt to diff the old and new items.
        adapter.setList(parts);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNoParts() {
        // Emptying the list stops parts from an earlier fetch from staying visible behind the
        // no-parts error.
        adapter.setList(new ArrayList<BarBase>());
        adapter.notifyDataSetChanged();
        showError(getString(R.string.no_parts_message));
    }
}
