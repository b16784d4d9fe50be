package cn.com.oblenex.venvy.listscroll;

/**
 * Runs once the list is attached: the synthetic move starts the auto scroller's endless scroll.
 */
final class ListInitTask implements Runnable {
    final TouchSelectLayout owner;

    ListInitTask(TouchSelectLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.dispatchSyntheticMove();
    }
}
