/*
 * Finds the two text views and layout of one VAllAppContent row and wires the row for long clicks
 * and a context menu offering add to favorite and share. The LongClickListener is told first; as
 * the click is not consumed, Android then builds the menu here.
 */
package jp.calvotra.tapspanish.holders;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.calvotra.tapspanish.R;
import jp.calvotra.tapspanish.adapters.VAllAppContentAdapter;
import jp.calvotra.tapspanish.interfaces.LongClickListener;

public class VAllAppContentViewHolder implements View.OnLongClickListener, View.OnCreateContextMenuListener {
    public TextView englishContent, turkishcntent;
    public RelativeLayout relativeLayoutContent;

    /**
     * Set through setLongClickListener before any long click, since onLongClick calls it without a
     * null check.
     */
    LongClickListener longClickListener;

    public VAllAppContentViewHolder(View v) {
        englishContent = (TextView) v.findViewById(R.id.txt_english_word);
        turkishcntent = (TextView) v.findViewById(R.id.txt_turkish_word);
        relativeLayoutContent = (RelativeLayout) v.findViewById(R.id.relativeLayout_content);

        v.setOnLongClickListener(this);

        v.setOnCreateContextMenuListener(this);
    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public boolean onLongClick(View v) {

        longClickListener.onItemLongClick();
        // Returning false lets the context menu open after the listener runs.
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        // Both items share the id of the adapter's static appContent, cast to int, so that field
        // must name the pressed row when the menu is built.
        menu.add(Menu.NONE, (int) VAllAppContentAdapter.appContent.getId(), Menu.NONE, R.string.add_to_favorite);
        menu.add(Menu.NONE, (int) VAllAppContentAdapter.appContent.getId(), Menu.NONE, R.string.share_msg);
        menu.setHeaderTitle(R.string.txt_choose_action);


    }
}
