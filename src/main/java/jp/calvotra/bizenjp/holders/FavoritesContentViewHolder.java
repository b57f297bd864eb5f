/*
 * Holds the text views, layout and star image of one favorites row and handles its long-click and
 * context-menu events. A long click calls the listener given to setLongClickListener, which must
 * be set beforehand. It returns false, leaving the event unconsumed so the context menu follows.
 * That menu offers a single remove action for the item held in FavoritesContentAdapter.appContent.
 */
package jp.calvotra.bizenjp.holders;

import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.calvotra.bizenjp.R;
import jp.calvotra.bizenjp.adapters.FavoritesContentAdapter;
import jp.calvotra.bizenjp.interfaces.LongClickListener;

public class FavoritesContentViewHolder implements  View.OnCreateContextMenuListener,View.OnLongClickListener {

    public TextView  englishContent;
    public TextView  turkishcntent;
    LongClickListener longClickListener;
    public RelativeLayout relativeLayoutContent;
    public ImageView imagecontent;


    public FavoritesContentViewHolder(View view){
        englishContent = view.findViewById(R.id.txt_english_word);
        turkishcntent = view.findViewById(R.id.txt_turkish_word);
        relativeLayoutContent = view.findViewById(R.id.relativeLayout_content);
        imagecontent = view.findViewById(R.id.star_image);

        view.setOnLongClickListener(this);
        view.setOnCreateContextMenuListener(this);
    }
    public void setLongClickListener(LongClickListener longClickListener){
        this.longClickListener = longClickListener;
    }
    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        // The item id is the favorite's id narrowed to int, which keeps only its low 32 bits.
        contextMenu.add(0,(int) FavoritesContentAdapter.appContent.getId(),0,R.string.favorites_remove_element);
    }

    @Override
    public boolean onLongClick(View v) {
        longClickListener.onItemLongClick();

        return false;
    }
}
