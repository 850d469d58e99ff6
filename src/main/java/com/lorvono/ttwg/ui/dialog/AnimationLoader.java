package com.lorvono.ttwg.ui.dialog;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Loads the dialogs' animation resources. An animation whose root is a set comes back as an
 * AnimationSet.
 */
public class AnimationLoader {

    private AnimationLoader() {
    }

    public static Animation loadAnimation(Context context, int animResId) {
        return AnimationUtils.loadAnimation(context, animResId);
    }
}
