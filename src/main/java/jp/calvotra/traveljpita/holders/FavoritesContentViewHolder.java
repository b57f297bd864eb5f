/*
 * Holds the views of a favorites row and serves as that row's long-click and context-menu
 * listener. A long click notifies the LongClickListener given through setLongClickListener, then
 * lets Android build a one-item menu whose id names the entry in FavoritesContentAdapter's static
 * appContent.
 */
package jp.calvotra.traveljpita.holders;

import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.View;
import android.view.View.OnCreateContextMenuListener;
import android.view.View.OnLongClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.calvotra.traveljpita.R;
import jp.calvotra.traveljpita.adapters.FavoritesContentAdapter;
import jp.calvotra.traveljpita.interfaces.LongClickListener;

public class FavoritesContentViewHolder implements OnLongClickListener,
        OnCreateContextMenuListener {

    public TextView englishContent, turkishcntent;
    public RelativeLayout relativeLayoutContent;
    LongClickListener longClickListener;
    public ImageView imagecontent;

    public FavoritesContentViewHolder(View itemView) {
        englishContent = (TextView) itemView.findViewById(R.id.txt_english_word);
        turkishcntent = (TextView) itemView.findViewById(R.id.txt_turkish_word);
        relativeLayoutContent = (RelativeLayout) itemView
                .findViewById(R.id.relativeLayout_content);
        imagecontent = (ImageView) itemView
               .findViewById(R.id.star_image);
        itemView.setOnLongClickListener(this);
        itemView.setOnCreateContextMenuListener(this);
    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenuInfo menuInfo) {
        // The remove item takes its id from the adapter's static appContent at the moment the menu
        // is created, not from the row that was pressed.
        menu.add(0, (int) FavoritesContentAdapter.appContent.getId(), 0,
                R.string.favorites_remove_element);

    }

    @Override
    public boolean onLongClick(View v) {
        longClickListener.onItemLongClick();
        // Returning false keeps the event unconsumed, so the context menu still opens; the
        // listener must be set beforehand or this call throws.
        return false;
    }

}
