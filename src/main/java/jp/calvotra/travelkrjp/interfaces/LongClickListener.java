/*
 * Callback contract for reacting to a long click on an item.
 */
package jp.calvotra.travelkrjp.interfaces;

public interface LongClickListener {
    void onItemLongClick();
}
