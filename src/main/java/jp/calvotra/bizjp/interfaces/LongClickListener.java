/*
 * Callback with no arguments that row holders fire on a long press.
 */
package jp.calvotra.bizjp.interfaces;

public interface LongClickListener {
    void onItemLongClick();
}
