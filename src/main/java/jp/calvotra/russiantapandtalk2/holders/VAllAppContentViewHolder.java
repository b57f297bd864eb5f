/*
 * Caches the text views of one row from the combined phrase and word list; unlike the other
 * content holders it has no star image. It also registers itself as the row's long-click and
 * context-menu handler. A long click notifies the LongClickListener, then the menu offers
 * add-to-favorites and share. Both items take their id from the static
 * VAllAppContentAdapter.appContent, which must point at the pressed row when the menu is built.
 */
package jp.calvotra.russiantapandtalk2.holders;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.calvotra.russiantapandtalk2.R;
import jp.calvotra.russiantapandtalk2.adapters.VAllAppContentAdapter;
import jp.calvotra.russiantapandtalk2.interfaces.LongClickListener;

public class VAllAppContentViewHolder  implements View.OnLongClickListener,View.OnCreateContextMenuListener{
    //VARIABLES
    public TextView englishContent;
    public TextView turkishcntent;
    public RelativeLayout relativeLayoutContent;




    //item long click listener
    LongClickListener longClickListener;

    public VAllAppContentViewHolder(View itemView) {


        englishContent = (TextView) itemView.findViewById(R.id.txt_english_word);
        turkishcntent = (TextView) itemView.findViewById(R.id.txt_turkish_word);
        relativeLayoutContent = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_content);
        itemView.setOnLongClickListener(this);
        itemView.setOnCreateContextMenuListener(this);

    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public boolean onLongClick(View view) {
        // Runs without a null check, so setLongClickListener must be called before the row can be
        // long-pressed.
        longClickListener.onItemLongClick();
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {



        // Both items carry the same id, the content id cast to int, so the choice cannot be told
        // apart by id alone.
        menu.add(Menu.NONE, (int) VAllAppContentAdapter.appContent.getId(), Menu.NONE, R.string.add_to_favorite);
        menu.add(Menu.NONE, (int) VAllAppContentAdapter.appContent.getId(), Menu.NONE, R.string.share_msg);

        menu.setHeaderTitle(R.string.txt_choose_action);
    }
}
