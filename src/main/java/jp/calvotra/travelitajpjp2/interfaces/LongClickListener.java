/*
 * Declares one callback with no arguments for reacting to a long click on an item.
 */
package jp.calvotra.travelitajpjp2.interfaces;

public interface LongClickListener {
    void onItemLongClick();
}
