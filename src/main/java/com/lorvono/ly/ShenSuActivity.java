/*
 * Builds a complaint form for the order named by the "orderid" extra. onCreate checks the network,
 * finds the form views and fills an expandable list with the six complaint categories from
 * buildCategories. Each group takes its child items from the row of categoryItems with the same
 * index. Radio-group changes and the submit button go to their own listener classes, and onStart
 * registers the activity with ActivityStack and starts ComplaintLoadThread on every start.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.util.NetworkUtil;
import com.lorvono.widget.ActivityStack;
import com.lorvono.widget.MyExpandableListView;
import com.lorvono.widget.MyListView;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

public class ShenSuActivity extends Activity{
	ComplaintCategoryAdapter adapter2;
	MyExpandableListView categoryList;
	List categoryGroups;
	MyListView listView;
	RadioGroup radioGroup;
	RadioButton radioButton1;
	private RadioButton radioButton2;
	EditText contentEdit;
	Button submitButton;
	
	String orderId,recommend, complaintType,complaintTitle,complaintContent,
		   contact;
	
	LinearLayout firstLayout,secondLayout;
	TextView tipText,messageText;
	
	/**
	 * Row i gives the child items of group i. Only rows 0 to 5 are read, one per category built by
	 * buildCategories.
	 */
	public String[][] categoryItems = new String[][]{ {""}, {""}, {""}, {""}, {""}, {""}, {""}, {""}, {""}, {""}, {""}};
	boolean submitted=false;
	
	Handler handler=new ShenSuHandler(this);
	
	/**
	 * Each call returns a new list of new ComplaintCategory objects in a fixed order, and that
	 * order is the group index used to read categoryItems.
	 */
	private List buildCategories()
    {
        List list = new ArrayList();
        ComplaintCategory shop = new ComplaintCategory(this);
        shop.name = "商品类";
        list.add(shop);
        ComplaintCategory service = new ComplaintCategory(this);
        service.name = "供应商售后类";
        list.add(service);
        ComplaintCategory company = new ComplaintCategory(this);
        company.name = "公司类";
        list.add(company);
        ComplaintCategory finance = new ComplaintCategory(this);
        finance.name = "财务类"; 
        list.add(finance);
        ComplaintCategory customer = new ComplaintCategory(this);
        customer.name = "客户类";
        list.add(customer);
        ComplaintCategory consulting = new ComplaintCategory(this);
        consulting.name = "咨询类";
        list.add(consulting);
        return list;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_shensu);
		
		// When offline it opens NetWorkErrorActivity, but onCreate still goes on to build the
		// form.
		if(!NetworkUtil.isAvailable(getApplicationContext())){
			Bundle bundle=new Bundle();
			Intent intent=new Intent();
			bundle.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			intent.setClass(this, NetWorkErrorActivity.class);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		
		// The intent must carry extras, because getExtras() returns null otherwise and this line
		// throws.
		orderId=this.getIntent().getExtras().getString("orderid");
		
		listView = (MyListView) findViewById(R.id.listView1);
		radioGroup=(RadioGroup)findViewById(R.id.radiogroup1);
		radioButton1=(RadioButton)findViewById(R.id.radiobutton1);
		radioButton2=(RadioButton)findViewById(R.id.radiobutton2);
		firstLayout=(LinearLayout)findViewById(R.id.sh_ll1);
		secondLayout=(LinearLayout)findViewById(R.id.sh_ll2);
		tipText=(TextView)findViewById(R.id.sh_ts);
		messageText=(TextView)findViewById(R.id.sh_ms);
		contentEdit=(EditText)findViewById(R.id.sh_et1);
		submitButton=(Button)findViewById(R.id.ss_bt2);
		
		this.adapter2 = new ComplaintCategoryAdapter(this);
		this.categoryList = (MyExpandableListView)findViewById(R.id.fenlei);
		// A null indicator hides the default expand arrow on each group.
		this.categoryList.setGroupIndicator(null);  
		
		// New groups are appended to the adapter's current group list, which is then set back on
		// the adapter.
		List list = this.adapter2.getGroups();
        // buildCategories is called again on each pass, so each group's category is a fresh
        // object; only the position is shared between calls.
        for(int i = 0; i < buildCategories().size(); i++)
        {
            ComplaintCategoryGroup group = new ComplaintCategoryGroup();
            group.category = (ComplaintCategory)buildCategories().get(i);
            for(int j = 0; j < categoryItems[i].length; j++)
            {
                group.items.add(categoryItems[i][j]);
            }

            list.add(group);
        }
        adapter2.setGroups(list);
        this.categoryList.setAdapter(adapter2);
        
		radioGroup.setOnCheckedChangeListener(new ComplaintTypeCheckListener(this));
		submitButton.setOnClickListener(new ComplaintSubmitClickListener(this));
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    StatService.onPause(this);
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    StatService.onResume(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		ActivityStack.getInstance().add(this);
		// Runs on every start, so the data is fetched again when the user comes back to the form.
		new ComplaintLoadThread(this).start();
	}
}
