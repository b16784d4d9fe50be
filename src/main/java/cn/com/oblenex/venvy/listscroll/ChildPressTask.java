package cn.com.oblenex.venvy.listscroll;

/**
 * Runs 100 ms after a touch-down on a row: marks the row pressed if the finger is still down on it.
 */
final class ChildPressTask implements Runnable {
    final TouchSelectLayout owner;

    ChildPressTask(TouchSelectLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.touchActive && owner.pressedChild != null) {
            owner.pressedChild.setPressed(true);
        }
    }
}
