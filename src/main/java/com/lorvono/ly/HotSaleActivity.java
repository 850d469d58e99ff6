/*
 * Shows a pull-to-refresh list of products read from the "products" table, ten rows at a time.
 * onCreate starts a LoadThread, which runs loadProducts and then signals dataHandler; that first
 * message builds the ProductAdapter over the shared products list and hides the loading text. The
 * pull and load-more gestures wait two seconds on handler, set the row offset pageIndex, reload on
 * a new thread and then call onLoad to close the indicators. A praise tap checks the praises table
 * for the current profile, and if there is no match it raises the product's praise count, updates
 * the row and saves a new praise record.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvono.adapter.ProductAdapter;
import com.lorvono.bean.ProductBean;
import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.listener.ItemActionListener;
import com.lorvono.pulltorefresh.XListView;
import com.lorvono.pulltorefresh.XListViewListener;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

public class HotSaleActivity extends Activity implements  ItemActionListener,XListViewListener{
	
		/**
		 * Created in onCreate on the main thread and used only to delay refresh and load-more work
		 * by 2000 ms.
		 */
		private Handler handler ;
		private FrameLayout titleBar;
		TextView loadingView;
		ProductAdapter adapter;
		private TextView zanView;
		XListView listView;
		/**
		 * Raw list of ProductBean that the adapter, loadProducts and onPraiseClick all share. The
		 * adapter is built over this same object, so clearing or appending to it changes what the
		 * list shows once notifyDataSetChanged runs.
		 */
		List products = new ArrayList();
		/**
		 * Holds a row offset, not a page number: load-more adds pageSize, so successive loads
		 * start at 0, 10 and 20, and refresh sets it back to 0.
		 */
		int pageIndex = 0;
		int pageSize = 10;
		 /**
		  * Built during field initialisation on the main thread, so its messages and the runnables
		  * posted to it run there. loadProducts posts its list update before LoadThread sends
		  * message 0, and the queue keeps that order. So products already holds the first page
		  * when this runs, and that earlier update found adapter null and skipped the notify.
		  */
		 Handler dataHandler = new Handler() {
		        @Override
		        public void handleMessage(Message msg) {
		            // 首次加载完成后显示列表
		            adapter = new ProductAdapter(HotSaleActivity.this, HotSaleActivity.this, products);
		            listView.setAdapter(adapter);
		            loadingView.setVisibility(View.GONE);
		        }
		    };
		    /**
		     * Keeps the first query off the main thread, because loadProducts waits for execute()
		     * to return the rows; message 0 is sent only after that.
		     */
		    private class LoadThread extends Thread
		    {
		        @Override
		        public void run()
		        {
		            loadProducts(pageIndex, pageSize);
		            dataHandler.sendEmptyMessage(0);
		        }
		    }
	    
	     /**
	      * Attached to the whole title bar, so a tap anywhere on it closes the activity.
	      */
	     class BackClickListener implements OnClickListener
	     {

			@Override
			public void onClick(View v) {
				finish();
				
			}
	    	 
	     }
	    
