/*
 * Looks up and keeps the title, image, info-popup icon and lock icon views of one category row so
 * callers can reach them directly.
 */
package jp.calvotra.flasheiken2.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.calvotra.flasheiken2.R;

public class CategoryViewHolder {
    public TextView category_title;
    public ImageView category_image;
    public ImageView image_popup_info;
    public ImageView img_lock;



    public CategoryViewHolder(View itemView) {
        category_title =  (TextView)itemView.findViewById(R.id.category_title);
        category_image =  (ImageView) itemView.findViewById(R.id.category_image);
        image_popup_info = (ImageView) itemView.findViewById(R.id.image_popup_info);
        img_lock =(ImageView) itemView.findViewById(R.id.img_lock);
    }
}
