package com.lorvono.ttwg.ui.common;

/**
 * Told by a list inside a pull-to-refresh view which pulls its current touch allows.
 */
public interface PullDirectionListener {

    void setIsCanPullDown2Refresh(boolean canPullDown);

    void setIsCanPullUp2Refresh(boolean canPullUp);
}
