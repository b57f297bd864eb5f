/*
 * Holds the title, image, info and lock views of one category row, looked up once from the row
 * view so the list can refill them without searching the layout again.
 */
package jp.calvotra.travelkrjp.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.calvotra.travelkrjp.R;

public class CategoryViewHolder {

    public TextView category_title;
    public ImageView category_image;
    public ImageView image_popup_info;
    public ImageView img_lock;

    public CategoryViewHolder(View view) {
        category_title = view.findViewById(R.id.category_title);
        category_image = view.findViewById(R.id.category_image);
        image_popup_info = view.findViewById(R.id.image_popup_info);
        img_lock = view.findViewById(R.id.img_lock);

    }


}
