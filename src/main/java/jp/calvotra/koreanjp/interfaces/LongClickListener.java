/*
 * Callback for a long press on an item; it passes no arguments.
 */
package jp.calvotra.koreanjp.interfaces;

public interface LongClickListener {

     void onItemLongClick();

}
