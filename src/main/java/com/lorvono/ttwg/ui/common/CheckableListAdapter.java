/*
 * Base adapter that keeps a checked flag per item in checkedStates, an array parallel to items and
 * indexed by position. Every notifyDataSetChanged call rebuilds the array as all false, so data
 * changes drop the selection. selectAll and clearSelection instead redraw through the base notify
 * so their flags survive, then tell the SelectionListener.
 */
package com.lorvono.ttwg.ui.common;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class CheckableListAdapter<T> extends BaseAdapter {
    public Context context;
    public Boolean[] checkedStates;
    // the list of items in this list
    protected ArrayList<T> items = new ArrayList<T>();

    public SelectionListener selectionListener;

    public interface SelectionListener {
        public void onSelectionChanged();
    }

    public CheckableListAdapter(Context context, ArrayList<T> items, SelectionListener selectionListener) {
        this.context = context;
        this.selectionListener = selectionListener;
        // The caller's list is kept by reference. Its size should only change together with a
        // notifyDataSetChanged call, because getSelectedItems pairs array index i with
        // items.get(i).
        this.items = items;

        resetCheckedStates();
    }

    @Override
    public void notifyDataSetChanged() {
        resetCheckedStates();
        super.notifyDataSetChanged();
    }

    public void clearSelection() {
        if (checkedStates != null) {
            for (int i = 0; i < checkedStates.length; i++) {
                checkedStates[i] = false;
            }
            rebuildAndNotify(false);
            if (selectionListener != null) {
                selectionListener.onSelectionChanged();
            }
        }
    }

    public void selectAll() {
        if (checkedStates != null) {
            for (int i = 0; i < checkedStates.length; i++) {
                checkedStates[i] = true;
            }
            rebuildAndNotify(false);
            if (selectionListener != null) {
                selectionListener.onSelectionChanged();
            }
        }
    }

    /**
     * An empty list counts as all selected, and isNoneSelected also returns true for it.
     */
    public boolean isAllSelected() {
        for (boolean chk : checkedStates) {
            if (!chk) {
                return false;
            }
        }
        return true;
    }

    public boolean isNoneSelected() {
        for (boolean chk : checkedStates) {
            if (chk) {
                return false;
            }
        }
        return true;
    }

    public ArrayList<T> getSelectedItems() {
        ArrayList<T> selectItems = new ArrayList<T>();
        for (int i = 0; i < this.checkedStates.length; i++) {
            if (this.checkedStates[i]) {
                selectItems.add(items.get(i));
            }
        }
        return selectItems;
    }


    /**
     * With false, BaseAdapter's notify runs directly, skipping the override above, so flags just
     * set by selectAll or clearSelection are kept.
     */
    private void rebuildAndNotify(boolean rebuild) {
        if (rebuild) {
            resetCheckedStates();
        }
        super.notifyDataSetChanged();
    }

    private void resetCheckedStates() {
        checkedStates = new Boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            checkedStates[i] = false;
        }
    }
}
