/*
 * Binds categories into rows of single_category_layout, each showing the category's name, picture,
 * info icon and a lock mark. getView inflates a row only when no recycled view is offered, and
 * caches its CategoryViewHolder in the view tag so later binds reuse the same widgets. Whether the
 * lock shows depends on the purchase flag kept by HomeActivity and on the row position. Tapping
 * the info icon opens PopupTipsCategoryActivity for that row's category.
 */
package jp.calvotra.bizenjp.adapters;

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

import jp.calvotra.bizenjp.R;
import jp.calvotra.bizenjp.activities.HomeActivity;
import jp.calvotra.bizenjp.activities.PopupTipsCategoryActivity;
import jp.calvotra.bizenjp.entities.Category;
import jp.calvotra.bizenjp.holders.CategoryViewHolder;
import jp.calvotra.bizenjp.utils.AppUtils;

public class CategoryAdapter extends BaseAdapter {
    Context c;
    ArrayList<Category> categoryList;
    /**
     * Holds the same list reference as categoryList.
     */
    ArrayList<Category> categoryFiltredList;
    LayoutInflater inflater;
    int [] imagesArray ;

    public CategoryAdapter(Context ctx, ArrayList<Category> categoryList) {
        this.c = ctx;
        this.categoryList = categoryList;
        this.categoryFiltredList = categoryList ;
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
        // The row position serves as the id, so an item's id changes if the list order changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        // Read once per bind and captured by the info-icon listener below, so a click opens the
        // category bound to this row at that time. The long id is narrowed to int for the intent
        // extra.
        final int idCategory = (int) getItem(position).getId();

        CategoryViewHolder holder = null;
        if (view == null) {
            inflater = (LayoutInflater) c.getSystemService(c.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.single_category_layout, parent, false);

            holder = new CategoryViewHolder(view);
            view.setTag(holder);
        } else {
            // A recycled row carries the holder stored by setTag above, so its widgets are reused
            // without new lookups.
            holder = (CategoryViewHolder) view.getTag();
        }


        holder.category_title.setText(categoryList.get(position).getName());


        // Whatever AppUtils.getImage returns is used as a drawable resource id, here for the info
        // icon and just below for the category picture.
        holder.image_popup_info.setImageResource(AppUtils.getImage(holder.image_popup_info,categoryList.get(position).getHasInfo()));

        holder.category_image.setImageResource(
                AppUtils.getImage(holder.category_image, categoryList.get(position).getImage()));

        // Without a purchase only the first two categories are unlocked
        holder.img_lock.setVisibility(View.GONE);
        if (HomeActivity.datapurchase.getboolean("ispurchase")){
            holder.img_lock.setVisibility(View.GONE);
        }else {
            // Both branches set visibility because a recycled row keeps whatever its previous
            // position left. Without a purchase, position 2 shows the lock while positions 0 and 1
            // hide it.
            if ((position != 0) && (position != 1)) {
                holder.img_lock.setVisibility(View.VISIBLE);
            } else {
                holder.img_lock.setVisibility(View.GONE);
            }
        }



        holder.image_popup_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("ERROR INTENT", "ERROR");
                Bundle extras = new Bundle();
                // The category id travels under this exact extra key, so the popup activity must
                // read it with the same string.
                extras.putInt("jp.calvotra.n3new.ctagoriId", idCategory);

                Intent intent = new Intent(c, PopupTipsCategoryActivity.class);
                intent.putExtras(extras);
                c.startActivity(intent);
            }
        });

        return view;
    }

    public static class ViewHolder {
        ImageView imageView;
        TextView textView;
    }
}
