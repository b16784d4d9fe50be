package cn.com.oblenex.venvy.listscroll;

/**
 * Hears presses on the list's rows.
 */
interface ItemPressListener {
}
