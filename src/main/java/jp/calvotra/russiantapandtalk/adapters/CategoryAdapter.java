package jp.calvotra.russiantapandtalk.adapters;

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

import jp.calvotra.russiantapandtalk.R;
import jp.calvotra.russiantapandtalk.activities.HomeActivity;
import jp.calvotra.russiantapandtalk.activities.PopupTipsCategoryActivity;
import jp.calvotra.russiantapandtalk.entities.Category;
import jp.calvotra.russiantapandtalk.holders.CategoryViewHolder;
import jp.calvotra.russiantapandtalk.utils.AppUtils;

/**
 * this class represent an adapter for the Category entity to generate a custom view list of Categories
 *
 */
public class CategoryAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<Category> categoryList;
    ArrayList<Category> categoryFiltredList;


    int[] imagesArray;

    public CategoryAdapter(Context context, ArrayList<Category> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
        this.categoryFiltredList = categoryList;
    }

    /**
     * @return Returns categoryList.size()
     */
    @Override
    public int getCount() {
        return categoryList.size();
    }

    /**
     * This method get the object Category at the given index
     *
     * @param i
     * @return Returns category at the given position
     */
    @Override
    public Category getItem(int i) {
        return categoryList.get(i);
    }

    /**
     * This method returns the id of a View at the given index
     *
     * @param i
     * @return Returns the given index
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     *
     * @param position
     * @param convertView
     * @param parent
     * @return Returns the view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        CategoryViewHolder holder;
        if (view == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.single_category_layout, parent, false);
            holder = new CategoryViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (CategoryViewHolder) view.getTag();
        }
        Category category = getItem(position);
        final int idCategory = (int) category.getId();
        holder.category_title.setText(categoryList.get(position).getName());
        holder.image_popup_info.setImageResource(AppUtils.getImage(holder.image_popup_info, categoryList.get(position).getHasInfo()));
        holder.category_image.setImageResource(AppUtils.getImage(holder.category_image, categoryList.get(position).getImage()));
        holder.img_lock.setVisibility(View.GONE);
        if (HomeActivity.datapurchase.getboolean("ispurchase")) {
            holder.img_lock.setVisibility(View.GONE);
        } else {

            if (position == 0 || position == 1) {

                holder.img_lock.setVisibility(View.GONE);

            } else {
                holder.img_lock.setVisibility(View.VISIBLE);
            }
        }

        holder.image_popup_info.setOnClickListener(new View.OnClickListener() {
            /**
             * This method display activity to display all info about the category according a its id
             * @param v
             */
            @Override
            public void onClick(View v) {

            Log.e("ERROR INTENT","ERROR");
                Bundle bundleCategory = new Bundle();
                bundleCategory.putInt("jp.calvotra.n3new.ctagoriId", idCategory);

                Intent intent = new Intent(context, PopupTipsCategoryActivity.class);
                intent.putExtras(bundleCategory);
                context.startActivity(intent);

            }
        });


        return view;
    }


    public static class ViewHolder {
        TextView textView;
        ImageView imageView;
    }
}
