/*
 * Hosts child activities inside one activity group as a stack. pushActivity starts a child under
 * an id, shows that child's window and records the id at the end of history. A back press finishes
 * the top child, and that finish makes finishFromChild destroy it and show the one beneath. The
 * bottom entry is never popped by these paths, and onKeyUp returns false for a back press made on
 * it.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;

public class FirstGroupTab extends ActivityGroup{
	
	
	/**
	 * 维护一个存放Activity Id的List
	 */
	private ArrayList<String> history;

   @Override
   public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       
       if (history == null) {
           history = new ArrayList<String>();
       }
   }
   
   /**
    * 启动子Activity，显示其View并记录其Id
    */
   public final void pushActivity(String id, Intent intent) {
       intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
       
       // startActivity can return null, and in that case neither history nor the content view
       // changes.
       Window window = getLocalActivityManager().startActivity(id, intent);
       if (window != null) {
           View view = window.getDecorView();
           // An id already present is moved to the top, so history holds no duplicates.
           history.remove(id);
           history.add(id);
           setContentView(view);
       }
   }
   
   /**
    * 此方法触发当Activity调用了Finish()之后<br />
    * 方法逻辑总结为一句话：干掉最上面的View，加载之后的View
    */
   @Override
   public void finishFromChild(Activity child) {
       LocalActivityManager manager = getLocalActivityManager();
       // Example: history [A, B, C] gives index 2. C is destroyed and removed, then B's own intent
       // is restarted with SINGLE_TOP so the running B is reused, and its window becomes the
       // content. With one entry or none, nothing happens.
       int index = history.size() - 1;
       if (index > 0) {
           String id = history.get(index);
           manager.destroyActivity(id, true);
           history.remove(index);
           index--;
           id = history.get(index);
           Intent lastIntent = manager.getActivity(id).getIntent();
           lastIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
           setContentView(manager.startActivity(id, lastIntent).getDecorView());
       }
   }
   
   @Override
   public void onBackPressed() {
       int length = history.size();
       if (length > 1) {
           // Finishing the child calls back into finishFromChild, so history is trimmed there and
           // not in this method.
           Activity current = getLocalActivityManager().getActivity(history.get(length - 1));
           current.finish();
       }
   }
   
   /**
    * 对back键逻辑的处理
    */
   @Override
   public boolean onKeyDown(final int keyCode, final KeyEvent event) {
       // Back is consumed on key down and acted on in onKeyUp, so one press pops only once.
       if (keyCode == KeyEvent.KEYCODE_BACK) {
           return true;
       } else {
           return super.onKeyDown(keyCode, event);
       }
       
   }
   
   public final void goBack() {
       if (history.size() == 1) {
           return;
       }
       onBackPressed();
   }
   
   @Override
   public boolean onKeyUp(final int keyCode, final KeyEvent event) {
       if (keyCode == KeyEvent.KEYCODE_BACK) {
           // At the bottom of the stack, returning false leaves the back key unhandled by this
           // group.
           if (history.size() == 1) {
               return false;
           }
           onBackPressed();
           return true;
       } else {
           return super.onKeyUp(keyCode, event);
       }
   }

}
