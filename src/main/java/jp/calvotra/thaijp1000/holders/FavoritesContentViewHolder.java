/*
 * Holds the text views, layout and star image of one favorites row, and makes the row view report
 * its long clicks and context-menu creation here. A long click notifies the LongClickListener.
 * Because it returns false, Android then shows a one-item menu for removing the entry.
 */
package jp.calvotra.thaijp1000.holders;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.calvotra.thaijp1000.R;
import jp.calvotra.thaijp1000.adapters.FavoritesContentAdapter;
import jp.calvotra.thaijp1000.interfaces.LongClickListener;

public class FavoritesContentViewHolder implements View.OnLongClickListener,
                    View.OnCreateContextMenuListener {

    public  TextView englishContent;
    public  TextView turkishcntent;

    public RelativeLayout relativeLayoutContent;
    public ImageView imagecontent;
    /**
     * Assigned by setLongClickListener, and onLongClick calls it without a check, so it must be
     * set before the first long press.
     */
    LongClickListener longClickListener;

    public FavoritesContentViewHolder(View v) {

        englishContent = (TextView) v.findViewById(R.id.txt_english_word);
        turkishcntent = (TextView) v.findViewById(R.id.txt_turkish_word);
        relativeLayoutContent = (RelativeLayout) v.findViewById(R.id.relativeLayout_content);
        imagecontent = (ImageView) v.findViewById(R.id.star_image);

        v.setOnLongClickListener(this);
        v.setOnCreateContextMenuListener(this);
    }

    /**
     *set long click listener
     *
     * @param longClickListener
     */
    public void setLongClickListener(LongClickListener  longClickListener){
        this.longClickListener = longClickListener;
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view,
                                    ContextMenu.ContextMenuInfo contextMenuInfo) {
        // The item id is read from FavoritesContentAdapter's static appContent when the menu
        // opens, so the handler receives whatever entry that field held at that moment.
        contextMenu.add(Menu.NONE, (int) FavoritesContentAdapter.appContent.getId(),
                Menu.NONE, R.string.favorites_remove_element);
    }

    @Override
    public boolean onLongClick(View view) {
        longClickListener.onItemLongClick();
        return false;
    }
}
