// Stand-in for com.baoyz.swipemenulistview.SwipeMenuItem (SwipeMenuListView library, not served by
// any registry here): one button of a row's swipe menu (title, width in px, background).
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    private String title;
    private int width;
    private Drawable background;

    public SwipeMenuItem(Context context) { }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public Drawable getBackground() { return background; }
    public void setBackground(Drawable background) { this.background = background; }
}
