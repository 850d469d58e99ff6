/*
 * A BaseDialogFragment that shows the loading layout, can be cancelled, and sets its style in
 * onCreate.
 */
package com.lorvono.ttwg.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.common.res.R;

public class LoadingDialog extends BaseDialogFragment {
    private static final String TAG = "loading_dialog";
    public static LoadingDialog newInstance() {
        LoadingDialog dialog = new LoadingDialog();
        return dialog;
    }

    /* 建立Dialog用*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStyle(1, R.style.style_loading_dialog);
        setCancelable(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        View v = inflater.inflate(R.layout.layout_common_dialog_loading, container, false);
        return v;
    }
}
