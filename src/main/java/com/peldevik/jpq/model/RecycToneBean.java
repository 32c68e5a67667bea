/*
 * Holds a tone's name and a selected flag. The name is fixed when the object is built, and only
 * the flag can change later.
 */
package com.peldevik.jpq.model;

public class RecycToneBean {
    private String name;
    private boolean select;

    public RecycToneBean(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
