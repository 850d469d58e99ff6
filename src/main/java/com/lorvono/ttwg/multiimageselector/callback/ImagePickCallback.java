package com.lorvono.ttwg.multiimageselector.callback;

import java.util.ArrayList;

/**
 * Told what an ImageSelectorPopup ended with.
 */
public interface ImagePickCallback {

    /** The picked images' file paths, in the order they were picked. */
    void onSelected(ArrayList<String> paths);

    /** The popup closed without a pick being confirmed. */
    void onCancel();
}
