/*
 * Supplies one row per category to a list or grid, each showing the category's name, image, an
 * info icon and a lock icon. The lock icon's visibility depends on a purchase flag and the row
 * position. Rows are inflated once and then reused through a holder kept in the view's tag.
 * Tapping the info icon starts the tips popup activity with the category id in its extras. The
 * adapter keeps a reference to the list passed to the constructor and reads it on every call.
 */
package jp.calvotra.thaithaijp1000.adapters;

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

import jp.calvotra.thaithaijp1000.R;
import jp.calvotra.thaithaijp1000.activities.HomeActivity;
import jp.calvotra.thaithaijp1000.activities.PopupTipsCategoryActivity;
import jp.calvotra.thaithaijp1000.entities.Category;
import jp.calvotra.thaithaijp1000.holders.CategoryViewHolder;
import jp.calvotra.thaithaijp1000.utils.AppUtils;

public class CategoryAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    ArrayList<Category> categoryList;
    ArrayList<Category> categoryFiltredList;
    int[] imagesArray;
    public CategoryAdapter(Context context, ArrayList<Category> categoryList) {
        super();
        this.context = context;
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
        // Row ids are positions, not category ids; use getItem(position).getId() for the stored
        // id.
        return position;
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {
        View row = convertView;
        CategoryViewHolder categoryViewHolder;
        // A fresh row is inflated and its holder stored as the tag; a recycled row gets its holder
        // back from the tag, which avoids repeated view lookups.
        if (row == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.single_category_layout, parent, false);
            categoryViewHolder = new CategoryViewHolder(row);
            row.setTag(categoryViewHolder);
        } else {
            categoryViewHolder = (CategoryViewHolder) row.getTag();
        }

        // Narrowed to int because the bundle below stores it with putInt, and final so the click
        // listener can capture it.
        final int idCategory = (int) getItem(position).getId();
        categoryViewHolder.category_title.setText(categoryList.get(position).getName());
        categoryViewHolder.image_popup_info.setImageResource(AppUtils.getImage(categoryViewHolder.image_popup_info, categoryList.get(position).getHasInfo()));
        categoryViewHolder.category_image.setImageResource(AppUtils.getImage(categoryViewHolder.category_image, categoryList.get(position).getImage()));
        categoryViewHolder.img_lock.setVisibility(View.GONE);
        // Once purchased, no row shows the lock. Otherwise the first two positions stay open and
        // every later one is locked, so positions 0 and 1 are free and positions 2 and above show
        // the lock.
        if (HomeActivity.datapurchase.getboolean("ispurchase")) {
            categoryViewHolder.img_lock.setVisibility(View.GONE);
        } else {
            if (position == 0 || position == 1 ) {
                categoryViewHolder.img_lock.setVisibility(View.GONE);

            }else {
                categoryViewHolder.img_lock.setVisibility(View.VISIBLE);

            }

        }
        // A new listener is set on each bind, so a recycled row opens the popup for the category
        // it now shows, not the one it showed before.
        categoryViewHolder.image_popup_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ERROR INTENT", "ERROR");
                Bundle bundle = new Bundle();
                bundle.putInt("jp.calvotra.n3new.ctagoriId",idCategory );
                Intent intent =  new Intent (context, PopupTipsCategoryActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return row;
    }

    public static class ViewHolder {
        ImageView imageView;
        TextView textView;
    }
}
