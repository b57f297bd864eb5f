package jp.calvotra.russiantapandtalk2.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.calvotra.russiantapandtalk2.R;

public class CategoryViewHolder {
    //The views that will be reused
    public TextView category_title;
    public ImageView category_image;
    public ImageView img_lock;




    public ImageView image_popup_info;




    public CategoryViewHolder(View view) {
        //We need to fetch the view references only once we set the view first
        category_title = (TextView) view.findViewById(R.id.category_title);
        category_image = (ImageView) view.findViewById(R.id.category_image);
        image_popup_info = (ImageView) view.findViewById(R.id.image_popup_info);
        img_lock = (ImageView) view.findViewById(R.id.img_lock);

    }
}
