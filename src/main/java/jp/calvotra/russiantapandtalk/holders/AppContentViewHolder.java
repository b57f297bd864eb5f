/*
 * Caches one content row's text, star image and layout views, and handles its long-press. A
 * long-press first reaches the LongClickListener. Because onLongClick returns false, Android then
 * builds the context menu, whose item ids come from the adapter's static appContent at that
 * moment.
 */
package jp.calvotra.russiantapandtalk.holders;

import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.calvotra.russiantapandtalk.R;
import jp.calvotra.russiantapandtalk.adapters.VAppContentAdapter;
import jp.calvotra.russiantapandtalk.interfaces.LongClickListener;

public class AppContentViewHolder implements  View.OnLongClickListener, View.OnCreateContextMenuListener{
    public TextView englishContent;
    public TextView turkishcntent;
    public ImageView imagecontent;
    public RelativeLayout relativeLayoutContent;
    LongClickListener longClickListener;

    public AppContentViewHolder(View itemView)
    {
        englishContent = (TextView) itemView.findViewById(R.id.txt_english_word);
        turkishcntent = (TextView) itemView.findViewById(R.id.txt_turkish_word);
        imagecontent = (ImageView) itemView.findViewById(R.id.star_image);
        relativeLayoutContent = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_content);

        itemView.setOnLongClickListener(this);
        itemView.setOnCreateContextMenuListener(this);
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
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Both items share one id, so handlers must tell them apart by title.
        menu.add(0,(int)VAppContentAdapter.appContent.getId(), 0, R.string.add_to_favorite);//groupId, itemId, order, title
        menu.add(0,(int)VAppContentAdapter.appContent.getId(), 0, R.string.share_msg);//groupId, itemId, order, title
        menu.setHeaderTitle(R.string.txt_choose_action);
    }
}
