/*
 * Mutable data holder for one displayed entry. Every setter returns this, so an entry can be built
 * in a single chained expression; until they are set, the strings are null, enabled is false and
 * count is 0.
 */
package com.talrirex.tatajia.activity.simple.visual;

import java.util.List;

public class ItemInfo {
    private String title;
    private String subtitle;
    private String remark;
    private boolean enabled;
    private int count;
    private List<Integer> ids;

    public String getTitle() {
        return title;
    }

    public ItemInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ItemInfo setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public ItemInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ItemInfo setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public int getCount() {
        return count;
    }

    public ItemInfo setCount(int count) {
        this.count = count;
        return this;
    }

    public List<Integer> getIds() {
        return ids;
    }

    /**
     * The given list reference is stored as is, so later changes the caller makes to that list
     * show through getIds.
     */
    public ItemInfo setIds(List<Integer> ids) {
        this.ids = ids;
        return this;
    }
}
