/*
 * Callback the content view holders invoke, without arguments, when their row is long-pressed.
 */
package jp.calvotra.jlpt2000.interfaces;

public interface LongClickListener {

    void onItemLongClick();
}
