/*
 * Keeps a category row's title, image, info icon and lock icon, so each is found once in the
 * constructor and can be reused afterwards.
 */
package jp.calvotra.bizjp.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.calvotra.bizjp.R;

public class CategoryViewHolder {
    public  TextView category_title;
    public ImageView category_image;
    public ImageView image_popup_info;
    public ImageView img_lock;

    public CategoryViewHolder(View view) {
        category_title=(TextView)view.findViewById(R.id.category_title);
        category_image=(ImageView)view.findViewById(R.id.category_image);
        image_popup_info=(ImageView)view.findViewById(R.id.image_popup_info);
        img_lock=(ImageView)view.findViewById(R.id.img_lock);
    }
}
