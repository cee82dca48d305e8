package com.teltedor.ijiajia.view.swipe;

/**
 * Told by SwipeRecyclerView when the action a swipe revealed on a row is tapped.
 */
public class SwipeItemCallback {

    /**
     * position is the adapter position of the row. Subclasses act on it; the menu stays open
     * until closeMenu is called.
     */
    public void onItemSwiped(int position) {
    }
}
