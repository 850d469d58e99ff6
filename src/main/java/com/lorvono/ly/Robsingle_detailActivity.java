/*
 * Product detail screen, reached from the list with the extras "positions" (product id), "from",
 * "kucun" (stock) and "ifgoods". onCreate finds the views and checks the local "mycollections"
 * store to set the collect state. It then either hides the purchase sections, when "from" is
 * "000000", or parses "from" as a price. onStart starts a DetailLoadThread. buildOptionGroups
 * turns optionKeys, optionMap and optionCount into one label and one FlowRadioGroup per option
 * name. Most fields are package-private so helper classes and the two handlers built with this
 * activity can read and change them.
 */
package com.lorvono.ly;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.adapter.DetailRequestHelper;
import com.lorvono.config.AppConfig;
import com.lorvono.data.QueryBuilder;
import com.lorvono.ttwg.ui.weiguang.product.FlowRadioGroup;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.lorvono.widget.MyGridView;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A ListActivity; its layout guide_robsingle_detail is set in onCreate.
 */
public class Robsingle_detailActivity extends ListActivity{
	
   /*  
    * File   :  Robsingle_detailActivity.java 详情界面
    */  
    /** Map**/
    Map optionMap;
    /** 编码 **/
    String productId;
    /**
     * Package-private so code outside this class can record the chosen option.
     */
    String selectedOption;
    DetailRequestHelper detailHelper;
	/**
	 * Reassigned for each group in buildOptionGroups, so it ends up holding the last group built.
	 */
	FlowRadioGroup optionGroup;
	/**
	 * Package-private and never set here; only other code can assign it.
	 */
	List optionList;
    TextView priceText, oldPriceText;
    /**
     * Option names in display order. Every index below optionCount must exist here and be a key of
     * optionMap.
     */
    List optionKeys = new ArrayList();
    /**
     * Number of groups buildOptionGroups creates; it must not exceed optionKeys.size().
     */
    int optionCount, optionIndex;
    RadioButton optionButton;
    TextView optionLabel;
	String  fromTag;
    TextView shopContentText;
    TextView shopTitleText;
    ImageView productLogo;
    String ifGoods;
    /**
     * 0 by default; markSelectedFlag sets it to 1.
     */
    int selectedFlag;
    /** 商品名字 **/
    String productName;
    private View activityView1;
    private List optionNames = new ArrayList();
    
    //点击背景跳回列表
    private RelativeLayout inlcideLayout;
    //点击X按钮跳回列表
    private ImageView backButton;
    //购买按钮
    private Button buyButton;
    TextView totalText;
    /*库存数量*/
    int stock;
    private LinearLayout countLayout;//数量布局
    private LinearLayout shippingLayout;//运费布局
    private LinearLayout totalLayout;//合计Layout
    private LinearLayout layout1, layout2;
    private View divider1;
    private View divider2;
    private View divider3;
    
    /*推荐商品网格*/
    MyGridView recommendGrid;
    private LinearLayout bottomLayout;
    LinearLayout recommendLayout;
    
    /*价格*/
    double fromPrice;
    double totalPrice;
    double unitPrice;
    
    TextView accountText;
    TextView shippingText;

    //收藏按钮
    ImageButton collectButton;
    LinearLayout typeLayout;
    /*判断物品是否被加入收藏*/
    boolean isCollected = false;
    
    private LinearLayout contentGroup;
    
    /**
     * Both flags start true; the shown code never changes them.
     */
    boolean firstLoad = true;
    boolean firstRefresh = true;
    /**
     * Fixed length of ten entries, all empty to begin with.
     */
    String[] optionTexts = {"", "", "", "", "", "", "", "", "", ""};
    float scale = 0.0F;
    String selectedText = "";
    String resultText = "";
    
	String labelN;
	String labelO,labelP,labelQ,labelR,labelS;
	String labelT,labelU,labelV,labelW;
	String labelX,labelY,labelZ;
	String labelL;

	List recommendList=new ArrayList();
	
	//刷新下边价格合计
	Handler refreshHandler = new DetailRefreshHandler(this);
	/**
	 * Built at construction time with this activity, so it already exists when onStart launches
	 * the load thread.
	 */
	Handler detailHandler = new DetailHandler(this);
	String emptyStr = "" ;

