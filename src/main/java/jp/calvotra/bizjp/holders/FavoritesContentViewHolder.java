/*
 * Holds the views of one favorites row and wires up its long press and context menu. A long press
 * calls the registered LongClickListener and returns false, so the context menu still opens. The
 * menu's single item takes its id from the static appContent of FavoritesContentAdapter, read when
 * the menu is built.
 */
package jp.calvotra.bizjp.holders;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.calvotra.bizjp.R;
import jp.calvotra.bizjp.adapters.FavoritesContentAdapter;
import jp.calvotra.bizjp.interfaces.LongClickListener;

public class FavoritesContentViewHolder implements View.OnLongClickListener,View.OnCreateContextMenuListener {
    public TextView englishContent;
    public TextView turkishcntent;
    public ImageView imagecontent;
    public RelativeLayout relativeLayoutContent;
    LongClickListener longClickListener;

    public FavoritesContentViewHolder(View view) {
        englishContent = (TextView) view.findViewById(R.id.txt_english_word);
        turkishcntent = (TextView) view.findViewById(R.id.txt_turkish_word);
        relativeLayoutContent = (RelativeLayout) view.findViewById(R.id.relativeLayout_content);
        imagecontent=(ImageView)view.findViewById(R.id.star_image);
        view.setOnLongClickListener(this);
        view.setOnCreateContextMenuListener(this);
    }

    /**
     * onLongClick uses this listener without a check, so set it before the row can be
     * long-pressed.
     */
    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Only a remove item is added, with no header title.
        menu.add(Menu.NONE, (int) FavoritesContentAdapter.appContent.getId(), Menu.NONE, R.string.favorites_remove_element);
    }
    @Override
    public boolean onLongClick(View v) {
        longClickListener.onItemLongClick();
        return false;
    }
}
