/*
 * Lists questions one per row. onCreateView builds a sovalatAdapterRowByRow over items if a caller
 * set that field before the view was made, and over the shared sovalat_konkur_activity.mainItems
 * otherwise; it then sends taps to OpenSoval. UpdateList comes from RunOnFragments and replaces
 * the adapter's list in place, so it needs onCreateView to have run first.
 */
package ir.cybezo.Kingzabankonkur.SovalatKonkur;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import ir.cybezo.Kingzabankonkur.Adapter.sovalatAdapterRowByRow;
import ir.cybezo.Kingzabankonkur.R;
import ir.cybezo.Kingzabankonkur.sovalat_content_activity;

import java.util.ArrayList;

/**
 * One question per row. Shows items when they were set, as AzmoonActivity does for the wrong
 * answers, and otherwise sovalat_konkur_activity.mainItems.
 */
public class RowByRowFragment extends Fragment implements RunOnFragments {

    /**
     * Read only in onCreateView. Assigning it afterwards leaves the adapter on the old list, so a
     * later change must go through UpdateList.
     */
    public ArrayList<soval> items;
    /**
     * Null until onCreateView runs, and UpdateList dereferences it.
     */
    sovalatAdapterRowByRow adapter;

    /**
     * Opens the tapped question. sovalat_content_activity reads it from mainItems by position.
     */
    static AdapterView.OnItemClickListener OpenSoval = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(parent.getContext(), sovalat_content_activity.class);
            // Only the tapped position travels in the intent, so the detail screen sees an index,
            // not the soval itself.
            intent.putExtra(sovalat_content_activity.SovalatContentExteraKey, position);
            parent.getContext().startActivity(intent);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.row_by_row_fragment, container, false);
        adapter = new sovalatAdapterRowByRow(getActivity(), items != null ? items : sovalat_konkur_activity.mainItems);
        list.setAdapter(adapter);
        list.setOnItemClickListener(OpenSoval);
        return list;
    }

    @Override
    public void UpdateList(ArrayList<soval> items) {
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }
}
