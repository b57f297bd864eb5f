/*
 * Holds the views of one content row and wires up its long press and context menu. The constructor
 * looks up the two text views, the star image and the layout, then registers this object as both
 * listeners on the row. A long press first notifies the LongClickListener set through
 * setLongClickListener. It then returns false, so Android goes on to build the context menu. The
 * menu's item ids come from the static appContent field of VAppContentAdapter, read at the moment
 * the menu opens.
 */
package jp.calvotra.bizjp.holders;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.calvotra.bizjp.R;
import jp.calvotra.bizjp.adapters.VAppContentAdapter;
import jp.calvotra.bizjp.interfaces.LongClickListener;

public class AppContentViewHolder implements View.OnLongClickListener,View.OnCreateContextMenuListener{
    public TextView englishContent;
    public TextView turkishcntent;
    public ImageView imagecontent;
    public RelativeLayout relativeLayoutContent;
    LongClickListener longClickListener;

    public AppContentViewHolder(View view) {
        englishContent = (TextView) view.findViewById(R.id.txt_english_word);
        turkishcntent = (TextView) view.findViewById(R.id.txt_turkish_word);
        imagecontent=(ImageView)view.findViewById(R.id.star_image);
        relativeLayoutContent = (RelativeLayout) view.findViewById(R.id.relativeLayout_content);
        view.setOnLongClickListener(this);
        view.setOnCreateContextMenuListener(this);
    }

    /**
     * Set this before any long press, because onLongClick calls the listener without checking it.
     */
    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public boolean onLongClick(View v) {
        longClickListener.onItemLongClick();
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Both items get the same id, so a selection handler can tell them apart only by title or
        // order.
        menu.add(Menu.NONE, (int) VAppContentAdapter.appContent.getId(), Menu.NONE, R.string.add_to_favorite);
        menu.add(Menu.NONE, (int) VAppContentAdapter.appContent.getId(), Menu.NONE, R.string.share_msg);
        menu.setHeaderTitle(R.string.txt_choose_action);
    }
}
