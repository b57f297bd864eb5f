/*
 * A callback with no arguments, called by row holders on a long click.
 */
package jp.calvotra.traveljpita.interfaces;

public interface LongClickListener {
    public void onItemLongClick();

}
