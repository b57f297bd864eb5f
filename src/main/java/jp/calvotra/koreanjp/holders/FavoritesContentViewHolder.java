/*
 * Keeps the views of one favorites row and links its long press to a listener and to a one-entry
 * context menu. A long press calls the registered LongClickListener first. Returning false then
 * lets the view open its context menu, whose remove entry takes its item id from the static
 * appContent of FavoritesContentAdapter.
 */
package jp.calvotra.koreanjp.holders;

import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.calvotra.koreanjp.R;
import jp.calvotra.koreanjp.adapters.FavoritesContentAdapter;
import jp.calvotra.koreanjp.interfaces.LongClickListener;

public class FavoritesContentViewHolder implements View.OnLongClickListener,View.OnCreateContextMenuListener {

	public TextView englishContent;
	public TextView turkishcntent;
	public RelativeLayout relativeLayoutContent;
	public ImageView imagecontent;
	LongClickListener longClickListener;

	public FavoritesContentViewHolder(View itemLayoutView){
		englishContent =(TextView) itemLayoutView.findViewById(R.id.txt_english_word);
		turkishcntent = (TextView)itemLayoutView.findViewById(R.id.txt_turkish_word);
		relativeLayoutContent =(RelativeLayout)itemLayoutView.findViewById(R.id.relativeLayout_content);
		imagecontent =(ImageView)itemLayoutView.findViewById(R.id.star_image);
		itemLayoutView.setOnLongClickListener(this);
		itemLayoutView.setOnCreateContextMenuListener(this);

	}

	public void setLongClickListener(LongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}		

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
		// The item id is the content's long id cast to int; ids above Integer.MAX_VALUE would not
		// survive the cast.
		menu.add(0,(int)FavoritesContentAdapter.appContent.getId(), 0, R.string.favorites_remove_element);
	}

	@Override
	public boolean onLongClick(View v) {
		// setLongClickListener must have been called before a long press reaches this line.
		longClickListener.onItemLongClick();
		return false;
	}

}
