/*
 * Pairs a shown title with an int ad type and a selected flag. The setters let the column be built
 * and its selection moved in code.
 */
package com.talrelor.huyu.mvp.bean;

/**
 * One category of the game list's left column.
 */
public class LeftGameListBean {
    private String title;
    private int adtype;
    /**
     * No server field sets this here. It marks the entry shown as selected and starts false.
     */
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAdtype() {
        return adtype;
    }

    public void setAdtype(int adtype) {
        this.adtype = adtype;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
