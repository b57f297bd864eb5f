/*
 * Caches one content row's text, star and layout views and registers itself on the row view as its
 * long-click and context-menu listener. A long press first calls the LongClickListener set through
 * setLongClickListener, and then the menu is built.
 */
package jp.calvotra.taiwantaiwanjp1000.holders;

import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.calvotra.taiwantaiwanjp1000.R;
import jp.calvotra.taiwantaiwanjp1000.adapters.VAppContentAdapter;
import jp.calvotra.taiwantaiwanjp1000.interfaces.LongClickListener;

public class AppContentViewHolder implements
		android.view.View.OnLongClickListener, View.OnCreateContextMenuListener {
	LongClickListener longClickListener;
	public TextView englishContent;
	public TextView turkishcntent;
	public ImageView imagecontent;
	public RelativeLayout relativeLayoutContent;

	public AppContentViewHolder(View v) {
		englishContent = (TextView) v.findViewById(R.id.txt_english_word);
		turkishcntent = (TextView) v.findViewById(R.id.txt_turkish_word);
		imagecontent = (ImageView) v.findViewById(R.id.star_image);
		relativeLayoutContent = (RelativeLayout) v
				.findViewById(R.id.relativeLayout_content);
		v.setOnLongClickListener(this);
		v.setOnCreateContextMenuListener(this);
	}

	public void setLongClickListener(LongClickListener ll) {
		this.longClickListener = ll;
	}

	/**
	 * Returning false leaves the press unconsumed, so the view goes on to show the context menu.
	 * The listener must be set before the first long press.
	 */
	public boolean onLongClick(View v) {
		longClickListener.onItemLongClick();
		return false;
	}

	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// Both items share group 0, order 0 and an id read from the adapter's static appContent at
		// the moment the menu opens.
		menu.add(0, (int) VAppContentAdapter.appContent.getId(), 0,
				R.string.add_to_favorite);
		menu.add(0, (int) VAppContentAdapter.appContent.getId(), 0,
				R.string.share_msg);
		menu.setHeaderTitle(R.string.txt_choose_action);

	}

}
