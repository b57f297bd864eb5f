/*
 * Callback a row view holder invokes when its row is long-pressed.
 */
package jp.calvotra.taiwantaiwanjp1000.interfaces;

public interface LongClickListener {
	public void onItemLongClick();
}
