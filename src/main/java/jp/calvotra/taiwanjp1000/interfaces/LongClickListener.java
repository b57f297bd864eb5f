/*
 * Callback the content row holders call on each long press, passing no row data.
 */
package jp.calvotra.taiwanjp1000.interfaces;

public interface LongClickListener {
    void onItemLongClick();
}
