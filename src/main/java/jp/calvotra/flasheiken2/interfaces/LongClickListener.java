/*
 * Single no-argument callback that implementers run when an item is long-pressed.
 */
package jp.calvotra.flasheiken2.interfaces;

public interface LongClickListener {
    void onItemLongClick();
}
