/*
 * Finds the text, layout and star views of one favorites row and wires the row for long clicks and
 * a one-item context menu that removes the entry. The LongClickListener hears the long click
 * first; since it is not consumed, Android then builds the menu here.
 */
package jp.calvotra.tapspanish.holders;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.calvotra.tapspanish.R;
import jp.calvotra.tapspanish.adapters.FavoritesContentAdapter;
import jp.calvotra.tapspanish.interfaces.LongClickListener;

public class FavoritesContentViewHolder implements View.OnLongClickListener, View.OnCreateContextMenuListener {
    public TextView englishContent, turkishcntent;
    public RelativeLayout relativeLayoutContent;
    public ImageView imagecontent;
    /**
     * Set through setLongClickListener before any long click, since onLongClick calls it without a
     * null check.
     */
    LongClickListener longClickListener;

    public FavoritesContentViewHolder(View v)
    {
        englishContent = (TextView) v.findViewById(R.id.txt_english_word);
        turkishcntent = (TextView) v.findViewById(R.id.txt_turkish_word);
        relativeLayoutContent=(RelativeLayout) v.findViewById(R.id.relativeLayout_content);
        imagecontent = (ImageView) v.findViewById(R.id.star_image);
        v.setOnLongClickListener(this);
        v.setOnCreateContextMenuListener(this);
    }
    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener=longClickListener;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The item id comes from the adapter's static appContent, cast to int, so that field must
        // name the pressed favorite when the menu opens.
        menu.add(Menu.NONE, (int) FavoritesContentAdapter.appContent.getId(), Menu.NONE, R.string.favorites_remove_element);
    }
    @Override
    public boolean onLongClick(View v) {
        longClickListener.onItemLongClick();
        // False lets the context menu follow the long click.
        return false;
    }
}
