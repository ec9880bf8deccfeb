/*
 * Holds a show flag, a url and a showPerDay flag for a dialog. setUrl returns the same instance so
 * calls can be chained, while the other setters return nothing.
 */
package com.zalmelio.zmkm.model;

public class HomeDefaultDialogModel {
    boolean show;
    String url;
    boolean showPerDay;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isShowPerDay() {
        return showPerDay;
    }

    public void setShowPerDay(boolean showPerDay) {
        this.showPerDay = showPerDay;
    }

    public String getUrl() {
        return url;
    }

    public HomeDefaultDialogModel setUrl(String url) {
        this.url = url;
        return this;
    }
}
