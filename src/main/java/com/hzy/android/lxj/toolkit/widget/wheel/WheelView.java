package com.hzy.android.lxj.toolkit.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A vertical picker. The row between the two lines in the middle is the selected one; after a
 * scroll stops, the row nearest the middle snaps there and is reported as selected. A tap on a
 * row selects it too.
 */
public class WheelView extends TosAdapterView<ListAdapter> {

    /**
     * Rows shown when the height is not fixed by the layout.
     */
    private static final int VISIBLE_ITEMS = 3;

    private final ListView listView;
    private final Paint linePaint = new Paint();
    private ListAdapter adapter;
    private int selectedPosition = -1;
    /**
     * Height of one row, taken from the first row; 0 until measured.
     */
    private int itemHeight;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOverScrollMode(OVER_SCROLL_NEVER);
        listView.setClipToPadding(false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    selectMiddleRow();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelection(position);
            }
        });
        addView(listView);
        linePaint.setColor(0xffcccccc);
        linePaint.setStrokeWidth(2);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        itemHeight = 0;
        selectedPosition = -1;
        listView.setAdapter(adapter);
        requestLayout();
    }

    /**
     * Moves position to the middle; a change of selection is reported to the listener.
     */
    @Override
    public void setSelection(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        listView.setSelectionFromTop(position, 0);
        if (position != selectedPosition) {
            selectedPosition = position;
            fireOnSelected(listView.getChildAt(position - listView.getFirstVisiblePosition()), position);
        }
    }

    /**
     * Snaps the row nearest the middle into place and selects it.
     */
    private void selectMiddleRow() {
        int middle = getHeight() / 2;
        int nearest = -1;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - middle);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = listView.getFirstVisiblePosition() + i;
            }
        }
        if (nearest >= 0) {
            setSelection(nearest);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight == 0 && adapter != null && adapter.getCount() > 0) {
            View row = adapter.getView(0, null, listView);
            row.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = row.getMeasuredHeight();
        }
        int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        // the padding lets the first and the last row reach the middle
        int padding = Math.max(0, (height - itemHeight) / 2);
        boolean paddingChanged = listView.getPaddingTop() != padding;
        if (paddingChanged) {
            listView.setPadding(0, padding, 0, padding);
        }
        listView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        if (paddingChanged && selectedPosition >= 0) {
            listView.setSelectionFromTop(selectedPosition, 0);
        }
        setMeasuredDimension(listView.getMeasuredWidth(), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // a list filled without notifying (the wheel binding) is caught up before the rows are laid out
        if (adapter instanceof BaseAdapter && listView.getCount() != adapter.getCount()) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
        listView.layout(0, 0, r - l, b - t);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (itemHeight > 0) {
            float top = (getHeight() - itemHeight) / 2f;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        }
    }
}
