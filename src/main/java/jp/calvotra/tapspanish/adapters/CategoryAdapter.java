/*
 * Feeds a list of Category entries into list rows, reusing each row's CategoryViewHolder through
 * the view tag so a row is inflated only when none can be recycled. Each row shows the category
 * name, image and info icon, plus a lock icon whose visibility depends on the row position and on
 * a purchase flag read from HomeActivity's static datapurchase. Tapping the info icon starts
 * PopupTipsCategoryActivity with the category id in the intent extras.
 */
package jp.calvotra.tapspanish.adapters;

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

import jp.calvotra.tapspanish.R;
import jp.calvotra.tapspanish.activities.HomeActivity;
import jp.calvotra.tapspanish.activities.PopupTipsCategoryActivity;
import jp.calvotra.tapspanish.entities.Category;
import jp.calvotra.tapspanish.holders.CategoryViewHolder;
import jp.calvotra.tapspanish.utils.AppUtils;

public class CategoryAdapter extends BaseAdapter {


    public static class ViewHolder {
        TextView textView;
        ImageView imageView;
    }


    ArrayList<Category> categoryList;
    ArrayList<Category> categoryFiltredList;


    Context c;
    int[] imagesArray;
    LayoutInflater inflater;


    /**
     * Both list fields point at the same list object that is passed in, so the adapter shows that
     * list in its given order and reflects later changes after notifyDataSetChanged.
     */
    public CategoryAdapter(Context c, ArrayList<Category> categoryList) {
        super();
        this.c = c;
        this.categoryList = categoryList;
        this.categoryFiltredList = categoryList;
    }


    @Override
    public int getCount() {
        return categoryList.size();
    }


    @Override
    public Category getItem(int position) {
        return categoryList.get(position);
    }


    @Override
    public long getItemId(int position) {
        // Returns the position, not the category's id; code that needs the id must read
        // getItem(position).getId().
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;

        CategoryViewHolder categoryViewHolder = null;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder is stored as the tag; otherwise the tag already holds the holder made when that
        // row was first inflated.
        if (row == null) {
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.single_category_layout, parent, false);
            categoryViewHolder = new CategoryViewHolder(row);
            row.setTag(categoryViewHolder);

        } else {
            categoryViewHolder = (CategoryViewHolder) row.getTag();
        }

        // Kept in a final local so the click listener below sends the id for this position even
        // after the row is recycled; the long id is narrowed to int for Bundle.putInt.
        final int idCategory = (int) getItem(position).getId();

        categoryViewHolder.category_title.setText(categoryList.get(position).getName());

        categoryViewHolder.image_popup_info.setImageResource(AppUtils.getImage(categoryViewHolder.image_popup_info, categoryList.get(position).getHasInfo()));

        categoryViewHolder.category_image.setImageResource(AppUtils.getImage(categoryViewHolder.category_image, categoryList.get(position).getImage()));
        // Rows are recycled, so lock visibility is set on every bind rather than kept from the
        // category this row showed before.
        categoryViewHolder.img_lock.setVisibility(View.GONE);
        // without a purchase only the first two categories are unlocked
        if (HomeActivity.datapurchase.getboolean("ispurchase")) {
            categoryViewHolder.img_lock.setVisibility(View.GONE);
        } else {
            if (position == 0 || position == 1) {
                categoryViewHolder.img_lock.setVisibility(View.GONE);
            } else {
                categoryViewHolder.img_lock.setVisibility(View.VISIBLE);
            }

        }
        // Setting a new listener replaces the one from the row's previous binding, so a tap always
        // refers to the current category.
        categoryViewHolder.image_popup_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ERROR INTENT",  "ERROR");
                Bundle bundleCategory = new Bundle();
                // The started activity must read the int under exactly this key.
                bundleCategory.putInt("jp.calvotra.n3new.ctagoriId", idCategory);
                Intent intent = new Intent(c, PopupTipsCategoryActivity.class);
                intent.putExtras(bundleCategory);
                c.startActivity(intent);
            }
        });

        return row;
    }

}
