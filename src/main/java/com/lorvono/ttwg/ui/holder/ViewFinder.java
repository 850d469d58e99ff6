package com.lorvono.ttwg.ui.holder;

import android.support.v4.o.n;
import android.view.View;

/**
 * Caches child views in an `n` kept as the parent's tag, so each id is searched in the view tree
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
        n<View> viewSparseArray = (n<View>) parentView.getTag();
        if (viewSparseArray == null)
        {
            viewSparseArray = new n<View>();
            parentView.setTag(viewSparseArray);
        }
        View foundView = viewSparseArray.a(resId);
        if (foundView == null)
        {
            foundView = parentView.findViewById(resId);
            viewSparseArray.b(resId, foundView);
        }
        return (T) foundView;
    }
}
