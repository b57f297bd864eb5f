package jp.calvotra.thaijp1000.interfaces;

/**
 *
 * this interface to perform long click on the used views throw call back
 *
 */

public interface LongClickListener {
    public void onItemLongClick();
}
