/*
 * Feeds a list view with one row per Category, showing its name, picture, info icon and a lock
 * badge. getView inflates single_category_layout only when there is no row to recycle and keeps a
 * CategoryViewHolder in the row's tag, then rebinds every field on each call. The lock badge
 * depends on a purchase flag read from HomeActivity.datapurchase. Tapping the info icon starts
 * PopupTipsCategoryActivity with that row's category id.
 */
package jp.calvotra.koreanjp.adapters;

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

import jp.calvotra.koreanjp.R;
import jp.calvotra.koreanjp.activities.HomeActivity;
import jp.calvotra.koreanjp.activities.PopupTipsCategoryActivity;
import jp.calvotra.koreanjp.entities.Category;
import jp.calvotra.koreanjp.holders.CategoryViewHolder;
import jp.calvotra.koreanjp.utils.AppUtils;

public class CategoryAdapter extends BaseAdapter {
	/**
	 * Context variable
	 */
	Context context;
	/**
	 * Layout Inflater
	 */
	LayoutInflater inflater;
	/**
	 * ArrayList containing the categories
	 */
	ArrayList<Category> categoryList, categoryFiltredList;

	/**
	 * Images in the categories
	 */

	int[] imagesArray;

	/**
	 * CategoryAdapter Constructor
	 * 
	 * @param context
	 * @param categoryList
	 */
	public CategoryAdapter(Context context,
			ArrayList<Category> categoryList) {
		this.context = context;
		this.categoryList = categoryList;
		// Both list fields hold the same list object passed in; getCount, getItem and getView read
		// categoryList.
		categoryFiltredList = categoryList;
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
		// The id is just the row position, so it changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder = null;
		View row = convertView;

		// A null convertView means there is no row to reuse: inflate one and store its holder as
		// the tag so later calls can skip the view lookups.
		if (row == null) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.single_category_layout, parent,
					false);
			holder = new CategoryViewHolder(row);
			row.setTag(holder);
		} else {
			holder = (CategoryViewHolder) row.getTag();
		}
		// Held in a final local so the click listener below can read it after getView returns; it
		// is cast to int to fit Bundle.putInt.
		final int idCategory = (int) getItem(position).getId();
		holder.category_title.setText(categoryList.get(position).getName());

		holder.image_popup_info.setImageResource(AppUtils.getImage(
				holder.image_popup_info,
				categoryList.get(position).getHasInfo()));

		holder.category_image.setImageResource(AppUtils.getImage(
				holder.category_image, categoryList.get(position).getImage()));

		holder.img_lock.setVisibility(View.GONE);
		// With the purchase flag true the lock stays hidden; otherwise positions 0 and 1 stay open
		// and every later row shows it, e.g. position 2 shows the lock.
		if (HomeActivity.datapurchase.getboolean("ispurchase")) {
			holder.img_lock.setVisibility(View.GONE);
		} else {
			if (position == 0 || position == 1) {
				holder.img_lock.setVisibility(View.GONE);
			} else {
				holder.img_lock.setVisibility(View.VISIBLE);
			}

		}
		// Click Listener when info is clicked, open a pop up for tips info
		holder.image_popup_info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("ERROR INTENT", "ERROR");

				Bundle bundleCategory = new Bundle();
				// The id travels under this exact key, so the receiving activity must read the
				// same string.
				bundleCategory.putInt("jp.calvotra.n3new.ctagoriId", idCategory);

				Intent intent = new Intent(context,
						PopupTipsCategoryActivity.class);

				intent.putExtras(bundleCategory);
				context.startActivity(intent);

			}
		});

		return row;
	}

	@SuppressWarnings("unused")
	public static class ViewHolder {
		TextView textView;
		ImageView imageView;
	}

}
