/*
 * Shows a product's specifications as rows of name and value inside a pull-to-refresh scroll view.
 * The attribute list is read from the host ProductActivity rather than loaded here.
 * populateAttributes fills the container at most once, guarded by the inherited loaded flag. That
 * happens either when loadAttributesOnce is called or when the content pager first switches to
 * page index 1. A pull down is handled by ParameterRefreshListener, and the refresh mode allows
 * pulling from the start only.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorvono.ttwg.bean.response.ProductDetail;
import com.qlq.ly.R;

import java.util.List;

public class ProductParameterFragment extends AbstractProductPage
{

    public ProductParameterFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // initViews looks up all of its widgets in rootView, so this assignment must come before
        // initViews runs; the layout is inflated without a parent.
        rootView = layoutinflater.inflate(R.layout.fragment_product_parameter, null);
        return super.onCreateView(layoutinflater, viewgroup, bundle);
    }

    @Override
    public void reloadData()
    {
    }

    @Override
    public void initData()
    {
    }

    @Override
    public void bindRefreshListener()
    {
        refreshLayout.setOnRefreshListener(new ParameterRefreshListener(this));
    }

    @Override
    public void initViews()
    {
        refreshLayout = (PullToRefreshBase)rootView.findViewById(R.id.pull_to_refresh_scroll_view);
        attributeContainer = (LinearLayout)rootView.findViewById(R.id.linear_layout_attribute);
        noAttributeView = (TextView)rootView.findViewById(R.id.text_view_no_attribute);
    }

    @Override
    public void loadAttributesOnce()
    {
        // The flag stops a second call from appending every row again, because populateAttributes
        // adds rows without removing the earlier ones.
        if(!loaded)
        {
            populateAttributes();
            loaded = true;
        }
    }

    @Override
    public void onContentPageChanged(int i)
    {
        super.onContentPageChanged(i);
        // Only a switch to page index 1 fills the rows, and only the first such switch, since
        // loaded is then true.
        if(i == 1 && !loaded)
        {
            populateAttributes();
            loaded = true;
        }
    }

    @Override
    public void onPagePulling(int i, Object obj)
    {
    }

    private void populateAttributes()
    {
        // The cast requires the fragment to be attached to a ProductActivity; any other host
        // throws ClassCastException here.
        attributes = ((ProductActivity)getActivity()).getSkuAttributes();
        if(attributes != null)
        {
            // A null list and an empty list both end the same way: the container is hidden and the
            // empty-state text is shown.
            if(attributes.size() == 0)
            {
                attributeContainer.setVisibility(View.GONE);
                noAttributeView.setVisibility(View.VISIBLE);
            } else
            {
                attributeContainer.setVisibility(View.VISIBLE);
                noAttributeView.setVisibility(View.GONE);
                int i = 0;
                while(i < attributes.size())
                {
                    // Each attribute gets its own row inflated without a parent. Indices 0, 2 and
                    // 4 take color_f3f3f3, and 1 and 3 take white, so three attributes give
                    // f3f3f3, white, f3f3f3.
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_liner_layout_item_attribute, null);
                    // Alternate row backgrounds
                    if(i % 2 == 0)
                        view.setBackgroundColor(getActivity().getResources().getColor(R.color.color_f3f3f3));
                    else
                        view.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    TextView textview = (TextView)view.findViewById(R.id.text_view_attribute_name);
                    TextView textview1 = (TextView)view.findViewById(R.id.text_view_attribute_value);
                    ProductDetail.EleAttribute.Attribute attribute = attributes.get(i);
                    textview.setText(attribute.getNamesKey());
                    textview1.setText(attribute.getNamesVal());
                    // Rows are appended in the same order as the list.
                    attributeContainer.addView(view);
                    i++;
                }
            }
        } else
        {
            attributeContainer.setVisibility(View.GONE);
            noAttributeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setupRefresh()
    {
        // The mode is set before super.setupRefresh runs. With PULL_FROM_START only a pull down
        // starts a refresh, which matches the empty pull-up handler in ParameterRefreshListener.
        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        super.setupRefresh();
    }

    private LinearLayout attributeContainer;
    /**
     * Holds the list last read from the activity; the rows in attributeContainer mirror it.
     */
    private List<ProductDetail.EleAttribute.Attribute> attributes;
    private TextView noAttributeView;
}
