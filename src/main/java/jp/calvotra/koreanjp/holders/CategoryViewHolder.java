/*
 * Looks up the title, image, info-popup and lock views of one category row once, so they can be
 * filled later without calling findViewById again.
 */
package jp.calvotra.koreanjp.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.calvotra.koreanjp.R;

public class CategoryViewHolder {
	
	public TextView category_title;
	public ImageView category_image;
	public ImageView image_popup_info;
	public ImageView img_lock;
	
	
	
	public CategoryViewHolder(View itemLayoutView) {
		category_title = (TextView)itemLayoutView.findViewById(R.id.category_title);
		category_image = (ImageView)itemLayoutView.findViewById(R.id.category_image);
		image_popup_info = (ImageView)itemLayoutView.findViewById(R.id.image_popup_info);
		img_lock = (ImageView)itemLayoutView.findViewById(R.id.img_lock);
		
	}

}
