/*
 * Binds a list of Category objects to rows. Row views are reused by keeping a CategoryViewHolder
 * in each row's tag. Each row shows the category name, an info icon and an image, both resolved
 * through AppUtils.getImage. It also shows a lock icon driven by the purchase flag in
 * HomeActivity.datapurchase. Tapping the info icon opens PopupTipsCategoryActivity with that row's
 * category id.
 */
package jp.calvotra.thaijp1000.adapters;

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

import jp.calvotra.thaijp1000.R;
import jp.calvotra.thaijp1000.activities.HomeActivity;
import jp.calvotra.thaijp1000.activities.PopupTipsCategoryActivity;
import jp.calvotra.thaijp1000.entities.Category;
import jp.calvotra.thaijp1000.holders.CategoryViewHolder;
import jp.calvotra.thaijp1000.utils.AppUtils;

public class CategoryAdapter extends BaseAdapter {


    Context c;
    ArrayList<Category> categoryList;
    ArrayList<Category> categoryFiltredList;
    LayoutInflater inflater;
    int[] imagesArray;

    public CategoryAdapter(Context c, ArrayList<Category> categoryList) {
        this.c = c;
        this.categoryList = categoryList;
        this.categoryFiltredList = categoryList;
    }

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
        // The row position stands in for the item id, not the category's database id.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        CategoryViewHolder holder1 = null;
        View row = view;
        // A new row is inflated only when there is no recycled view. Its holder is cached in the
        // tag so later binds skip the findViewById lookups.
        if (row == null) {
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.single_category_layout, viewGroup, false);
            holder1 = new CategoryViewHolder(row);
            row.setTag(holder1);
        } else {
            holder1 = (CategoryViewHolder) row.getTag();
        }

        // The category's long id is narrowed to int for the bundle, and the final copy lets the
        // click listener capture it.
        final int idCategory = (int) getItem(position).getId();
        holder1.category_title.setText(categoryList.get(position).getName());
        holder1.image_popup_info.setImageResource(AppUtils.getImage(holder1.image_popup_info, categoryList.get(position).getHasInfo()));
        holder1.category_image.setImageResource(AppUtils.getImage(holder1.category_image, categoryList.get(position).getImage()));
        holder1.img_lock.setVisibility(View.GONE);
        // Once purchased, no row is locked. Otherwise only positions 0 and 1 are open: with five
        // categories, rows 2, 3 and 4 show the lock. The rule depends on position, so reordering
        // the list changes which categories are locked.
        if (HomeActivity.datapurchase.getboolean("ispurchase")) {
            holder1.img_lock.setVisibility(View.GONE);
        } else {
            if (position == 0 || position == 1) {
                holder1.img_lock.setVisibility(View.GONE);
            } else {
                holder1.img_lock.setVisibility(View.VISIBLE);
            }
        }
        // The listener is set again on every bind, so a recycled row opens the category it now
        // shows, not the one it showed before.
        holder1.image_popup_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ERROR INTENT", "ERROR");
                Bundle bundleCategory = new Bundle();
                // Uses the same extra key that MainActivity reads.
                bundleCategory.putInt("jp.calvotra.n3new.ctagoriId", idCategory);
                Intent intent = new Intent(c, PopupTipsCategoryActivity.class);
                intent.putExtras(bundleCategory);
                // c should be an Activity context. Starting an activity from another kind of
                // context needs FLAG_ACTIVITY_NEW_TASK, which this intent does not set.
                c.startActivity(intent);
            }
        });
        return row;
    }


    public static class ViewHolder {
        TextView textView;
        ImageView imageView;
    }
}
