/*
 * Runs a product search screen whose results come from category or product-name queries and load
 * ten at a time into a pull-to-refresh grid. onCreate reads the "keywords" and "searchwords"
 * extras, fills the autocomplete with the user's recent searches and starts a ProductLoadThread
 * for page 1. loadProducts picks one of three queries from keywords, appends the rows to
 * searchResults, sets pageCount and sends message 1 to the handler. onRefresh clears the results
 * and reloads page 1, while onLoadMore requests the next page until pageCount is reached. Both
 * choose the sort field and direction from sortType, which together with currentPage and
 * searchResults is the state these methods share.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.lorvono.adapter.ProductAdapter2;
import com.lorvono.bean.ProductBean;
import com.lorvono.config.AppConfig;
import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.LogUtil;
import com.lorvono.util.MyApp;
import com.lorvono.widget.ActivityStack;
import com.lorvono.widget.ToastUtil;
import com.lorvono.widget.extendlistview.OnRefreshListener;
import com.lorvono.widget.extendlistview.PullToRefreshLayout;
import com.lorvono.widget.extendlistview.PullableGridView;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends Activity implements OnRefreshListener{
	PullToRefreshLayout refreshLayout;
	PullableGridView gridView;
	ProductAdapter2 productAdapter;
	
	private ImageView sortUpIcon;
	private ImageView sortDownIcon;
	RadioButton priceButton;
	RadioButton popularityButton;
	RadioButton salesButton;
	private RadioButton defaultSortButton;
	private ImageView searchIcon;
	AutoCompleteTextView searchEditText;
	
	String keywords;
	private String searchWords;
	private String categoryId;
	
	InputMethodManager inputMethodManager;
	
	/**
	 * onRefresh and onLoadMore switch on this value to choose the sort field and direction; a
	 * value outside 0 to 6 matches no case, so no load is started.
	 */
	int sortType=0;//0默认 1，价格正序 2，价格逆序 3销量正序 4人气正序 5销量逆序 6人气逆序
	
	/**
	 * Filled in onCreate with up to ten keywords from the user's search log; it backs
	 * suggestionAdapter's dropdown.
	 */
	List searchHistory=new ArrayList();
	
	private ArrayAdapter suggestionAdapter;
	Drawable sortUpDrawable,sortDownDrawable,priceDrawable;
	
	/**
	 * When keywords is null, searchByName true makes loadProducts match the text now in
	 * searchEditText instead of the searchwords extra.
	 */
	boolean sortAscending = true,searchByName = false;
	
	int initialPage=1;
	int resultCount=0;
	int currentOffset=0;
	/**
	 * Pages are added to this list and stay there; only onRefresh clears it, so load-more shows
	 * earlier pages plus the new one.
	 */
	List searchResults=new ArrayList();
	String noResultMessage="关键字无法搜索到商品信息，请重新输入后再试！";
	
	/**
	 * Pages are 1-based, and a load asks for rows (currentPage-1)*pageSize to
	 * currentPage*pageSize, so page 3 asks for rows 20 to 30.
	 */
	int currentPage=1;
	int pageSize=10;
	/**
	 * Set by loadProducts to the rounded-up count of pages for the query's total, and stays 0
	 * until the first load has finished.
	 */
	int pageCount=0;
	/**
	 * True after a refresh; onLoadMore sets it to false.
	 */
	boolean firstLoad=true;
	
	Handler handler=new SearchHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_search);
		
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		gridView = (PullableGridView) findViewById(R.id.content_view);
		
		refreshLayout.setOnRefreshListener(this);
		
		searchEditText = (AutoCompleteTextView) findViewById(R.id.searchEditText);
		searchIcon = (ImageView) findViewById(R.id.search);
		sortUpIcon = (ImageView) findViewById(R.id.iv2);
		sortDownIcon = (ImageView) findViewById(R.id.iv1);
		
		defaultSortButton = (RadioButton) findViewById(R.id.moren);
		priceButton = (RadioButton) findViewById(R.id.jiage);
		salesButton = (RadioButton) findViewById(R.id.xiaoliang);
		popularityButton = (RadioButton) findViewById(R.id.renqi);
		
		// Each drawable's bounds are set to its minimum size, because a drawable whose bounds are
		// never set draws nothing.
		sortUpDrawable = getResources().getDrawable(R.drawable.sortup);
		sortUpDrawable.setBounds(0, 0, sortUpDrawable.getMinimumWidth(), sortUpDrawable.getMinimumHeight());
		sortDownDrawable = getResources().getDrawable(R.drawable.sortdown);
		sortDownDrawable.setBounds(0, 0, sortDownDrawable.getMinimumWidth(), sortDownDrawable.getMinimumHeight());
		priceDrawable = getResources().getDrawable(R.drawable.jg);
		priceDrawable.setBounds(0, 0, priceDrawable.getMinimumWidth(), priceDrawable.getMinimumHeight());
		
		inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		
		Intent intent=this.getIntent();
		Bundle bundle=intent.getExtras();
		// With no extras, keywords and searchWords stay null and loadProducts takes the
		// product-name branch.
		if(bundle!=null){
			keywords=bundle.getString("keywords");
			searchWords=bundle.getString("searchwords");
		}
		
		// Guests get no history. Other users get their own undeleted search log entries, newest
		// first, limited to rows 0 to 10. Only DataRecord items are read, and each one adds its
		// keywords field.
		if(!AppConfig.isGuest){
			List searchLogList=QueryBuilder.from("Content").table("searchlog")
			.where("type", "eic","searchlog")
			.where("my.deleted","=",0)
			.where("my.profileid", "=", MyApp.getInstance().getProfileId())
			.start(0).end(10)
			.orderBy("published", "@D")
			.list();
			if(searchLogList.size()>0){
				for(int i=0;i<searchLogList.size();i++){
					if(searchLogList.get(i) instanceof DataRecord){
						DataRecord data=(DataRecord)searchLogList.get(i);
						String words=(String)data.fields.get("keywords");
						searchHistory.add(words);
					}
				}
			}
		}
		suggestionAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, searchHistory);
		searchEditText.setAdapter(suggestionAdapter);
		
		// First load: page 1, newest published first, rows 0 to 10.
		new ProductLoadThread(this, "published", "@D", (currentPage-1)*pageSize, currentPage*pageSize).start();
		
		searchEditText.setOnClickListener(new SearchBoxClickListener(this));
		searchIcon.setOnClickListener(new SearchIconClickListener(this));		
		sortUpIcon.setOnClickListener(new SortUpIconClickListener(this));
		sortDownIcon.setOnClickListener(new SortDownIconClickListener(this));
		defaultSortButton.setOnClickListener(new DefaultSortClickListener(this));
		priceButton.setOnClickListener(new PriceSortClickListener(this));
		salesButton.setOnClickListener(new SalesSortClickListener(this));
		popularityButton.setOnClickListener(new PopularitySortClickListener(this));
	}	
	
	/**
	 * s1 and s2 are the sort field and direction, and start and offset bound the row range. A
	 * keywords value without "pid" is taken as a category name, one containing "pid" as a parent
	 * category id, and a null keywords means a product-name search. Each query runs before
	 * anything is posted to the handler, so the calling thread waits until the rows are back.
	 */
	public final void loadProducts(String s1,String s2,int start,int offset){		
		List productList=new ArrayList();
		if(keywords!=null){
			if(keywords.indexOf("pid")==-1){
				// Resolves the category name to an id. With several matches the last record's id
				// wins, and with none categoryId keeps whatever value it had before, which starts
				// out null.
				QueryBuilder queryBuilder1=QueryBuilder.from("Content").table("categorys")
						.where("type", "eic","categorys")
						.where("my.categoryname", "=", keywords);
				List categorysList=queryBuilder1.list();
				for(Object object:categorysList){
					if(object instanceof DataRecord){
						DataRecord data=(DataRecord)object;
						categoryId = data.id;
					}
				}
					
				QueryBuilder queryBuilder=QueryBuilder.from("Content").table("products")
						.where("type","eic","products")
						.where("my.categorys", "=", categoryId)
						.where("my.deleted", "=", "0")
						.where("my.hitshelf","=","on")
						.orderBy(s1,s2)
						.start(start)
						.end(offset);
				List products=queryBuilder.list();
				// Rounds the query's total up to whole pages: a total of 23 gives (23+9)/10 = 3,
				// and a total of 0 gives 0.
				pageCount=(queryBuilder.total+pageSize-1)/pageSize;
				LogUtil.debug("keywords.indexOf =="+pageCount);
				for(Object object:products){
					if(object instanceof DataRecord){
						DataRecord data=(DataRecord)object;					
						ProductBean product=new ProductBean();
						// The "" + concatenation turns every field into text, so a missing field
						// becomes the string "null".
						product.thumbnail=""+data.fields.get("productthumbnail");
						product.logo=""+data.fields.get("productlogo");
						product.shopPrice=""+data.fields.get("shop_price");
						product.productName=""+data.fields.get("productname");
						product.id=data.id;
						productList.add(product);
					}
				}
			}else{
				List categoryIdList=new ArrayList();
				// Drops the first three characters, so "pid12" gives the parent id "12".
				String pid=keywords.substring(3, keywords.length());
				QueryBuilder queryBuilder11=QueryBuilder.from("Content").table("categorys")
										 .where("type", "eic","categorys")
										 .where("my.deleted", "=", "0")
										 .where("my.pid", "=", pid)
										 .orderBy("my.pid", "@A")
										 .orderBy("id", "@A")
										 .end(-1);
				List categoryList=queryBuilder11.list();
				for(Object categoryObj:categoryList){
					if(categoryObj instanceof DataRecord){
						DataRecord data=(DataRecord)categoryObj;
						String cid=data.id;
						categoryIdList.add(cid);
					}
				}
				// The parent id is added to its child ids so the "in" filter also matches products
				// filed directly under the parent.
				categoryIdList.add(pid);
				
				QueryBuilder queryBuilder2=QueryBuilder.from("Content").table("products")
						.where("type","eic","products")
						.where("my.categorys", "in", categoryIdList)
						.where("my.deleted", "=", "0")
						.where("my.hitshelf","=","on")
						.orderBy(s1,s2)
						.start(start)
						.end(offset);
				List products=queryBuilder2.list();
				
				pageCount=(queryBuilder2.total+pageSize-1)/pageSize;
				LogUtil.debug("else  keywords.indexOf =="+pageCount);
				for(Object object:products){
					if(object instanceof DataRecord){
						DataRecord data=(DataRecord)object;					
						ProductBean product=new ProductBean();
						product.thumbnail=""+data.fields.get("productthumbnail");
						product.logo=""+data.fields.get("productlogo");
						product.shopPrice=""+data.fields.get("shop_price");
						product.productName=""+data.fields.get("productname");
						product.id=data.id;
						productList.add(product);
					}
				}
			}
			
		}else{
			QueryBuilder products2=QueryBuilder.from("Content").table("products")
			.where("type", "eic","products");
			// The name filter comes either from the live search box or from the searchwords extra
			// given at launch.
			if(searchByName){
				products2.where("my.productname", "like", searchEditText.getText().toString());
			}else{
				products2.where("my.productname", "like", searchWords);
			}
			products2.where("my.deleted", "=", "0")
			.where("my.hitshelf","=","on")
			.orderBy(s1, s2)
			.start(start)
			.end(offset);
			List products=products2.list();
			
			pageCount=(products2.total+pageSize-1)/pageSize;
			LogUtil.debug("keywords null =="+pageCount);
			for(Object object:products){
				if(object instanceof DataRecord){
					DataRecord data=(DataRecord)object;					
					ProductBean product=new ProductBean();
					product.thumbnail=""+data.fields.get("productthumbnail");
					product.logo=""+data.fields.get("productlogo");
					product.shopPrice=""+data.fields.get("shop_price");
					product.productName=""+data.fields.get("productname");
					product.id=data.id;
					productList.add(product);
				}
			}
		}
		
		// Appends rather than replaces, then sends message 1 so the handler can react to the new
		// rows.
		searchResults.addAll(productList);	
		
		handler.sendEmptyMessage(1);
	}
	
	@Override
	public final void onRefresh() {
		searchResults.clear();
		currentPage=1;
		firstLoad = true;
		ActivityStack.getInstance().add(this);
		switch(sortType){
		case 0:			
			new ProductLoadThread(this, "published", "@D", (currentPage-1)*pageSize, currentPage*pageSize).start();
			break;
		case 1:
			new ProductLoadThread(this, "my.shop_price", "@A_N", (currentPage-1)*pageSize, currentPage*pageSize).start();
			break;
		case 2:
			new ProductLoadThread(this, "my.shop_price", "@D_N", (currentPage-1)*pageSize, currentPage*pageSize).start();
			break;
		case 3:
			new ProductLoadThread(this, "my.salevolume", "@A_N", (currentPage-1)*pageSize, currentPage*pageSize).start();
			break;
		case 4:
			new ProductLoadThread(this, "my.praise", "@A_N", (currentPage-1)*pageSize, currentPage*pageSize).start();
			break;
		case 5:
			new ProductLoadThread(this, "my.salevolume", "@D_N", (currentPage-1)*pageSize, currentPage*pageSize).start();
			break;
		case 6:
			new ProductLoadThread(this, "my.praise", "@D_N", (currentPage-1)*pageSize, currentPage*pageSize).start();
			break;
		}
	}

	@Override
	public final void onLoadMore() {
		if(firstLoad){			
			firstLoad = false;
		}
		if(currentPage<pageCount){
			currentPage++;
			ActivityStack.getInstance().add(this);
			switch(sortType){
			case 0:			
				new ProductLoadThread(this, "published", "@D", (currentPage-1)*pageSize, currentPage*pageSize).start();
				break;
			case 1:
				new ProductLoadThread(this, "my.shop_price", "@A_N", (currentPage-1)*pageSize, currentPage*pageSize).start();
				break;
			case 2:
				new ProductLoadThread(this, "my.shop_price", "@D_N", (currentPage-1)*pageSize, currentPage*pageSize).start();
				break;
			case 3:
				new ProductLoadThread(this, "my.salevolume", "@A_N", (currentPage-1)*pageSize, currentPage*pageSize).start();
				break;
			case 4:
				new ProductLoadThread(this, "my.praise", "@A_N", (currentPage-1)*pageSize, currentPage*pageSize).start();
				break;
			case 5:
				new ProductLoadThread(this, "my.salevolume", "@D_N", (currentPage-1)*pageSize, currentPage*pageSize).start();
				break;
			case 6:
				new ProductLoadThread(this, "my.praise", "@D_N", (currentPage-1)*pageSize, currentPage*pageSize).start();
				break;
			}
		}
		else{
			ToastUtil.show(this, "数据已加载完");
			// Message 1 is sent here too, so the handler runs the same way as after a load even
			// when nothing was fetched.
			handler.sendEmptyMessage(1);
		}
	}
}
