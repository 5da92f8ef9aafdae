/*
 * Base screen for fragments that show one vertical list. onCreateView inflates the layout, binds
 * views, builds an empty ElementsAdapter wired to the subclass's click listener and attaches it to
 * the RecyclerView. showElements later swaps in the data. showElements depends on onCreateView
 * having run first, because the adapter field is only set there.
 */
package com.brasato.app.fragment;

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
import com.brasato.app.adapters.ElementsAdapter;
import com.brasato.app.adapters.ListElement;

import java.util.ArrayList;
import java.util.List;

public abstract class ListFragment extends SpBaseFragment {
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    private ElementsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        // The adapter starts with an empty list, so nothing is shown until showElements supplies
        // elements.
        adapter = new ElementsAdapter(new ArrayList<>(), getElementClickListener());

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    protected abstract ElementsAdapter.OnElementClickListener getElementClickListener();

    /**
     * Replaces the whole list and redraws every row through notifyDataSetChanged rather than
     * per-item change notifications.
     */
    public void showElements(List<? extends ListElement> elements) {
        adapter.setList(elements);
        adapter.notifyDataSetChanged();
    }

    /**
     * Subclasses may return another layout, but it must still contain a RecyclerView with id
     * recycle_view, since that binding is required.
     */
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

}
