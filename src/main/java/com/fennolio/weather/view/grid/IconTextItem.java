/*
 * Holds one grid cell's text plus an icon given either as a drawable resource id or as a URL
 * string; each two-argument constructor fills only one of the two, leaving the other at 0 or null.
 */
package com.fennolio.weather.view.grid;

import androidx.annotation.DrawableRes;

public class IconTextItem {
    private int iconRes;
    private String iconUrl;
    private CharSequence text;

    public IconTextItem() {
    }

    /**
     * Returns 0 when the item was built from a URL or with the empty constructor.
     */
    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public CharSequence getText() {
        return text;
    }

    public void setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public IconTextItem(@DrawableRes int iconRes, CharSequence text) {
        this.iconRes = iconRes;
        this.text = text;
    }
    public IconTextItem(String iconUrl, CharSequence text) {
        this.iconUrl = iconUrl;
        this.text = text;
    }

}
