/*
 * Fills a list with category rows: a title, an info icon and an image, both picked by
 * AppUtils.getImage from the category's fields, plus a lock icon. Rows are recycled through a
 * CategoryViewHolder kept in each view's tag. When HomeActivity.datapurchase does not report
 * "ispurchase", only the first two positions hide the lock. Tapping the info icon opens
 * PopupTipsCategoryActivity with the category id under the same extra key MainActivity reads.
 */
package jp.calvotra.bizjp.adapters;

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

import jp.calvotra.bizjp.R;
import jp.calvotra.bizjp.activities.HomeActivity;
import jp.calvotra.bizjp.activities.PopupTipsCategoryActivity;
import jp.calvotra.bizjp.entities.Category;
import jp.calvotra.bizjp.holders.CategoryViewHolder;
import jp.calvotra.bizjp.utils.AppUtils;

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
    public Category getItem(int pos) {
        return categoryList.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View row = convertView;
        CategoryViewHolder holder;


        if (row == null) {
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.single_category_layout, parent, false);
            holder = new CategoryViewHolder(row);
            // The holder rides on the row's tag, so a recycled row skips inflation and view
            // lookups in the else branch.
            row.setTag(holder);

        }
        else {

            holder = (CategoryViewHolder) row.getTag();
        }

        // Narrowed to int because the id travels with putInt; final so the click listener below
        // can capture it.
        final int idCategory = (int) getItem(position).getId();


        holder.category_title.setText(categoryList.get(position).getName());
        holder.image_popup_info.setImageResource(AppUtils.getImage(holder.image_popup_info,categoryList.get(position).getHasInfo()));
        holder.category_image.setImageResource(AppUtils.getImage(holder.category_image,categoryList.get(position).getImage()));
        // Reset first, because a recycled row may still show the lock from the position it held
        // before.
        holder.img_lock.setVisibility(View.GONE);
        if(HomeActivity.datapurchase.getboolean("ispurchase")){

            holder.img_lock.setVisibility(View.GONE);
        } else {
            // Without the purchase flag, positions 0 and 1 stay unlocked; the third category, at
            // position 2, and every later one show the lock.
            if(position==0||position==1)
                holder.img_lock.setVisibility(View.GONE);//前2个显示
            else
                holder.img_lock.setVisibility(View.VISIBLE);
        }

        // A new listener is set on each bind, so a recycled row opens the tips for its current
        // category rather than its previous one.
        holder.image_popup_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ERROR INTENT", "ERROR");
                Bundle bundleCategory = new Bundle();
                bundleCategory.putInt("jp.calvotra.n3new.ctagoriId", idCategory);
                Intent intent = new Intent(c, PopupTipsCategoryActivity.class);
                intent.putExtras(bundleCategory);
                c.startActivity(intent);

            }
        });

        return row;
    }

    /**
     * Static Class ViewHOlder
     */
    public static class ViewHolder {


        ImageView imageView;
        TextView textView;

    }


}
