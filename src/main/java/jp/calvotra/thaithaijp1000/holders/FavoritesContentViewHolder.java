/*
 * Caches a favourites row's views and handles its long press and context menu itself. onLongClick
 * forwards to the registered LongClickListener and returns false, so the view then builds a
 * context menu. That menu offers a single remove item whose id comes from the static
 * FavoritesContentAdapter.appContent.
 */
package jp.calvotra.thaithaijp1000.holders;

import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.calvotra.thaithaijp1000.R;
import jp.calvotra.thaithaijp1000.adapters.FavoritesContentAdapter;
import jp.calvotra.thaithaijp1000.interfaces.LongClickListener;

public class FavoritesContentViewHolder implements View.OnLongClickListener,
        View.OnCreateContextMenuListener {

    public TextView englishContent;
    public TextView turkishcntent;
    LongClickListener longClickListener;
    public RelativeLayout relativeLayoutContent;
    public ImageView imagecontent;

    public FavoritesContentViewHolder(View view) {

        englishContent = (TextView) view.findViewById(R.id.txt_english_word);
        turkishcntent = (TextView) view.findViewById(R.id.txt_turkish_word);
        relativeLayoutContent = (RelativeLayout) view
                .findViewById(R.id.relativeLayout_content);
        imagecontent = (ImageView) view.findViewById(R.id.star_image);
        // Both listeners sit on the row view, so a long press reaches onLongClick before the menu
        // is built.
        view.setOnLongClickListener(this);
        view.setOnCreateContextMenuListener(this);
    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        // The item id is the adapter's current appContent id narrowed to int, which the menu
        // handler receives as the item id.
        menu.add(0, (int) FavoritesContentAdapter.appContent.getId(), 0,
                R.string.favorites_remove_element);
    }

    @Override
    public boolean onLongClick(View v) {
        longClickListener.onItemLongClick();
        // Returning false lets the view go on to show the context menu after the listener has run.
        return false;
    }
}
