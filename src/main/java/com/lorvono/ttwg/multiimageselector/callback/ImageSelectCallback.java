package com.lorvono.ttwg.multiimageselector.callback;

import java.util.ArrayList;

/**
 * Told what an ImageSelectorPopup ended with.
 */
public interface ImageSelectCallback {

    /** The picked images' file paths, in the order they were picked. */
    void onImagesSelected(ArrayList<String> images);

    /** The popup closed without a pick being confirmed. */
    void onSelectCancelled();
}
