/*
 * Mutable holder passed into and back out of dialogs: callers fill display fields such as title,
 * range, value and options, and callbacks read resultCode, index and connection.
 */
package app.ui;

import android.app.Activity;

public class DialogParams {
    public float scale;
    public String title;
    public int maxValue;
    public int minValue;
    public int value;
    public float decimalValue;
    public String valueText;
    public int type;
    public boolean cancelable;
    public String[] options;
    public String subtitle;
    public int resultCode;
    public int index;
    public Activity activity;
    public int menuId;
    public ConnectionData connection;
}
