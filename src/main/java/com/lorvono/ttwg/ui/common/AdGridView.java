/*
 * Shows a grid of ads loaded over HTTP and opens a category search screen when one is tapped.
 * Construction inflates the grid layout, binds an adapter to the shared ads list and starts a
 * request. AdQueryCallback later fills that same list and notifies the adapter, so the grid and
 * the callback must keep working on one list object. Two independent shared instances exist, and
 * each is built with the context passed on its first getter call.
 */
package com.lorvono.ttwg.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.bean.response.GetAdResponse;
import com.lorvono.ttwg.lithttp.core.http.data.JsonParser;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.weiguang.ad.AdListAdapter;
import com.lorvono.ttwg.ui.weiguang.search.CategorySearchResultActivity;
import com.qlq.ly.R;

import java.util.ArrayList;

public class AdGridView extends LinearLayout implements OnItemClickListener {
    private GridView gridView;
    JsonParser jsonParser;
    ArrayList<GetAdResponse.Ad> ads = new ArrayList<GetAdResponse.Ad>();
    AdListAdapter adapter;
    /**
     * Each is created lazily on the first call to its getter and kept from then on; later calls
     * return it and ignore their context argument.
     */
    private static AdGridView sInstance,sSecondInstance;
	

	private AdGridView(Context context) {
        super(context);
        initViews();
    }

    public static AdGridView getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AdGridView(context);
        }
        return sInstance;
    }
    
    public static AdGridView getSecondInstance(Context context) {
        if (sSecondInstance == null) {
            sSecondInstance = new AdGridView(context);
        }
        return sSecondInstance;
    }


    private void initViews() {
        jsonParser = new JsonParser();
        // Inflated without a parent; addView at the end of initViews attaches it, after the
        // request has already been started.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_ad_grid_view, null);
        gridView = (GridView) v.findViewById(R.id.grid_view_ad);
        adapter = new AdListAdapter(getContext(),ads);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        getAdForGrid();
        addView(v);
    }
    
    public void getAdForGrid() {
    	// The list is emptied at once, but the adapter is only told about it when a successful
    	// response reaches AdQueryCallback.
    	ads.clear();
        HttpClient c = HttpClient.create(HttpClientFactory.create(getContext()));
        HttpRequest request = new AppRequest("http://home.mall.example/front/ad/query.html?position=1");
        request.setMethod(HttpMethod.Get);
        c.execute(request, new AdQueryCallback(this));
    }
    

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getContext(), CategorySearchResultActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isFromCateGory", false);
		// position indexes ads directly, so the tapped ad's id and title travel as categoryThreeId
		// and categoryThreeName, with isFromCateGory set to false.
		bundle.putLong("categoryThreeId", ads.get(position).getId());
		bundle.putString("categoryThreeName", ads.get(position).getTitle());
		intent.putExtras(bundle);
		getContext().startActivity(intent);
	}
}
