/*
 * Supplies the rows of a category list: each row shows the category's name, picture and info icon,
 * and rows after the first two show a lock icon unless HomeActivity.datapurchase reports a
 * purchase. Row views are reused through a holder kept in the view's tag. Tapping a row's info
 * icon opens PopupTipsCategoryActivity with that category's id.
 */
package jp.calvotra.russiantapandtalk2.adapters;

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

import jp.calvotra.russiantapandtalk2.R;
import jp.calvotra.russiantapandtalk2.activities.HomeActivity;
import jp.calvotra.russiantapandtalk2.activities.PopupTipsCategoryActivity;
import jp.calvotra.russiantapandtalk2.entities.Category;
import jp.calvotra.russiantapandtalk2.holders.CategoryViewHolder;
import jp.calvotra.russiantapandtalk2.utils.AppUtils;

public class CategoryAdapter extends BaseAdapter {

	Context c;
	ArrayList<Category> categoryList ;
	ArrayList<Category> categoryFiltredList;
	int [] imagesArray ;
	LayoutInflater inflater;
	
	
	/**
	 * Keeps the caller's list object itself, not a copy, and getCount, getItem and getView all
	 * read categoryList, so changes the caller makes to that list appear on the next refresh.
	 */
	public CategoryAdapter(Context c, ArrayList<Category> categoryList) {
		this.c = c;
		this.categoryList = categoryList;
		categoryFiltredList = categoryList;
	}
	@Override
	public int getCount(){
		
		return categoryList.size();
	}
	
	@Override
	public Category getItem(int position) {
		return categoryList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so an id follows the position, not the category, if
		// the list order changes.
		return position;
	}
	@Override
	public View getView(int position, View row, ViewGroup parent) {
		CategoryViewHolder holder = null;
		// A new row gets a new holder saved in its tag, and a recycled row takes the holder from
		// its tag, so the child views are looked up once per row view.
		if(row == null){

			inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// create instance of row
			row = inflater.inflate(R.layout.single_category_layout, parent, false);
			
			holder = new CategoryViewHolder(row);
			row.setTag(holder);
		} else {
			holder = (CategoryViewHolder) row.getTag();
		}
		
		// Final so the click listener below can capture this row's category id.
		final int idCategory = (int) getItem(position).getId();

		holder.category_title.setText(categoryList.get(position).getName());
		holder.image_popup_info.setImageResource(AppUtils.getImage(holder.image_popup_info, categoryList.get(position).getHasInfo()));
		holder.category_image.setImageResource(AppUtils.getImage(holder.category_image, categoryList.get(position).getImage()));

		// Hidden first so that a recycled row never keeps the lock state of the row it showed
		// before.
		holder.img_lock.setVisibility(View.GONE);

		// only the first two categories are free without purchase
		if(HomeActivity.datapurchase.getboolean("ispurchase")){
			holder.img_lock.setVisibility(View.GONE);
		}else{
			// Without a purchase, positions 0 and 1 stay unlocked, while position 2 and every
			// later one show the lock.
			if((position == 0)||(position == 1)){
				holder.img_lock.setVisibility(View.GONE);
			}else{
				holder.img_lock.setVisibility(View.VISIBLE);
			}
		}

		holder.image_popup_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Log.e("ERROR INTENT","ERROR");

				Bundle bundleCategory = new Bundle();
				// The id is stored under this exact key, so the opened activity must use the same
				// string to read it back.
				bundleCategory.putInt("jp.calvotra.n3new.ctagoriId", idCategory);

				Intent popupCategory = new Intent(c, PopupTipsCategoryActivity.class);
				popupCategory.putExtras(bundleCategory);
			    c.startActivity(popupCategory);
			}
		});

        return row;
	}

	public static class ViewHolder
	{
		ImageView imageView;
		TextView textView;
	}

	

	
}
