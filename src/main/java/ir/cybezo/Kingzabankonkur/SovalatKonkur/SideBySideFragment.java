/*
 * Lists sovalat_konkur_activity.mainItems in a compact grid through sovalatAdapterSideBySide. Taps
 * go to RowByRowFragment's shared OpenSoval listener, so a cell opens the detail screen at its
 * position. UpdateList swaps the adapter's list and redraws, which relies on onCreateView having
 * created adapter.
 */
package ir.cybezo.Kingzabankonkur.SovalatKonkur;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import ir.cybezo.Kingzabankonkur.Adapter.sovalatAdapterSideBySide;
import ir.cybezo.Kingzabankonkur.R;

import java.util.ArrayList;

/**
 * Compact grid of sovalat_konkur_activity.mainItems: number, type and exam of each question.
 */
public class SideBySideFragment extends Fragment implements RunOnFragments {

    sovalatAdapterSideBySide adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GridView grid = (GridView) inflater.inflate(R.layout.side_by_side_fragment, container, false);
        // Unlike the row list, this fragment has no list of its own: the grid always starts from
        // the shared mainItems.
        adapter = new sovalatAdapterSideBySide(getActivity(), sovalat_konkur_activity.mainItems);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(RowByRowFragment.OpenSoval);
        return grid;
    }

    @Override
    public void UpdateList(ArrayList<soval> items) {
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }
}
