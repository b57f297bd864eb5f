/*
 * Caches one favorites row's text, star image and layout views, and handles its long-press. The
 * LongClickListener is notified first. Because onLongClick returns false, Android then builds the
 * context menu. Its single remove item takes its id from FavoritesContentAdapter's static
 * appContent at that moment.
 */
package jp.calvotra.russiantapandtalk.holders;

import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.calvotra.russiantapandtalk.R;
import jp.calvotra.russiantapandtalk.adapters.FavoritesContentAdapter;
import jp.calvotra.russiantapandtalk.interfaces.LongClickListener;

public class FavoritesContentViewHolder implements View.OnLongClickListener, View.OnCreateContextMenuListener {

    public TextView englishContent;
    public TextView turkishcntent;
    public RelativeLayout relativeLayoutContent;
    public ImageView imagecontent;
    LongClickListener longClickListener;

    public FavoritesContentViewHolder(View itemView)
    {
        englishContent = (TextView) itemView.findViewById(R.id.txt_english_word);
        turkishcntent = (TextView) itemView.findViewById(R.id.txt_turkish_word);
        relativeLayoutContent = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_content);
        imagecontent = (ImageView) itemView.findViewById(R.id.star_image);

        itemView.setOnLongClickListener(this);
        itemView.setOnCreateContextMenuListener(this);
    }

    public void setLongClickListener(LongClickListener longClickListener){
        this.longClickListener = longClickListener;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Offers only the remove option, with no header title.
        menu.add(0,(int)FavoritesContentAdapter.appContent.getId(), 0, R.string.favorites_remove_element);//groupId, itemId, order, title
    }

    @Override
    public boolean onLongClick(View v) {
        // setLongClickListener must be called before any long-press, as the listener is used
        // without a check.
        longClickListener.onItemLongClick();
        return false;
    }
}
