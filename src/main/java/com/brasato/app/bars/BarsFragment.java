/*
 * Shows the bars returned by BarsPresenter in a RecyclerView and opens the parts screen when one
 * is clicked. The fragment injects itself and attaches to the presenter in onCreate, builds an
 * empty adapter in onCreateView, and asks for data in onResume. The presenter then calls back
 * showBars or showNoBars, which swap the adapter's list and refresh it.
 */
package com.brasato.app.bars;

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
import com.brasato.app.fragment.SpBaseFragment;
import com.brasato.app.models.Bar;
import com.brasato.app.parts.PartsFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the workstation's bars (or plates); a bar opens its parts.
 */
public class BarsFragment extends SpBaseFragment implements BarsPresenter.BarsView {

    @Inject
    BarsPresenter presenter;

    @BindView(R.id.bars_recycle_view)
    RecyclerView recyclerView;

    private BarGroupAdapter adapter;

    /**
     * "title" is what the screen shows, "Bars" or "Plates".
     */
    public static BarsFragment newInstance(String title) {
        BarsFragment fragment = new BarsFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, since presenter is null until inject fills it.
        getApp().getNetComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bars, container, false);
        ButterKnife.bind(this, view);

        // Starts with an empty list so the RecyclerView can lay out before the first response;
        // clicks go straight to the presenter.
        adapter = new BarGroupAdapter(new ArrayList<Bar>(), new BarGroupAdapter.OnBarClickListener() {
            @Override
            public void onBarClicked(String id) {
                presenter.onBarClicked(id);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching in onResume reloads the bars every time the screen returns to the front, for
        // example after coming back from the parts screen.
        presenter.fetchBars();
    }

    @Override
    public void showBars(List<Bar> bars) {
        adapter.setList(bars);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNoBars() {
        adapter.setList(new ArrayList<Bar>());
        adapter.notifyDataSetChanged();
        showError(getString(R.string.no_bars_message));
    }

    @Override
    public void goToParts() {
        goToFragment(new PartsFragment());
    }

    @Override
    public String getTitle() {
        // Returns null when the fragment has no arguments, that is, when it was not created
        // through newInstance.
        return getArguments() != null ? getArguments().getString("title") : null;
    }
}
