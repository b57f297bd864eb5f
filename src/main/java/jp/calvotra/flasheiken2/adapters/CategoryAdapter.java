/*
 * Feeds a list view with category rows, each showing a title, an image, an info icon and a lock
 * icon. getView reuses recycled rows through the holder kept in each row's tag and fills them from
 * the category at that position. Lock visibility depends on the purchase flag read from
 * HomeActivity. Tapping the info icon opens the tips popup for that row's category.
 */
package jp.calvotra.flasheiken2.adapters;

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

import jp.calvotra.flasheiken2.R;
import jp.calvotra.flasheiken2.activities.HomeActivity;
import jp.calvotra.flasheiken2.activities.PopupTipsCategoryActivity;
import jp.calvotra.flasheiken2.entities.Category;
import jp.calvotra.flasheiken2.holders.CategoryViewHolder;
import jp.calvotra.flasheiken2.utils.AppUtils;

/**
 * CAtegory Adapter class
 */

public class CategoryAdapter extends BaseAdapter {
	
	Context c;
	ArrayList<Category> categoryList;
	ArrayList<Category> categoryFiltredList ;
	int imagesArray[];

	LayoutInflater inflater;

	public CategoryAdapter(Context c, ArrayList<Category> categoryList) {
		super();
		this.c = c;

		this.categoryList = categoryList;
		this.categoryFiltredList=categoryList;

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
		// Returns the position itself, not the category id; getView reads the id from the item
		// instead.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final View row;
		final CategoryViewHolder holder;
		
		// No recycled row: inflate one and store its holder in the tag, so a later reuse reads the
		// holder back instead of building it again.
		if(convertView == null) {

			// inflate the layout

			inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.single_category_layout, parent, false);
			holder = new CategoryViewHolder(row);

			row.setTag(holder);
		}
		else {
			row = convertView;
			holder = (CategoryViewHolder) row.getTag();
		
		}
		// Read at bind time and captured as a final int, so the click listener opens the category
		// this row was last bound to, even after recycling.
		final int idCategory=(int)getItem(position).getId();
		holder.category_title.setText(categoryList.get(position).getName());
		holder.image_popup_info.setImageResource(AppUtils.getImage(holder.image_popup_info,categoryList.get(position).getHasInfo()));
		holder.category_image.setImageResource(AppUtils.getImage(holder.category_image,categoryList.get(position).getImage()));
		holder.img_lock.setVisibility(View.GONE);
		// With the "ispurchase" flag set, no row shows a lock; otherwise only positions 0 and 1
		// stay unlocked, e.g. position 2 onward shows it. Every branch sets visibility because a
		// recycled row keeps its last state.
		if(HomeActivity.datapurchase.getboolean("ispurchase"))
        {
            holder.img_lock.setVisibility(View.GONE);
        }
        else
        {
            if(position!=0 && position!=1) {
                holder.img_lock.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.img_lock.setVisibility(View.GONE);
            }

        }
		holder.image_popup_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("ERROR INTENT","ERROR");
				Bundle bundleCategory=new Bundle();
				bundleCategory.putInt("jp.calvotra.n3new.ctagoriId",idCategory);
				Intent intent = new Intent(c, PopupTipsCategoryActivity.class);

				intent.putExtras(bundleCategory);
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
