/*
 * A row model for the horoscope lists, holding a header, body text, an icon drawable resource id
 * and whether the row may expand. AnnualActivity builds these rows and ListAdapter displays them.
 */
package com.valretro.horoscope;

public class ListItem {

    private String text;
    private String subText;
    private int drawable;
    private boolean isExpandable;

    /**
     * The argument order puts isExpandable before drawable, unlike the field order.
     */
    public ListItem(String text, String subText, boolean isExpandable, int drawable) {
        this.text = text;
        this.subText = subText;
        this.drawable = drawable;
        this.isExpandable = isExpandable;
    }

    public String getText() {
        return text;
    }

    public String getSubText() {
        return subText;
    }

    public int getDrawable() {
        return drawable;
    }

    public boolean isExpandable() {
        return isExpandable;
    }
}
