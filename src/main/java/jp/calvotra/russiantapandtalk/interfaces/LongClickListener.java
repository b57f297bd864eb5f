/*
 * Callback the content view holders fire on a row long-press, passing no data.
 */
package jp.calvotra.russiantapandtalk.interfaces;

public interface LongClickListener {
    void onItemLongClick();
}
