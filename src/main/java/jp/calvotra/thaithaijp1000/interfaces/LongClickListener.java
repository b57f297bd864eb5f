/*
 * Callback contract for reacting to a long click on a list item.
 */
package jp.calvotra.thaithaijp1000.interfaces;

public interface LongClickListener {
    void onItemLongClick();
}
