/*
 * newInstance stores a Section in the argument Bundle. onCreateView reads it back and gives its
 * pages to a PagesRecyclerViewAdapter on the RecyclerView that fragment_main inflates as its root.
 * Because the section travels in the arguments rather than a field, it is still there when the
 * system recreates the fragment.
 */
package com.privatia.drawingAnimals.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privatia.drawingAnimals.R;
import com.privatia.drawingAnimals.adapters.PagesRecyclerViewAdapter;
import com.privatia.drawingAnimals.adapters.pojo.Section;

/**
 * The fragment of one tab: the pages of its section in a grid.
 */
public class PlaceholderFragment extends Fragment {

    private static final String ARG_SECTION = "section";

    public static PlaceholderFragment newInstance(Section section) {
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_SECTION, section);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast holds only while fragment_main's root element is a RecyclerView. attachToRoot
        // is false because the fragment's container adds the returned view itself.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_main, container, false);
        // requireArguments throws if the fragment was not built through newInstance, and a missing
        // section would fail on getPages.
        Section section = (Section) requireArguments().getSerializable(ARG_SECTION);
        recyclerView.setAdapter(new PagesRecyclerViewAdapter(getContext(), section.getPages()));
        return recyclerView;
    }
}
