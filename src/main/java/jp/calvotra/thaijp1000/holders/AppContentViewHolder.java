/*
 * Holds the text views, star image and layout of one word row, and makes the row view report its
 * long clicks and context-menu creation here. A long click notifies the assigned
 * LongClickListener. Because the click is not consumed, Android then shows the menu built in
 * onCreateContextMenu.
 */
package jp.calvotra.thaijp1000.holders;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.calvotra.thaijp1000.R;
import jp.calvotra.thaijp1000.adapters.VAppContentAdapter;
import jp.calvotra.thaijp1000.interfaces.LongClickListener;

public class AppContentViewHolder implements View.OnLongClickListener, View.OnCreateContextMenuListener {

    public  TextView englishContent;
    public  TextView turkishcntent;
    public  ImageView imagecontent;

    public RelativeLayout relativeLayoutContent;
    /**
     * Must be set through setLongClickListener before any long press, because onLongClick calls it
     * without a check.
     */
    LongClickListener longClickListener;

    public AppContentViewHolder(View v) {

        englishContent = (TextView) v.findViewById(R.id.txt_english_word);
        turkishcntent = (TextView) v.findViewById(R.id.txt_turkish_word);
        imagecontent = (ImageView) v.findViewById(R.id.star_image);
        relativeLayoutContent = (RelativeLayout) v.findViewById(R.id.relativeLayout_content);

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
    public boolean onLongClick(View view) {
        longClickListener.onItemLongClick();
        // Returning false leaves the click unconsumed, so the context menu registered in the
        // constructor follows it.
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        // Both items take the id of the adapter's static appContent at the time the menu is built,
        // and they differ only by title.
        contextMenu.add(Menu.NONE, (int) VAppContentAdapter.appContent.getId(), Menu.NONE, R.string.add_to_favorite);
        contextMenu.add(Menu.NONE, (int) VAppContentAdapter.appContent.getId(), Menu.NONE, R.string.share_msg);
        contextMenu.setHeaderTitle(R.string.txt_choose_action);
    }
}
