/*
 * Declares one no-argument callback, onItemLongClick, for implementers to supply.
 */
package jp.calvotra.bizenjp.interfaces;

public interface LongClickListener {
    public void onItemLongClick();
}
