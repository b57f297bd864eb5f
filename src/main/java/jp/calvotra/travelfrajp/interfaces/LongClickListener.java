/*
 * Callback a holder invokes when its row is long pressed.
 */
package jp.calvotra.travelfrajp.interfaces;

public interface LongClickListener {
    void onItemLongClick();
}
