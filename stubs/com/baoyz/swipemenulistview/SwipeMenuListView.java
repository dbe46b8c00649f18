// Stand-in for com.baoyz.swipemenulistview.SwipeMenuListView (not served by any registry here): a ListView
// whose rows, swiped left, show the SwipeMenuCreator's items to the right of the adapter's row view.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);
        void onMenuClose(int position);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnMenuStateChangeListener menuStateChangeListener;
    private int openPosition = INVALID_POSITION, downPosition = INVALID_POSITION;
    private float downX, downY;
    private boolean swiping, eating;

    public SwipeMenuListView(Context context) { super(context); }

    public SwipeMenuListView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setMenuCreator(SwipeMenuCreator creator) { this.menuCreator = creator; }
    public void setOnMenuItemClickListener(OnMenuItemClickListener l) { this.menuItemClickListener = l; }
    public void setOnMenuStateChangeListener(OnMenuStateChangeListener l) { this.menuStateChangeListener = l; }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openPosition = INVALID_POSITION;
        super.setAdapter(adapter == null ? null : new RowAdapter(adapter));
    }

    /** Opens the menu of the row at position, as a left swipe on it does. */
    public void smoothOpenMenu(int position) {
        if (position < 0 || position >= getCount()) return;
        boolean changed = position != openPosition;
        if (changed) smoothCloseMenu();
        openPosition = position;
        Row row = rowAt(position);
        if (row != null) row.showMenu(true);
        if (changed && menuStateChangeListener != null) menuStateChangeListener.onMenuOpen(position);
    }

    /** Closes the open menu, if any. */
    public void smoothCloseMenu() {
        if (openPosition == INVALID_POSITION) return;
        int position = openPosition;
        openPosition = INVALID_POSITION;
        Row row = rowAt(position);
        if (row != null) row.showMenu(false);
        if (menuStateChangeListener != null) menuStateChangeListener.onMenuClose(position);
    }

    private Row rowAt(int position) {
        View v = getChildAt(position - getFirstVisiblePosition());
        return v instanceof Row && ((Row) v).position == position ? (Row) v : null;
    }

    private void down(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        downPosition = pointToPosition((int) downX, (int) downY);
        swiping = eating = false;
    }

    private boolean startsSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX), dy = Math.abs(ev.getY() - downY);
        return !swiping && menuCreator != null && downPosition != INVALID_POSITION
                && dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dx > dy;
    }

    private void startSwipe(MotionEvent ev) {
        swiping = true;
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel); // drop the list's pending tap / scroll
        cancel.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) down(ev);
        else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsSwipe(ev)) {
            startSwipe(ev);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            down(ev);
            if (openPosition != INVALID_POSITION) { // a touch outside the menu closes it
                smoothCloseMenu();
                eating = true;
                return true;
            }
        } else if (eating) {
            return true;
        } else if (action == MotionEvent.ACTION_MOVE && startsSwipe(ev)) {
            startSwipe(ev);
        }
        if (!swiping) return super.onTouchEvent(ev);
        Row row = rowAt(downPosition);
        float dx = ev.getX() - downX;
        if (action == MotionEvent.ACTION_MOVE && row != null) {
            int base = downPosition == openPosition ? row.menuWidth : 0;
            row.scrollTo((int) Math.max(0, Math.min(row.menuWidth, base - dx)), 0);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            swiping = false;
            if (action == MotionEvent.ACTION_UP && dx < 0) smoothOpenMenu(downPosition);
            else if (action == MotionEvent.ACTION_UP && downPosition == openPosition) smoothCloseMenu();
            else if (row != null) row.showMenu(downPosition == openPosition);
        }
        return true;
    }

    /** One list row: the app adapter's row view, then the menu item views beyond its right edge. */
    private final class Row extends LinearLayout {
        final View content;
        SwipeMenu menu;
        int position, menuWidth;

        Row(View content) {
            super(SwipeMenuListView.this.getContext());
            setOrientation(HORIZONTAL);
            setBaselineAligned(false);
            this.content = content;
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, lp != null ? lp.height : LayoutParams.WRAP_CONTENT));
        }

        void buildMenu() {
            menu = new SwipeMenu(getContext());
            menuCreator.create(menu);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItem(i);
                TextView button = new TextView(getContext());
                button.setText(item.getTitle());
                button.setGravity(Gravity.CENTER);
                button.setTextColor(Color.BLACK);
                button.setBackground(item.getBackground());
                button.setFocusable(false); // rows with focusables would not get item clicks
                final int index = i;
                button.setOnClickListener(v -> {
                    boolean keepOpen = menuItemClickListener != null
                            && menuItemClickListener.onMenuItemClick(position, menu, index);
                    if (!keepOpen) smoothCloseMenu();
                });
                addView(button, new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
                menuWidth += item.getWidth();
            }
        }

        void showMenu(boolean open) { scrollTo(open ? menuWidth : 0, 0); }
    }

    /** Wraps the app's adapter one row to one row, so positions and data-set notifications are the app's. */
    private final class RowAdapter extends BaseAdapter implements WrapperListAdapter {
        private final ListAdapter inner;

        RowAdapter(ListAdapter inner) { this.inner = inner; }

        @Override public ListAdapter getWrappedAdapter() { return inner; }
        @Override public int getCount() { return inner.getCount(); }
        @Override public Object getItem(int position) { return inner.getItem(position); }
        @Override public long getItemId(int position) { return inner.getItemId(position); }
        @Override public int getViewTypeCount() { return inner.getViewTypeCount(); }
        @Override public int getItemViewType(int position) { return inner.getItemViewType(position); }
        @Override public boolean isEnabled(int position) { return inner.isEnabled(position); }
        @Override public void registerDataSetObserver(DataSetObserver o) { inner.registerDataSetObserver(o); }
        @Override public void unregisterDataSetObserver(DataSetObserver o) { inner.unregisterDataSetObserver(o); }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : null;
            View content = inner.getView(position, row == null ? null : row.content, parent);
            if (row == null || content != row.content) row = new Row(content);
            if (row.menu == null && menuCreator != null) row.buildMenu();
            row.position = position;
            row.showMenu(position == openPosition);
            return row;
        }
    }
}