@Override
public void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    setContentView(R.layout.guide_hotsale);
    listView = (XListView) findViewById(R.id.xListView);
    titleBar = (FrameLayout) findViewById(R.id.ttrm_title);
    loadingView = (TextView) findViewById(R.id.loading);

    // 设置下拉刷新
    listView.enablePullRefresh();
     // The first load runs only here; every later load comes from the pull and load-more
     // callbacks.
     new LoadThread().start();
       // 初始化Handler
   handler = new Handler();
   titleBar.setOnClickListener(new BackClickListener());
}

 /**
  * Queries pagesize rows starting at row pageIndex, copies each DataRecord into a ProductBean and
  * posts the batch to the main thread, skipping entries that are not DataRecords. Every shown
  * caller runs it on a background thread and ignores the result, which is always true.
  */
 final boolean loadProducts(int pageIndex, int pagesize) {
     final List loaded = new ArrayList();
     List productList = QueryBuilder.from("Content").table("products").where("type", "eic", "products").where("my.deleted", "=", "0").where("my.product_type", "=", "1").where("my.approvalstatus", "=", "2").where("my.hitshelf", "=", "on").orderBy("published", "@D").offset(pageIndex).limit(pagesize).execute();
    // Getting list of all available products matching the search criteria
  for (Object record : productList) {
         if (!(record instanceof DataRecord))
             continue;

         DataRecord product = (DataRecord) record;
         
         ProductBean Product1 = new ProductBean();
         Product1.id = product.id;
         Product1._lid = product.id;
         Product1.pid = product.pid;
         Product1.pname = product.pname;
         Product1.price = product.price;
         Product1.description = product.description;
         
         Product1.imagestr = product.imagestr;
         Product1.productsno = product.productsno;
        // String concatenation turns a missing property into the text "null" rather than a Java
        // null, and onPraiseClick checks praise for exactly that text. Some property keys differ
        // from the field names, such as brand into product_brand, productname into products_name
        // and createnew into times.
        Product1.expireduser = "" + product.properties.get("expireduser");
         Product1.expiredate = "" + product.properties.get("expireddate");
         Product1.preview = "" + product.properties.get("preview");
         Product1.property_type = "" + product.properties.get("property_type");
         Product1.productsstatus = "" + product.properties.get("productsstatus");
         Product1.productthumbnail = "" + product.properties.get("productthumbnail");
         Product1.productlogo = "" + product.properties.get("productlogo");
         Product1.realdescription = "" + product.properties.get("description");
         Product1.simple_desc = "" + product.properties.get("simple_desc");

         Product1.keywords = "" + product.properties.get("keywords");
         Product1.is_shipping = "" + product.properties.get("is_shipping");
         Product1.is_hot = "" + product.properties.get("is_hot");
         Product1.is_new = "" + product.properties.get("is_new");
         Product1.is_best = "" + product.properties.get("is_best");
         Product1.market_price = "" + product.properties.get("market_price");
         Product1.shop_price = "" + product.properties.get("shop_price");
         Product1.product_type = "" + product.properties.get("product_type");
         Product1.inventory = "" + product.properties.get("inventory");
         Product1.sequence = "" + product.properties.get("sequence");
         Product1.suppliers = "" + product.properties.get("suppliers");
         Product1.product_brand = "" + product.properties.get("brand");
         Product1.categorys = "" + product.properties.get("categorys");
         Product1.products_name = "" + product.properties.get("productname");
         Product1.times = "" + product.properties.get("createnew");
         Product1.products_no = "" + product.properties.get("products_no");
         Product1.deleted = "" + product.properties.get("deleted");
         Product1.praise = "" + product.properties.get("praise");
         
         loaded.add(Product1);
     }
     // The list the adapter shows changes on the main thread only, with the adapter told in the
     // same step; page 0 (a refresh) replaces it.
     dataHandler.post(new Runnable() {
         @Override
         public void run() {
             // This pageIndex is the parameter, not the field, so the clear depends on the offset
             // this call was given: onRefresh and the first load both pass 0.
             if (pageIndex == 0) {
                 products.clear();
             }
             products.addAll(loaded);
             if (adapter != null) {
                 adapter.notifyDataSetChanged();
             }
         }
     });
	return true;

}

 // 结束刷新和加载更多，并更新刷新时间
 private void onLoad() {
     // Runs on the main thread through dataHandler, queued behind the list update that
     // loadProducts posted earlier, so both indicators close after the new rows are in the list.
     listView.stopRefresh();
     listView.stopLoadMore();
     listView.setRefreshTime(NetworkUtil.getCurrentTime());
 }

 @Override
 public void onLoadMore() {
     // After the delay, the offset moves forward before the worker starts. For example, with
     // pageIndex at 10 it becomes 20 and the query asks for rows 20 to 29, which are appended.
     handler.postDelayed(new Runnable() {
         @Override
         public void run() {
             pageIndex += pageSize;
             new Thread() {
                 @Override
                 public void run() {
                     loadProducts(pageIndex, pageSize);
                     dataHandler.post(new Runnable() {
                         @Override
                         public void run() {
                             onLoad();
                         }
                     });
                 }
             }.start();
         }
     }, 2000L);
 }

 @Override
 public void onRefresh() {
     // Sets the offset back to 0 and loads the first ten rows. Because that call passes 0,
     // loadProducts clears the list first, which drops any pages added by load-more.
     handler.postDelayed(new Runnable() {
         @Override
         public void run() {
             pageIndex = 0;
             new Thread() {
                 @Override
                 public void run() {
                     // The literals 0 and 10 equal pageIndex and pageSize at their starting
                     // values.
                     loadProducts(0, 10);
                     dataHandler.post(new Runnable() {
                         @Override
                         public void run() {
                             onLoad();
                         }
                     });
                 }
             }.start();
         }
     }, 2000L);
 }
 //点赞
