/*
 * Finds the title text, the image, the info icon and the lock icon of one category row once, so an
 * adapter can reuse them. No listeners are attached.
 */
package jp.calvotra.travelitajpjp2.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.calvotra.travelitajpjp2.R;

public class CategoryViewHolder {

   public TextView category_title;
    public ImageView category_image,image_popup_info,img_lock;
    public CategoryViewHolder(View view){

        category_title=(TextView) view.findViewById(R.id.category_title);
        category_image=(ImageView)view.findViewById(R.id.category_image);
        image_popup_info=(ImageView)view.findViewById(R.id.image_popup_info);
        img_lock=(ImageView)view.findViewById(R.id.img_lock);

    }
}
