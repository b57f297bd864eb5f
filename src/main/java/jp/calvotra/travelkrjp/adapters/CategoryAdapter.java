/*
 * Binds a list of Category entries to list rows and reuses each row's holder through the view tag.
 * Each row shows the category name, an info icon and an image. A lock icon is hidden or shown
 * depending on a purchase flag read from HomeActivity. Tapping the info icon opens
 * PopupTipsCategoryActivity with the category id in the intent extras.
 */
package jp.calvotra.travelkrjp.adapters;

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

import jp.calvotra.travelkrjp.R;
import jp.calvotra.travelkrjp.activities.HomeActivity;
import jp.calvotra.travelkrjp.activities.PopupTipsCategoryActivity;
import jp.calvotra.travelkrjp.entities.Category;
import jp.calvotra.travelkrjp.holders.CategoryViewHolder;
import jp.calvotra.travelkrjp.utils.AppUtils;

public class CategoryAdapter extends BaseAdapter {
    Context context;
    ArrayList<Category> categoryList;
    ArrayList<Category> categoryFiltredList;
    LayoutInflater inflater;
    int[] imagesArray;


    public CategoryAdapter(Context context, ArrayList<Category> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
        // Both fields point to the same list, and the count, item and view methods read only
        // categoryList.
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
        // The row position serves as the item id, so an id follows the position rather than the
        // category.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final CategoryViewHolder categoryViewHolder;

        // A row is inflated only when the list offers no recycled view. The new holder is stored
        // as the tag, so a later call with that recycled view takes the holder from the tag
        // instead of creating another one.
        if (view == null) {
            this.inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.single_category_layout, viewGroup, false);
            categoryViewHolder = new CategoryViewHolder(view);
            view.setTag(categoryViewHolder);
        } else {
            categoryViewHolder = (CategoryViewHolder) view.getTag();
        }


        //get item in array list depend select position
        final int idCategory = (int) getItem(position).getId();

        categoryViewHolder.category_title.setText(categoryList.get(position).getName());
        categoryViewHolder.image_popup_info.setImageResource(AppUtils.getImage(categoryViewHolder.image_popup_info,categoryList.get(position).getHasInfo()));
        categoryViewHolder.category_image.setImageResource(AppUtils.getImage(categoryViewHolder.category_image,categoryList.get(position).getImage()));
        categoryViewHolder.img_lock.setVisibility(View.GONE);

        // With the purchase flag set, every row is unlocked. Otherwise only positions 0 and 1 stay
        // unlocked, so position 2, for example, shows the lock.
        if (HomeActivity.datapurchase.getboolean("ispurchase")) {
            categoryViewHolder.img_lock.setVisibility(View.GONE);
        } else {
            if (position == 0 || position == 1) {
                categoryViewHolder.img_lock.setVisibility(View.GONE);
            } else {
                categoryViewHolder.img_lock.setVisibility(View.VISIBLE);
            }
        }




        // The listener is replaced on every bind, so a recycled row always opens the tips for the
        // category it currently shows.
        categoryViewHolder.image_popup_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ERROR INTENT","ERROR");
              Bundle bundleCategory = new Bundle();
                bundleCategory.putInt("jp.calvotra.n3new.ctagoriId",idCategory);
              Intent intent = new Intent(context, PopupTipsCategoryActivity.class);
              intent.putExtras(bundleCategory);
              context.startActivity(intent);
            }
        });

        return view;
    }

    public static class ViewHolder {
        ImageView imageView;
        TextView textView;
    }

}