@Override
public void onPraiseClick(View v, int position, int id) {
	// The view is looked up inside the tapped row v, and the method acts only when id is R.id.zan.
	zanView = (TextView) v.findViewById(R.id.zan);
	switch (id) {
	case R.id.zan:
		// The store is queried and written on a thread; the row changes on the main thread.
		final TextView zan = zanView;
		// Read on the main thread before the worker starts, so the worker keeps this bean even if
		// products changes in the meantime.
		final ProductBean bean = (ProductBean) products.get(position);
		new Thread() {
			@Override
			public void run() {
				 // Looks for an existing praise by the current profile for this product. Any match
				 // only restyles the row red with the zan1 icon, and nothing is written.
				 List liList = QueryBuilder.from("Content").table("praises").where("type", "=","praises").where("my.profileid", "=", MyApp.getInstance().getProfileId()).where("my.productid", "=", bean.id).execute();
				if (liList.size() > 0) {
					dataHandler.post(new Runnable() {
						@Override
						public void run() {
							zan.setTextColor(Color.rgb(255, 0, 0));
							// setCompoundDrawables draws with the bounds already on the drawable,
							// which start empty, so setBounds to its minimum size must come first.
							Drawable drawableLeft=getResources().getDrawable(R.drawable.zan1);
							 drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
							 zan.setCompoundDrawables(drawableLeft, null, null, null);
						}
					});
				}
				else{
			
					// The new count is the stored praise plus one; for example "5" becomes 6. When
					// the record had no praise property, the field holds "null" and the count is
					// set to 2; any other non-numeric text makes parseInt throw.
					final int praishs;
					//点赞
					if(!bean.praise.equals("null")){
						praishs =  Integer.parseInt(bean.praise) + 1;
					}else{
						praishs = 2;
					}
					// The row is updated before the store is written, so the new count shows while
					// the saves below are still running.
					dataHandler.post(new Runnable() {
						@Override
						public void run() {
							 zan.setText(praishs+"");
							 zan.setTextColor(Color.rgb(255, 0, 0));
							 Drawable drawableLeft=getResources().getDrawable(R.drawable.zan1);
							 drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
							 zan.setCompoundDrawables(drawableLeft, null, null, null);
						}
					});
					 // Reads the product again by id, then writes the new count onto each matching
					 // record and saves it to "products".
					 List productsList = QueryBuilder.from("Content").table("products").where("type", "eic", "products").where("id", "=", bean.id).execute();
					 for (Object record : productsList) {
				         if (!(record instanceof DataRecord)) continue;

				         DataRecord product = (DataRecord) record;
		         
				         product.properties.putInt("praise", praishs);
				         product.save("products");
		         
					 }
			 
						//记录点赞的人	
							DataRecord praise = DataRecord.create("praises","");
							// This record links the current profile to this product, so the
							// praises query above finds it on the next tap.
							praise.properties.put("profileid", MyApp.getInstance().getProfileId());
							praise.properties.put("productid", bean.id);
							praise.save("praises");
				}
			}
		}.start();
		break;
	default:
		break;
    }
}
}
