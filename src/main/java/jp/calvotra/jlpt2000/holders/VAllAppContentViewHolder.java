/*
 * Caches a row's two text views and layout, with no star image, and handles long presses and
 * context menus for it. onLongClick notifies the LongClickListener and returns false, so the
 * context menu still opens afterwards with two actions and a header title.
 */
package jp.calvotra.jlpt2000.holders;

import android.view.ContextMenu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.calvotra.jlpt2000.R;
import jp.calvotra.jlpt2000.adapters.VAllAppContentAdapter;
import jp.calvotra.jlpt2000.interfaces.LongClickListener;

public class  VAllAppContentViewHolder implements View.OnLongClickListener
        ,View.OnCreateContextMenuListener {

    public TextView englishContent;
    public TextView turkishcntent;
    public  RelativeLayout relativeLayoutContent;

    LongClickListener longClickListener;
    public VAllAppContentViewHolder(View itemView) {

        englishContent = (TextView) itemView.findViewById(R.id.txt_english_word);
        turkishcntent= (TextView) itemView.findViewById(R.id.txt_turkish_word);
        relativeLayoutContent=(RelativeLayout)itemView.findViewById(R.id.relativeLayout_content);

        /* event */
        itemView.setOnLongClickListener(this);
        itemView.setOnCreateContextMenuListener(this);

    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public boolean onLongClick(View v) {
        // Requires setLongClickListener to have been called; otherwise this throws.
        longClickListener.onItemLongClick();
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        // Both items read VAllAppContentAdapter's static appContent, narrowed to int, and share
        // that id and order, differing only in title.
        menu.add(0,(int)VAllAppContentAdapter.appContent.getId(),0,R.string.add_to_favorite);
        menu.add(0,(int)VAllAppContentAdapter.appContent.getId(),0,R.string.share_msg);
        menu.setHeaderTitle(R.string.txt_choose_action);

    }
}
