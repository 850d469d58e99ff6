/*
 * Builds a category guide screen: eleven fixed categories, each with a name and icon, become the
 * groups of an expandable list whose children come from groupItems, and a search box offers past
 * search keywords loaded for the current profile. onCreate does the setup in a fixed order: it
 * finds the views, fills and attaches the list adapter, queries the search history unless offline
 * mode is on, builds the dropdown adapter, and then attaches click listeners that each receive
 * this activity.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.lorvono.config.AppConfig;
import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

//@各种分类 指引
public class FenleiActivity extends Activity{
	/**
	 * Returns a new list on each call, holding eleven new CategoryItem objects in a fixed order.
	 * Position in that list is the group index that onCreate uses to pick a row of groupItems.
	 */
	private List buildCategories() {
		List l = new ArrayList();
		CategoryItem c = new CategoryItem(this);
		c.name = "服装内衣";
		c.iconRes = R.drawable.fzny;
		l.add(c);
		CategoryItem c2 = new CategoryItem(this);
		c2.name = "鞋包配饰";
		c2.iconRes = R.drawable.xbps;
		l.add(c2);
		CategoryItem c3 = new CategoryItem(this);
		c3.name = "运动户外";
		c3.iconRes = R.drawable.ydhw;
		l.add(c3);
		CategoryItem c4 = new CategoryItem(this);
		c4.name = "珠宝手表";
		c4.iconRes = R.drawable.zbsb;
		l.add(c4);
		CategoryItem c5 = new CategoryItem(this);
		c5.name = "手机数码";
		c5.iconRes = R.drawable.sjsm;
		l.add(c5);
		CategoryItem c6 = new CategoryItem(this);
		c6.name = "家电办公";
		c6.iconRes = R.drawable.jdbg;
		l.add(c6);
		CategoryItem c7 = new CategoryItem(this);
		c7.name = "护肤彩妆";
		c7.iconRes = R.drawable.hfcz;
		l.add(c7);
		CategoryItem c8 = new CategoryItem(this);
		c8.name = "母婴用品";
		c8.iconRes = R.drawable.myyp;
		l.add(c8);
		CategoryItem c9 = new CategoryItem(this);
		c9.name = "美食特产";
		c9.iconRes = R.drawable.mstc;
		l.add(c9); 
		CategoryItem c10 = new CategoryItem(this);
		c10.name = "日用百货";
		c10.iconRes = R.drawable.rybh;
		l.add(c10);
		CategoryItem c11 = new CategoryItem(this);
		c11.name = "家居家纺";
		c11.iconRes = R.drawable.jjjf;
		l.add(c11);
		return l;
	}
	ExpandableListView fenlei;
	AutoCompleteTextView searchInput;
	/**
	 * Has ten slots, matching the query limit of 10, so the index used to fill it from search
	 * records stays in bounds. Slots with no matching record keep their initial entry.
	 */
	String[] searchHistory = new String[]{
			"",	"", "", "", "", 
			"", "", "", "","",};
	private ImageView search;
	private ImageView iv2;
	private ImageView iv1;
	private ArrayAdapter aa;
	CategoryAdapter adapter;
	boolean gongzhong = true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.guide_fenlei);
		searchInput = (AutoCompleteTextView) findViewById(R.id.searchEditText);
		search = (ImageView) findViewById(R.id.search);
		iv2 = (ImageView) findViewById(R.id.iv2);
		iv1 = (ImageView) findViewById(R.id.iv1);
        adapter = new CategoryAdapter(this);
        fenlei =(ExpandableListView) findViewById(R.id.fenlei);
        fenlei.setGroupIndicator(null);
        // Groups are appended to the list the adapter returns, and that list is handed back with
        // setGroups before the list view gets the adapter.
        List dataset = adapter.getGroups();
        
        for (int i = 0; i < buildCategories().size(); i++) {
            CategoryGroup group = new CategoryGroup();
            group.category = (CategoryItem) buildCategories().get(i);

            // groupItems needs at least as many rows as there are categories (eleven), or
            // groupItems[i] throws ArrayIndexOutOfBoundsException.
            for (int j = 0; j < groupItems[i].length; j++) {
                group.children.add(groupItems[i][j]);
            }
            dataset.add(group);
        }
        adapter.setGroups(dataset);
		fenlei.setAdapter(adapter);
		
		// 加载最近10条搜索记录
		if(!AppConfig.offlineMode)
		{
			List l = QueryBuilder.create("Content").table("searchlog")
			.where("type", "eic", "searchlog").where("my.deleted", "=",
					0).where("my.profileid", "=", MyApp.getInstance().getProfileId()).offset(0).limit(
							10).orderBy("published", "@D").list();
			// Slot i mirrors result i. A result that is not a DataRecord is skipped and leaves its
			// slot unchanged, so results [record, other, record] fill only slots 0 and 2.
			for(int i = 0; i < l.size(); i++) {
				if(l.get(i) instanceof DataRecord){
				DataRecord v= (DataRecord)  l.get(i);
				searchHistory[i] = (String)v.fields.get("keywords");
				}
			}
		}
		{
		aa = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, searchHistory);
		searchInput.setAdapter(aa);}

		searchInput.setOnClickListener(new SearchInputClickListener(this));
		search.setOnClickListener(new SearchClickListener(this));
		iv2.setOnClickListener(new Iv2ClickListener(this));
		iv1.setOnClickListener(new Iv1ClickListener(this));

	}
	public String [][] groupItems;
	{
		// Instance initializer: it runs while the activity object is constructed, so groupItems is
		// already set when onCreate reads it. It gives each of the eleven groups exactly one child
		// entry.
		String[][] s1 = {
				{""},
				{""},
				{""},
				{""},
				{""},
				{""},
				{""},
				{""},
				{""},
				{""},
				{""}};
        groupItems = s1;
	}


}
