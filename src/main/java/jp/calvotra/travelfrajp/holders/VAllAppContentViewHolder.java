/*
 * Holds the text views of one row in the full content list and wires its long press and context
 * menu. The long press calls the registered LongClickListener and returns false, so Android then
 * opens a context menu of two entries whose id is read from the adapter's static appContent field.
 */
package jp.calvotra.travelfrajp.holders;

import android.view.ContextMenu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.calvotra.travelfrajp.R;
import jp.calvotra.travelfrajp.adapters.VAllAppContentAdapter;
import jp.calvotra.travelfrajp.interfaces.LongClickListener;

public class VAllAppContentViewHolder implements View.OnLongClickListener, View.OnCreateContextMenuListener {
    public TextView englishContent;

    public TextView turkishcntent;
    public RelativeLayout relativeLayoutContent;
    /**
     * Set by setLongClickListener, and it must be present before a long press, because onLongClick
     * calls it directly.
     */
    LongClickListener longClickListener;

    public VAllAppContentViewHolder(View itemView) {
        englishContent = (TextView) itemView.findViewById(R.id.txt_english_word);
        turkishcntent = (TextView) itemView.findViewById(R.id.txt_turkish_word);
        relativeLayoutContent = (RelativeLayout) itemView
                .findViewById(R.id.relativeLayout_content);
        itemView.setOnLongClickListener(this);
        itemView.setOnCreateContextMenuListener(this);
    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public boolean onLongClick(View v) {
        longClickListener.onItemLongClick();
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View v, final ContextMenu.ContextMenuInfo contextMenuInfo) {
        // Both entries use group 0 and the same id; only their titles differ.
        contextMenu.add(0, (int) VAllAppContentAdapter.appContent.getId(), 0, R.string.add_to_favorite);
        contextMenu.add(0, (int) VAllAppContentAdapter.appContent.getId(), 0, R.string.share_msg);
        contextMenu.setHeaderTitle(R.string.txt_choose_action);
    }
}
