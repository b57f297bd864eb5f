/*
 * Caches the views of one content row, found once by id, and registers itself as the row's
 * long-click and context-menu handler. A long click first notifies the registered
 * LongClickListener. Because onLongClick returns false, the view then builds the context menu,
 * whose items take their id from the static VAppContentAdapter.appContent. That static field must
 * point at the pressed item before the menu opens.
 */
package jp.calvotra.russiantapandtalk2.holders;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.calvotra.russiantapandtalk2.R;
import jp.calvotra.russiantapandtalk2.adapters.VAppContentAdapter;
import jp.calvotra.russiantapandtalk2.interfaces.LongClickListener;

public class AppContentViewHolder  implements View.OnLongClickListener,View.OnCreateContextMenuListener{
    //The views that will be reused
    public TextView englishContent;
    public TextView turkishcntent;
    public ImageView imagecontent;
    public RelativeLayout relativeLayoutContent;

    //item long click listener
    LongClickListener longClickListener;

    public AppContentViewHolder(View itemView) {
        englishContent = (TextView) itemView.findViewById(R.id.txt_english_word);
        turkishcntent = (TextView) itemView.findViewById(R.id.txt_turkish_word);
        imagecontent = (ImageView) itemView.findViewById(R.id.star_image);
        relativeLayoutContent = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_content);
        itemView.setOnLongClickListener(this);
        itemView.setOnCreateContextMenuListener(this);


    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public boolean onLongClick(View view) {
        //this will handle item long click
        longClickListener.onItemLongClick();
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        //this method will create context menu for selected view item
        menu.add(Menu.NONE, (int) VAppContentAdapter.appContent.getId(), Menu.NONE, R.string.add_to_favorite);
        menu.add(Menu.NONE, (int) VAppContentAdapter.appContent.getId(), Menu.NONE, R.string.share_msg);

        menu.setHeaderTitle(R.string.txt_choose_action);
    }
}
