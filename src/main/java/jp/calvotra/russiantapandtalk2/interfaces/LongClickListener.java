/*
 * Declares a single callback method that takes no arguments and returns nothing.
 */
package jp.calvotra.russiantapandtalk2.interfaces;

public interface LongClickListener {
    void onItemLongClick();
}
