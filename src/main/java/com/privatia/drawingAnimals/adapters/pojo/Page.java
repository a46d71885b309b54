/*
 * Holds one drawing, filled through setters. It is Serializable so that it can travel inside a
 * Section that PlaceholderFragment puts into a Bundle.
 */
package com.privatia.drawingAnimals.adapters.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One drawing from the raw main JSON: its id, the drawable name of its photo and the drawable
 * names of its steps.
 */
public class Page implements Serializable {
    private int id;
    private String photo;
    private ArrayList<String> imgs;

    public void setId(int id) {
        this.id = id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Returns the list itself, so changes made by a caller show up in this page.
     */
    public ArrayList<String> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }
}
