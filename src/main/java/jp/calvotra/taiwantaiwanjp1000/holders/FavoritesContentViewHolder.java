/*
 * Caches one favorites row's text, layout and star views and registers itself on the row view as
 * its long-click and context-menu listener. A long press first notifies the LongClickListener set
 * through setLongClickListener. The view then shows a one-item menu for removing the entry from
 * favorites.
 */
package jp.calvotra.taiwantaiwanjp1000.holders;

import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.calvotra.taiwantaiwanjp1000.R;
import jp.calvotra.taiwantaiwanjp1000.adapters.FavoritesContentAdapter;
import jp.calvotra.taiwantaiwanjp1000.interfaces.LongClickListener;

public class FavoritesContentViewHolder implements
		android.view.View.OnLongClickListener, View.OnCreateContextMenuListener {
	LongClickListener longClickListener;
	public TextView englishContent;
	public TextView turkishcntent;
	public RelativeLayout relativeLayoutContent;
	public ImageView imagecontent;

	public FavoritesContentViewHolder(View v) {
		englishContent = (TextView) v.findViewById(R.id.txt_english_word);
		turkishcntent = (TextView) v.findViewById(R.id.txt_turkish_word);
		relativeLayoutContent = (RelativeLayout) v
				.findViewById(R.id.relativeLayout_content);
		imagecontent = (ImageView) v.findViewById(R.id.star_image);
		v.setOnLongClickListener(this);
		v.setOnCreateContextMenuListener(this);
	}

	public void setLongClickListener(LongClickListener ll) {
		this.longClickListener = ll;
	}

	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// The item id is taken from FavoritesContentAdapter's static appContent at the moment the
		// menu opens.
		menu.add(0, (int) FavoritesContentAdapter.appContent.getId(), 0,
				R.string.favorites_remove_element);

	}

	/**
	 * Returning false lets the long press continue into the context menu. A listener must be set
	 * beforehand.
	 */
	public boolean onLongClick(View v) {
		longClickListener.onItemLongClick();
		return false;
	}

}
