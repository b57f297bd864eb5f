package jp.calvotra.tapspanish.interfaces;

/**
 * Interface for custom list view long click listener
 */
public interface LongClickListener {

    /**
     * Called when Adapter item is long clicked
     */
    void onItemLongClick();
}
