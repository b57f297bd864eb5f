/*
 * Finds the title, picture, info and lock views of one category row and keeps them in public
 * fields for whoever binds that row.
 */
package jp.calvotra.tapspanish.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.calvotra.tapspanish.R;

public class CategoryViewHolder {

    public TextView category_title;
    public ImageView category_image,image_popup_info,img_lock;


    public CategoryViewHolder(View v) {
        category_title = (TextView) v.findViewById(R.id.category_title);
        category_image = (ImageView) v.findViewById(R.id.category_image);
        image_popup_info = (ImageView) v.findViewById(R.id.image_popup_info);
        img_lock = (ImageView) v.findViewById(R.id.img_lock);

    }

}
