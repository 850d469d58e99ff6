/*
 * Shows one page of the introduction. It inflates the guide layout and sets the container's
 * background to the drawable resource passed to the int constructor, and the remaining hooks do
 * nothing.
 */
package com.lorvono.ttwg.ui.splash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvono.ttwg.ui.BaseFragment;
import com.qlq.ly.R;

public class GuideFragment extends BaseFragment {

    private ViewGroup backgroundContainer;

    /**
     * Android uses this public no-argument constructor when it recreates the fragment, and the
     * arguments set earlier are restored along with it.
     */
    public GuideFragment() {
    }

    /**
     * applyBackground reads "backgroundRes" from the arguments, so pages built for the pager need
     * this constructor.
     */
    public GuideFragment(int backgroundRes) {
        Bundle arguments = new Bundle();
        arguments.putInt("backgroundRes", backgroundRes);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is filled before super.onCreateView is called, and findViews later looks up
        // backgroundContainer in it, which applyBackground then uses.
        rootView = inflater.inflate(R.layout.fragment_guide, null);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void findViews() {
        backgroundContainer = (ViewGroup) rootView
                .findViewById(R.id.relative_layout_guide);
    }

    @Override
    public void applyBackground() {
        // One drawable per page, kept in the arguments so that a recreated page shows it too.
        backgroundContainer.setBackgroundResource(getArguments().getInt("backgroundRes"));
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onFragmentVisible() {

    }

    @Override
    public void onFragmentHidden() {

    }

    @Override
    public void onEventReceived(int event, Object msg) {

    }

}
