package com.lorvono.ttwg.ui.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvono.ttwg.bean.response.QueryCategoryResponse.CategoryTwo.CategoryThree;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.ArrayList;

/**
 * Cells of one subcategory grid: the name of each third-level category. The fragment keeps the
 * same list for its click listener, so a cell's position indexes it directly.
 */
public class CategoryGridAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<CategoryThree> categories;

    public CategoryGridAdapter(Context context, ArrayList<CategoryThree> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories != null ? categories.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return categories.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_grid_item_category_three, null);
        }
        TextView nameText = (TextView) ViewFinder.findCachedView(view, R.id.text_view_category_name);
        nameText.setText(categories.get(position).getCtgName());
        return view;
    }
}
