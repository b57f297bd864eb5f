/*
 * Supplies category rows to a list or grid: each row shows a category's name, its main image, an
 * info icon, and a lock icon whose visibility depends on a purchase flag read through
 * HomeActivity. Rows are recycled through a CategoryViewHolder stored in each view's tag, so only
 * new rows are inflated. Tapping a row's info icon opens PopupTipsCategoryActivity with that
 * category's id in the intent extras. Positions map straight onto the list passed to the
 * constructor, which the adapter keeps by reference rather than copying.
 */
package jp.calvotra.taiwantaiwanjp1000.adapters;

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

import jp.calvotra.taiwantaiwanjp1000.R;
import jp.calvotra.taiwantaiwanjp1000.activities.HomeActivity;
import jp.calvotra.taiwantaiwanjp1000.activities.PopupTipsCategoryActivity;
import jp.calvotra.taiwantaiwanjp1000.entities.Category;
import jp.calvotra.taiwantaiwanjp1000.holders.CategoryViewHolder;
import jp.calvotra.taiwantaiwanjp1000.utils.AppUtils;

public
class CategoryAdapter
        extends BaseAdapter
{
    /**
     * Shared by reference with the caller, so changes to that list change what each position shows
     * once the view redraws.
     */
    ArrayList<Category> categoryList ;
    ArrayList<Category> categoryFiltredList;
    Context context;
    int [] imagesArray;
    LayoutInflater inflater;


    public CategoryAdapter( Context context,
                            ArrayList<Category> categoryList )
    {
        super();
        this.context = context;
        this.categoryList = categoryList;
        this.categoryFiltredList = categoryList;
    }

    @Override
    public int getCount()
    {
        return categoryList.size();
    }

    @Override
    public Category getItem( int position )
    {

        return categoryList.get( position );
    }

    @Override
    public long getItemId( int position )
    {

        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView( final int position,
                         View convertView,
                         ViewGroup parent )
    {
        CategoryViewHolder holder;
        View row = convertView;

        // A null convertView means there is no recycled row: inflate one and attach a new holder
        // as its tag. Otherwise reuse the holder stored on that row earlier.
        if (row == null) {
            inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate( R.layout.single_category_layout, parent, false );
            holder = new CategoryViewHolder(row);
            row.setTag(holder);
        } else {
            holder = (CategoryViewHolder) row.getTag();
        }

        // Narrowed from long to int and captured as final so the click listener below, which can
        // fire long after this call, sends this row's category id.
        final int idCategory = (int) getItem( position ).getId();

        holder.category_title.setText( categoryList.get( position ).getName() );
        holder.image_popup_info.setImageResource( AppUtils.getImage( holder.image_popup_info, categoryList.get( position ).getHasInfo() ) );
        holder.category_image.setImageResource( AppUtils.getImage( holder.category_image, categoryList.get( position ).getImage() ) );
        // Reset first because a recycled row can still carry the lock state of an earlier
        // position; the branch below then decides the final state.
        holder.img_lock.setVisibility( View.GONE );

        // Nothing is locked when the "ispurchase" flag is true. Otherwise only positions 0 and 1
        // are free, so position 2 and beyond show the lock.
        if ( HomeActivity.datapurchase.getboolean("ispurchase") ){
            holder.img_lock.setVisibility( View.GONE );
        }else {
            if ( ( position == 0 ) || ( position == 1 ) ){
                holder.img_lock.setVisibility( View.GONE );
            }else{
                holder.img_lock.setVisibility( View.VISIBLE );
            }
        }


        // Setting a new listener replaces any listener left on a recycled row, so a tap always
        // refers to the category now bound to this position.
        holder.image_popup_info.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public
            void onClick( View view )
            {
                Log.e( "ERROR INTENT", "ERROR" );
                Bundle bundleCategory = new Bundle();
                // The category id travels as an int extra under this exact key, so the receiving
                // activity must read it with the same string.
                bundleCategory.putInt( "jp.calvotra.n3new.ctagoriId", idCategory );
                Intent intent = new Intent( context, PopupTipsCategoryActivity.class);
                intent.putExtras( bundleCategory );
                context.startActivity( intent );
            }

        } );


        return row;
    }

    public static class ViewHolder
    {
        ImageView imageView;
        TextView textView;
    }


}
