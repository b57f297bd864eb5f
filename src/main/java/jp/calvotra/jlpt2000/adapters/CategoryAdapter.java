/*
 * Feeds a list of categories to an AdapterView, binding each row's title, category image and info
 * icon. It shows a lock icon on rows past the first two unless the shared purchase flag is set,
 * and opens a tips popup for the row's category when its info icon is tapped.
 */
package jp.calvotra.jlpt2000.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import jp.calvotra.jlpt2000.R;
import jp.calvotra.jlpt2000.activities.HomeActivity;
import jp.calvotra.jlpt2000.activities.PopupTipsCategoryActivity;
import jp.calvotra.jlpt2000.entities.Category;
import jp.calvotra.jlpt2000.holders.CategoryViewHolder;
import jp.calvotra.jlpt2000.utils.AppUtils;

/**
 * CategoryAdapter
 * Adapter used to load categories
 */

public class CategoryAdapter extends BaseAdapter {

    Context c;
    ArrayList<Category> categoryList;
    ArrayList<Category> categoryFiltredList;
    LayoutInflater inflater;

    /**
     * Both list fields point at the same list passed in; getCount, getItem and getView read
     * categoryList only.
     */
    public CategoryAdapter(Context c,ArrayList<Category> cats){
        this.c = c;
        this.categoryList = cats;
        this.categoryFiltredList = cats;
    }
    int imagesArray [];

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public Category getItem(int i) {
        return categoryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Returns the position, not the category's database id.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Rows are recycled: a new row gets a CategoryViewHolder stored in its tag, and a reused
        // row gets it back from the tag, so its views are not looked up again.
        CategoryViewHolder holder = null;
        View row = view;
        if (row == null){
            inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.single_category_layout ,viewGroup,false);
            holder = new CategoryViewHolder(row);
            row.setTag(holder);
        }
        else
        {
            holder = (CategoryViewHolder) row.getTag();
        }
        // The long id is narrowed to int and captured as final for the click listener below.
        final int idCategory = (int) getItem(position).getId();
        holder.category_title.setText(categoryList.get(position).getName());
        holder.image_popup_info.setImageResource(AppUtils.getImage(holder.image_popup_info,categoryList.get(position).getHasInfo()));
        holder.category_image.setImageResource(AppUtils.getImage(holder.category_image,categoryList.get(position).getImage()));

        holder.img_lock.setVisibility(View.GONE);
        // Every branch sets the visibility explicitly, which matters because a recycled row keeps
        // its previous item's lock state. Example: without the purchase flag, positions 0 and 1
        // show no lock and positions 2 onward show it.
        if(HomeActivity.datapurchase.getboolean("ispurchase") == true){
            holder.img_lock.setVisibility(View.GONE);
        }else{
            if(position == 0 || position == 1){
                holder.img_lock.setVisibility(View.GONE);
            }else{
                holder.img_lock.setVisibility(View.VISIBLE);
            }
        }

        holder.image_popup_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("ERROR INTENT", "ERROR");
                Bundle bundleCategory = new Bundle();
                // Uses the same extras key that MainActivity reads for the category id.
                bundleCategory.putInt("jp.calvotra.n3new.ctagoriId", idCategory);
                Intent i = new Intent(c, PopupTipsCategoryActivity.class);
                i.putExtras(bundleCategory);
                c.startActivity(i);

            }
        });
        return row;

    }
    public static class ViewHolder {
        ImageView imageView;
        TextView textView;
    }
}
