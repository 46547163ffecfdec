/*
 * Callback type that receives an item together with an int index.
 */
package app.swipe;

public interface IndexedItemConsumer {
    void accept(int index, Object item);
}
