/*
 * Holds the views of one content row and handles its long press. The press first calls the
 * registered LongClickListener. Because onLongClick does not consume the press, Android then opens
 * the row's context menu, which onCreateContextMenu fills with two entries. Their ids come from
 * the static appContent of VAppContentAdapter as it is when the menu is built.
 */
package jp.calvotra.taiwanjp1000.holders;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.calvotra.taiwanjp1000.R;
import jp.calvotra.taiwanjp1000.adapters.VAppContentAdapter;
import jp.calvotra.taiwanjp1000.interfaces.LongClickListener;

public class AppContentViewHolder implements View.OnLongClickListener, View.OnCreateContextMenuListener {

    public TextView englishContent;
    public TextView turkishcntent;
    public ImageView imagecontent;
    public RelativeLayout relativeLayoutContent;
    /**
     * Must be set through setLongClickListener before the first long press, or onLongClick throws
     * a NullPointerException.
     */
    LongClickListener longClickListener;

    public AppContentViewHolder(View itemView) {
        englishContent = (TextView)itemView.findViewById(R.id.txt_english_word);
        turkishcntent = (TextView)itemView.findViewById(R.id.txt_turkish_word);
        imagecontent = (ImageView)itemView.findViewById(R.id.star_image);
        relativeLayoutContent = (RelativeLayout)itemView.findViewById(R.id.relativeLayout_content);
        itemView.setOnLongClickListener(this);
        itemView.setOnCreateContextMenuListener(this);
    }

    public void setLongClickListener(LongClickListener longClickListener){
        this.longClickListener = longClickListener;
    }

    @Override
    public boolean onLongClick(View view) {
        longClickListener.onItemLongClick();
        // Returning false leaves the press unconsumed, so the framework still goes on to show the
        // context menu.
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        // Both entries get the same item id, so the id alone does not tell them apart; the id is
        // cast to int because menu item ids are int.
        contextMenu.add(Menu.NONE, (int)VAppContentAdapter.appContent.getId(), Menu.NONE, R.string.add_to_favorite);
        contextMenu.add(Menu.NONE, (int)VAppContentAdapter.appContent.getId(), Menu.NONE, R.string.share_msg);
        contextMenu.setHeaderTitle(R.string.txt_choose_action);
    }
}
