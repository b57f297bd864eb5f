/*
 * Caches the views of one favorites row and registers itself as the row's long-click and
 * context-menu handler. A long click notifies the registered LongClickListener, and the menu that
 * follows offers a single remove item. Its id is read from the static
 * FavoritesContentAdapter.appContent, so that field must point at the pressed entry before the
 * menu is built.
 */
package jp.calvotra.russiantapandtalk2.holders;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.calvotra.russiantapandtalk2.R;
import jp.calvotra.russiantapandtalk2.adapters.FavoritesContentAdapter;
import jp.calvotra.russiantapandtalk2.interfaces.LongClickListener;

public class FavoritesContentViewHolder implements View.OnLongClickListener ,View.OnCreateContextMenuListener{
    //VARIABLES
    public TextView englishContent;
    public TextView turkishcntent;
    public RelativeLayout relativeLayoutContent;
    public ImageView imagecontent;


    /**
     * Stays null until setLongClickListener is called, and onLongClick calls it without a check,
     * so it must be set before the first long click.
     */
    LongClickListener longClickListener;

    public FavoritesContentViewHolder(View itemView) {


        englishContent = (TextView) itemView.findViewById(R.id.txt_english_word);
        turkishcntent = (TextView) itemView.findViewById(R.id.txt_turkish_word);
        relativeLayoutContent = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_content);
        imagecontent = (ImageView) itemView.findViewById(R.id.star_image);
        itemView.setOnLongClickListener(this);
        itemView.setOnCreateContextMenuListener(this);

    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }



    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        //this will create context menu item for selected view
        menu.add(Menu.NONE, (int) FavoritesContentAdapter.appContent.getId(), Menu.NONE,  R.string.favorites_remove_element);
    }

    @Override
    public boolean onLongClick(View view) {
        //returning false leaves the long click unconsumed so the context menu is created
        longClickListener.onItemLongClick();
        return false;
    }

}