	/**
	 * Sets only the flag and leaves the button image unchanged; onCreate sets both when the local
	 * query finds a match.
	 */
	static void markCollected(Robsingle_detailActivity activity) {
		activity.isCollected = true;
	}

	static void markSelectedFlag(Robsingle_detailActivity activity) {
		activity.selectedFlag = 1;
	}

	/**
	 * 按规格名逐个生成标签和单选组
	 * @param activity
	 */
	static void buildOptionGroups(Robsingle_detailActivity activity) {
		// New views are appended to this container, so each call adds a full new set of labels and
		// groups.
		LinearLayout layout = (LinearLayout) activity.findViewById(R.id.lll);
		// One params object is shared by every radio button.
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < activity.optionCount; i++) {
			activity.optionLabel = new TextView(activity);
			activity.optionLabel.setText(new StringBuilder(String.valueOf((String) activity.optionKeys.get(i)))
					.append("：").toString());
			activity.optionLabel.setTextColor(Color.BLACK);
			activity.optionLabel.setTextSize(15.0F);
			activity.optionLabel.setPadding(20, 20, 0, 20);
			layout.addView(activity.optionLabel);
			activity.optionGroup = new FlowRadioGroup(activity);
			// Group ids run 0, 1, 2, … in optionKeys order.
			activity.optionGroup.setId(i);
			// Throws if optionKeys holds a name that is missing from optionMap; the value must be
			// a String[].
			for (int j = 0; j < ((String[]) activity.optionMap.get(activity.optionKeys.get(i))).length; j++) {
				activity.optionButton = new RadioButton(activity);
				activity.optionButton.setButtonDrawable(activity.getResources().getDrawable(android.R.color.transparent));
				activity.optionButton.setBackgroundResource(R.drawable.single_select_chk_bg);
				activity.optionButton.setChecked(false);
				// -6710887 is the ARGB value 0xFF999999, an opaque gray.
				activity.optionButton.setTextColor(-6710887);
				activity.optionButton.setTextSize(15.0F);
				activity.optionButton.setPadding(15, 15, 15, 15);
				// 每组的按钮ID从 组号*100+1 开始
				activity.optionButton.setId(j + 1 + i * 100);
				activity.optionButton.setText(((String[]) activity.optionMap.get(activity.optionKeys.get(i)))[j]);
				activity.optionButton.setLayoutParams(params);
				activity.optionGroup.addView(activity.optionButton);
			}
			// Each group gets its own listener instance.
			activity.optionGroup.setOnCheckedChangeListener(new OptionCheckedListener(activity));
			layout.addView(activity.optionGroup);
		}
	}

    /* (non-Javadoc) @see android.app.Activity#onCreate(android.os.Bundle) */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_robsingle_detail);
        
        // 判断当前的网络状态
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			Bundle bl = new Bundle();
			Intent i = new Intent();
			bl.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			i.setClass(this, NetWorkErrorActivity.class);
			i.putExtras(bl);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
        
        //接受从列表界面过来的数据
        Bundle bl = getIntent().getExtras();          /* 接受传入的值 */
        // All four extras are read with no null checks, so callers must supply them.
        productId = bl.getString("positions");              /* 商品ID */
        fromTag = bl.getString("from");   					/* 从哪里过来 */
        // Throws NumberFormatException unless "kucun" holds an integer string, for example "5".
        stock = Integer.parseInt(bl.getString("kucun"));/* 库存数量 */
        ifGoods = bl.getString("ifgoods");
        //初始化控件
        accountText = (TextView)findViewById(R.id.acconut_all);/*账户余额*/
        totalText = (TextView)findViewById(R.id.heji);/*合计*/
        buyButton = (Button)findViewById(R.id.buybt);/*购买*/
        backButton = (ImageView)findViewById(R.id.back);/*返回列表*/
        productLogo = (ImageView)findViewById(R.id.goods_name);//商品logo
        shopTitleText = (TextView)findViewById(R.id.goods_shoptext);/*商品名字*/
        shopContentText = (TextView)findViewById(R.id.goods_shopcontent);/*商品描述*/
        oldPriceText = (TextView)findViewById(R.id.goods_shopoldprice);/*超市价格*/
        collectButton = (ImageButton)findViewById(R.id.goods_shoucang);/*收藏商品按钮*/
        //给旧价格加中间线
        oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
        oldPriceText.getPaint().setAntiAlias(true);
        priceText = (TextView)findViewById(R.id.goods_shopprice);/*现价*/
        //给现价加中间线
        priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
        priceText.getPaint().setAntiAlias(true);
        inlcideLayout = (RelativeLayout)findViewById(R.id.inlcide_xiangqing_layout);
        shippingText=(TextView)findViewById(R.id.youfei);
        contentGroup=(LinearLayout)findViewById(R.id.viewGroup);
        bottomLayout=(LinearLayout)findViewById(R.id.bottom);
        recommendGrid=(MyGridView)findViewById(R.id.mygridview);
        recommendLayout=(LinearLayout)findViewById(R.id.tuijian);       
        /*四层布局之间的分割线*/
        divider1=findViewById(R.id.v1);/*分割线1*/
        divider2=findViewById(R.id.v2);/*分割线2*/
        divider3=findViewById(R.id.v3);/*分割线3*/
        countLayout=(LinearLayout)findViewById(R.id.inlcide_conut_layout);/*第一层布局*/
        shippingLayout=(LinearLayout)findViewById(R.id.inlcide_youfei_layout);/*第二层布局*/
        totalLayout=(LinearLayout)findViewById(R.id.inlcide_heji_layout);/*第三层布局*/
        activityView1=findViewById(R.id.activityv1);
        layout1 = (LinearLayout)findViewById(R.id.ll1);
        layout2 = (LinearLayout)findViewById(R.id.ll2);
        typeLayout=(LinearLayout)findViewById(R.id.inlcide_type_layout);/*商品的分类*/
        /* 判断如果该商品被收藏，则修改收藏按钮的图片 */
        if (!AppConfig.disableLocalQuery && QueryBuilder.create("Content").collection("mycollections")
				.where("type", "eic", "mycollections").where("my.deleted", "=", "0")
				.where("my.profileid", "=", MyApp.getInstance().getProfileId())
				.where("my.productid", "=", productId).orderBy("published", "D").list().size() > 0) {
			collectButton.setImageResource(R.drawable.sc02);
			isCollected = true;
		}
        
        // "000000" marks a missed grab. It hides the option, count, shipping and total rows with
        // their dividers, the recommendations and the bottom bar. fromPrice keeps its default of
        // 0.
        if(fromTag.equals("000000")){ //未抢到跳转
        	
        	 layout1.setVisibility(View.GONE);
        	 activityView1.setVisibility(View.GONE);
        	 layout2.setVisibility(View.GONE);
        	 typeLayout.setVisibility(View.GONE);        	
        	 countLayout.setVisibility(View.GONE);/*第一层布局*/
        	 divider1.setVisibility(View.GONE);/*分割线1*/
             shippingLayout.setVisibility(View.GONE);/*第二层布局*/
             divider2.setVisibility(View.GONE);/*分割线2*/
             totalLayout.setVisibility(View.GONE);/*第三层布局*/
             divider3.setVisibility(View.GONE);/*分割线3*/
             recommendLayout.setVisibility(View.GONE);
             bottomLayout.setVisibility(View.GONE);
        }
        else {       
            // Here "from" must be numeric: "12.5" gives 12.5, and a non-numeric value throws
            // NumberFormatException.
            fromPrice= Double.valueOf(fromTag);  
        }
        
        // Both the masked background and the close button return to the list.
        inlcideLayout.setOnClickListener(new DetailBackListener(this));/*点击被遮罩层返回列表*/
        backButton.setOnClickListener(new DetailCloseListener(this));/*返回按钮返回列表*/
        buyButton.setOnClickListener(new BuyClickListener(this));/*立即购买按钮监听*/
        collectButton.setOnClickListener(new CollectClickListener(this));/*收藏按钮监听*/
    }
    /* (non-Javadoc)
     * 
     * @see android.app.Activity#onPause() */
    @Override
    public void onPause() {
        super.onPause();
        // 记录或日志
        StatService.onPause(this);
    }

    /* (non-Javadoc)
     * 
     * @see android.app.Activity#onResume() */
    @Override
    public void onResume() {
        super.onResume();

        // 记录或日志
        StatService.onResume(this);
    }

    /* (non-Javadoc)
     * 
     * @see android.app.Activity#onStart() */
    @Override
    protected void onStart() {
        // Runs on every start, so each stop/start cycle starts another detail load.
        super.onStart();
        //启动线程 请求此品详情
        new DetailLoadThread(this, (byte) 0).start();
    }    
   
}
