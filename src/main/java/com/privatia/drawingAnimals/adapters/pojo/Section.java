/*
 * Holds one tab, filled through setters. It is Serializable because newInstance in
 * PlaceholderFragment stores a whole Section, pages included, in the fragment's arguments.
 */
package com.privatia.drawingAnimals.adapters.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One tab from the raw main JSON: its id, its title and its pages.
 */
public class Section implements Serializable {
    private String id;
    private String title;
    private ArrayList<Page> pages;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the list itself, which PlaceholderFragment hands straight to the grid adapter.
     */
    public ArrayList<Page> getPages() {
        return pages;
    }

    public void setPages(ArrayList<Page> pages) {
        this.pages = pages;
    }
}
