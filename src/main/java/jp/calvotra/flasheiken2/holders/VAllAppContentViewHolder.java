/*
 * Holds the text views and layout of one row of combined phrase and word content, with no star
 * image, and acts as the row's long-click listener and context-menu listener. A long press calls
 * the LongClickListener, and returning false lets Android go on to build the favorites and share
 * menu.
 */
package jp.calvotra.flasheiken2.holders;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.calvotra.flasheiken2.R;
import jp.calvotra.flasheiken2.adapters.VAllAppContentAdapter;
import jp.calvotra.flasheiken2.interfaces.LongClickListener;

public class VAllAppContentViewHolder implements View.OnLongClickListener, View.OnCreateContextMenuListener {
    public TextView englishContent;
    public TextView turkishcntent;
    public RelativeLayout relativeLayoutContent;

    LongClickListener longClickListener;

    public VAllAppContentViewHolder(View itemView) {

        englishContent = (TextView) itemView.findViewById(R.id.txt_english_word);
        turkishcntent = (TextView) itemView.findViewById(R.id.txt_turkish_word);
        relativeLayoutContent = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_content);

        itemView.setOnLongClickListener(this);
        itemView.setOnCreateContextMenuListener(this);
    }

    public void setLongClickListener(LongClickListener lcl) {
        this.longClickListener = lcl;
    }

    @Override
    public boolean onLongClick(View v) {
        // Called without a null check, so setLongClickListener must run before the first long
        // press.
        longClickListener.onItemLongClick();
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        // Both items carry the id of VAllAppContentAdapter's static appContent cast to int, so the
        // id names the row, not the chosen action.
        contextMenu.add(Menu.NONE, (int) VAllAppContentAdapter.appContent.getId(), Menu.NONE, R.string.add_to_favorite);
        contextMenu.add(Menu.NONE, (int) VAllAppContentAdapter.appContent.getId(), Menu.NONE, R.string.share_msg);
        contextMenu.setHeaderTitle(R.string.txt_choose_action);
    }



}
