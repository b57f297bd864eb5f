/*
 * Caches the four views of one category row, so each lookup runs once per inflated view instead of
 * on every bind.
 */
package jp.calvotra.taiwanjp1000.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.calvotra.taiwanjp1000.R;

public class CategoryViewHolder {

    public TextView category_title;
    public ImageView category_image;
    public ImageView image_popup_info;
    public ImageView img_lock;

    public CategoryViewHolder(View convertView){
        category_title = (TextView)convertView.findViewById(R.id.category_title);
        category_image = (ImageView)convertView.findViewById(R.id.category_image);
        image_popup_info = (ImageView)convertView.findViewById(R.id.image_popup_info);
        img_lock = (ImageView)convertView.findViewById(R.id.img_lock);
    }
}
