/*
 * Holds the two text views and layout of one row of the combined content list and handles its
 * long-click and context-menu events. A long click calls the listener set by setLongClickListener,
 * which must be set first. It returns false so the event is not consumed and the context menu
 * opens. That menu has two actions for the item held in VAllAppContentAdapter.appContent.
 */
package jp.calvotra.bizenjp.holders;

import android.view.ContextMenu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.calvotra.bizenjp.R;
import jp.calvotra.bizenjp.adapters.VAllAppContentAdapter;
import jp.calvotra.bizenjp.interfaces.LongClickListener;

public class VAllAppContentViewHolder implements  View.OnLongClickListener, View.OnCreateContextMenuListener {
    public TextView  englishContent;
    public TextView  turkishcntent;
    public RelativeLayout relativeLayoutContent;
    LongClickListener longClickListener;

    public VAllAppContentViewHolder(View view){
        englishContent = view.findViewById(R.id.txt_english_word);
        turkishcntent = view.findViewById(R.id.txt_turkish_word);
        relativeLayoutContent = view.findViewById(R.id.relativeLayout_content);
        view.setOnLongClickListener(this);
        view.setOnCreateContextMenuListener(this);



    }
    public void setLongClickListener(LongClickListener longClickListener){
        this.longClickListener = longClickListener;
    }

    @Override
    public boolean onLongClick(View v) {
        longClickListener.onItemLongClick();

        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        // Both items share group 0, order 0 and one id, the content id cast to int, so only the
        // title distinguishes the two actions.
        contextMenu.add(0,(int) VAllAppContentAdapter.appContent.getId(),0,R.string.add_to_favorite);
        contextMenu.add(0,(int) VAllAppContentAdapter.appContent.getId(),0,R.string.share_msg);
        contextMenu.setHeaderTitle(R.string.txt_choose_action);
    }

}
