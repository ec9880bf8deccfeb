/*
 * Describes one title-bar button set by an h5 page and, through children, a tree of drop-down
 * items of the same type.
 */
package com.zalmelio.zmkm.model;

import java.util.List;

/**
 * h5设置的标题栏按钮; title 为下拉菜单中的文字, function 为点击时执行的js, 为空时打开 url
 */
public class TitleBarMenuItem {
    private boolean right;
    private String title;
    private String icon;
    private String url;
    private String function;
    /**
     * Recursive: each child is a full TitleBarMenuItem, so nesting depth is bounded only by the
     * data.
     */
    private List<TitleBarMenuItem> children;

    public boolean isRight() {
        return right;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getFunction() {
        return function;
    }

    public List<TitleBarMenuItem> getChildren() {
        return children;
    }
}
