/*
 * Looks up the two text views, the star image and the layout of one content row, and turns a long
 * press into a callback followed by a context menu with two actions. The menu item ids come from
 * the static appContent field of VAppContentAdapter, not from the pressed view.
 */
package jp.calvotra.travelitajpjp2.holders;

import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.calvotra.travelitajpjp2.R;
import jp.calvotra.travelitajpjp2.adapters.VAppContentAdapter;
import jp.calvotra.travelitajpjp2.interfaces.LongClickListener;

public class AppContentViewHolder implements View.OnLongClickListener, View.OnCreateContextMenuListener{
   public TextView englishContent, turkishcntent;
   public RelativeLayout relativeLayoutContent;
    LongClickListener longClickListener;
    public ImageView imagecontent;
    public AppContentViewHolder(View view) {
        englishContent = (TextView) view.findViewById(R.id.txt_english_word);
        turkishcntent = (TextView) view.findViewById(R.id.txt_turkish_word);
        imagecontent =(ImageView)view.findViewById(R.id.star_image);
        relativeLayoutContent = (RelativeLayout) view.findViewById(R.id.relativeLayout_content);
        view.setOnLongClickListener(this);
        view.setOnCreateContextMenuListener(this);
    }
    public void setLongClickListener(LongClickListener longClickListener){
        this.longClickListener = longClickListener;
    }

    @Override
    public boolean onLongClick(View v) {
        // setLongClickListener must have run first, since the field is used without a null check.
        // Returning false leaves the press unconsumed, so Android then shows the context menu
        // registered in the constructor.
        longClickListener.onItemLongClick();
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Item id is the selected content's id
        menu.add(0, (int)VAppContentAdapter.appContent.getId(), 0, R.string.add_to_favorite);
        // Both items get the same id, group 0 and order 0 (content id 42 gives 42 twice), so a
        // selection handler has to tell them apart by title. The int cast drops the high bits of
        // ids beyond the int range.
        menu.add(0, (int)VAppContentAdapter.appContent.getId(), 0, R.string.share_msg);
        menu.setHeaderTitle(R.string.txt_choose_action);
    }
}
