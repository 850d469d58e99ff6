/*
 * Clears the image loader's cache on a background thread. It calls showProgress on the settings
 * activity before the work starts, and hideProgress plus a success toast after the work ends.
 */
package com.lorvono.ttwg.ui.mine.settings;

import android.os.AsyncTask;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.qlq.ly.R;

class ClearCacheTask extends AsyncTask
{
    final SettingsActivity activity;
    
    ClearCacheTask(SettingsActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    protected Object doInBackground(Object[] params)
    {
        // Returns null, and onPostExecute does not read the result.
        ImageLoader.getInstance(activity).clearCache();
        return null;
    }

    @Override
    protected void onPreExecute() 
    {
        super.onPreExecute();
        activity.showProgress();
    }

    @Override
    protected void onPostExecute(Object result) 
    {
        super.onPostExecute(result);
        activity.hideProgress();
        ToastUtils.showToastRes(activity, R.string.toast_clear_cache_success);
    }
}
