package com.lorvono.ttwg.ui.holder;

import android.util.SparseArray;
import android.view.View;

/**
 * Caches child views in a `SparseArray` kept as the parent's tag, so each id is searched in the view tree
 * only once.
 */
public class ViewFinder
{
    /**
     * Looks up a child view once and caches it in a sparse array stored as the parent's tag.
     */
    public static <T extends View> T findCachedView(View parentView, int resId)
    {
        // The parent's tag must hold nothing but this cache; any other tag object makes this cast
        // throw.
        SparseArray<View> viewSparseArray = (SparseArray<View>) parentView.getTag();
        if (viewSparseArray == null)
        {
            viewSparseArray = new SparseArray<View>();
            parentView.setTag(viewSparseArray);
        }
        View foundView = viewSparseArray.get(resId);
        if (foundView == null)
        {
            foundView = parentView.findViewById(resId);
            viewSparseArray.put(resId, foundView);
        }
        return (T) foundView;
    }
}
