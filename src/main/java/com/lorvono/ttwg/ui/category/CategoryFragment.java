/*
 * Shows a two-level category browser: a horizontal indicator of top-level categories at the top
 * and, below it, one titled grid per subcategory listing its third-level categories. Loading
 * starts in initViews with the top-level request; its callback fills the indicator and requests
 * the first category's subcategories, and later taps on the indicator request others through
 * IndicatorSelectListener. Each subcategory response rebuilds the container and scrolls back to
 * the top, and a tap on a grid cell opens the search-result screen for that category. Both search
 * views open the general search screen instead.
 */
package com.lorvono.ttwg.ui.category;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.bean.response.QueryCategoryDepthOneResponse.CategoryOne;
import com.lorvono.ttwg.bean.response.QueryCategoryResponse.CategoryTwo;
import com.lorvono.ttwg.core.comment.CommentListTask;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseFragment;
import com.lorvono.ttwg.ui.common.WrapContentHeightGridView;
import com.lorvono.ttwg.ui.weiguang.search.CategorySearchResultActivity;
import com.lorvono.ttwg.ui.weiguang.search.SearchAllActivity;
import com.qlq.ly.R;

import java.util.ArrayList;

public class CategoryFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Parses response bodies for both response callbacks; created in initData.
     */
    CommentListTask presenter;
    private EditText searchEdit;
    private TextView searchButton;
    ScrollView scrollView;
    HorizontalIndicatorView indicatorView;
    /**
     * Top-level categories from the last successful response, in indicator order; positions
     * reported by the indicator index into this list.
     */
    ArrayList<CategoryOne> categoryList;
    private LinearLayout typeContainer;
    private View backView;
    private static final int DEFAULT_POSITION = 0;
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout is inflated into rootView before delegating, and the superclass result is
        // what gets returned.
        rootView = inflater.inflate(R.layout.fragment_category, null);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData()
    {
        presenter = new CommentListTask();
    }

    @Override
    public void findViews()
    {
        scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view_category);
        indicatorView = (HorizontalIndicatorView) rootView.findViewById(R.id.horizontal_indicator_view_type);
        typeContainer = (LinearLayout) rootView.findViewById(R.id.linear_layout_type_container);
        searchEdit = (EditText) rootView.findViewById(R.id.edit_text_search);
        searchButton = (TextView) rootView.findViewById(R.id.text_view_search);
        backView = rootView.findViewById(R.id.relative_layout_area_back);
    }

    @Override
    public void initViews()
    {
        // Not focusable, so a tap does not start text input here but reaches onClick, which opens
        // the search screen.
        searchEdit.setFocusable(false);
        backView.setOnClickListener(new BackClickListener(this));
        loadCategories();
    }

    /**
     * Requests the top-level categories.
     */
    private void loadCategories()
    {
        HttpClient client = HttpClient.create(HttpClientFactory.create(getBaseActivity()));
        // Requests the children of parent id 0; the response is handled by
        // CategoryDepthOneCallback.
        String url = String.format("http://shop.example/front/ctg/query.html?parentId=%d", 0);
        HttpRequest request = new AppRequest(url);
        request.setMethod(HttpMethod.Get);
        client.execute(request, new CategoryDepthOneCallback(this));
    }

    @Override
    public void setListeners()
    {
        searchEdit.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        indicatorView.setOnItemSelectListener(new IndicatorSelectListener(this));
    }

    @Override
    public void refresh()
    {
    }

    @Override
    public void release()
    {
    }

    @Override
    public void onResult(int loaderId, Object data)
    {
    }

    private void openSearch()
    {
        startActivity(new Intent(getBaseActivity(), SearchAllActivity.class));
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.edit_text_search:
            openSearch();
            break;
        case R.id.text_view_search:
            openSearch();
            break;
        default:
            break;
        }
    }

    void loadSubCategories(long parentId)
    {
        // Hidden again by CategoryTwoCallback.onFinish.
        getBaseActivity().showLoading();
        HttpClient client = HttpClient.create(HttpClientFactory.create(getBaseActivity()));
        String url = String.format("http://shop.example/front/ctg/querySubCtg.html?parentId=%d", parentId);
        HttpRequest request = new AppRequest(url);
        request.setMethod(HttpMethod.Get);
        client.execute(request, new CategoryTwoCallback(this));
    }

    /**
     * Rebuilds the container from scratch: old grids are removed first, so a null list, which the
     * callback sends on any error, leaves it empty. For each subcategory one layout is inflated
     * with its name as the title and a grid adapter over its third-level list.
     */
    void showSubCategories(ArrayList<CategoryTwo> subCategories)
    {
        typeContainer.removeAllViews();
        if (subCategories != null)
        {
            for (int i = 0, size = subCategories.size(); i < size; i++)
            {
                View categoryView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.layout_categoty_grid, null);
                TextView text = (TextView) categoryView.findViewById(R.id.text_view_type_name);
                WrapContentHeightGridView gridView = (WrapContentHeightGridView) categoryView
                        .findViewById(R.id.grid_view_type);
                text.setText(subCategories.get(i).getCtgName());
                final ArrayList<CategoryTwo.CategoryThree> categories = (ArrayList<CategoryTwo.CategoryThree>) subCategories
                        .get(i).getSubCtgs();
                CategoryGridAdapter adapter = new CategoryGridAdapter(getBaseActivity(), categories);
                gridView.setAdapter(adapter);
                // The listener holds the same list the adapter shows, so grid positions map
                // directly to list entries.
                gridView.setOnItemClickListener(new CategoryThreeClickListener(this, categories));
                typeContainer.addView(categoryView);
            }
            // Posted so it runs after this pass has added the new views, dropping any scroll
            // offset kept from the previous category.
            handler.post(new ScrollTopRunnable(this));
        }
    }

    /**
     * Passes the category id and name together with a flag marking the launch as coming from the
     * category screen.
     */
    void openCategoryResult(long categoryId, String categoryName)
    {
        Intent intent = new Intent(getBaseActivity(), CategorySearchResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromCateGory", true);
        bundle.putLong("categoryThreeId", categoryId);
        bundle.putString("categoryThreeName", categoryName);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
