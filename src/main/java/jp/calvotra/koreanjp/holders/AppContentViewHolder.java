/*
 * Keeps the views of one content row and wires its long press to a listener and a context menu. A
 * long press first calls the registered LongClickListener. Because onLongClick returns false, the
 * view then goes on to open its context menu. That menu takes its item ids from the static
 * appContent of VAppContentAdapter, as it stands when the menu opens.
 */
package jp.calvotra.koreanjp.holders;

import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.calvotra.koreanjp.R;
import jp.calvotra.koreanjp.adapters.VAppContentAdapter;
import jp.calvotra.koreanjp.interfaces.LongClickListener;

public class AppContentViewHolder implements View.OnLongClickListener,View.OnCreateContextMenuListener{

	public TextView englishContent;
	public TextView turkishcntent;
	public ImageView imagecontent;
	public RelativeLayout relativeLayoutContent;
	LongClickListener longClickListener;

	public AppContentViewHolder(View itemLayoutView){
		englishContent =(TextView) itemLayoutView.findViewById(R.id.txt_english_word);
		turkishcntent = (TextView)itemLayoutView.findViewById(R.id.txt_turkish_word);
		imagecontent = (ImageView)itemLayoutView.findViewById(R.id.star_image);
		relativeLayoutContent =(RelativeLayout)itemLayoutView.findViewById(R.id.relativeLayout_content);
		itemLayoutView.setOnLongClickListener(this);
		itemLayoutView.setOnCreateContextMenuListener(this);
	}

	public void setLongClickListener(LongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}

	@Override
	public boolean onLongClick(View v) {
		// setLongClickListener must have been called before the first long press.
		longClickListener.onItemLongClick();
		// Returning false leaves the event unconsumed, which lets the view build its context menu
		// next.
		return false;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Both entries carry the same item id, the content id cast to int, so an id of 42 gives
		// item id 42.
		menu.add(0,(int)VAppContentAdapter.appContent.getId(), 0, R.string.add_to_favorite);
		menu.add(0,(int)VAppContentAdapter.appContent.getId(), 0, R.string.share_msg);
		menu.setHeaderTitle(R.string.txt_choose_action);
	}
}
