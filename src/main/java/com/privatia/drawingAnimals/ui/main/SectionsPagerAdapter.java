package com.privatia.drawingAnimals.ui.main;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.privatia.drawingAnimals.adapters.pojo.Section;

import java.util.ArrayList;

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private final Context mContext;
    ArrayList<Section> sections;

    public SectionsPagerAdapter(Context context, FragmentManager fm, ArrayList<Section> sections) {
        super(fm);
        mContext = context;
        this.sections = sections;
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates. Later edits to a section do not reach a
     * page whose fragment already exists.
     */
    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        return PlaceholderFragment.newInstance(sections.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return sections.get(position).getTitle();
    }

    @Override
    public int getCount() {
        // Page count, fragments and titles are all indexed into the same sections list.
        return sections.size();
    }
}
