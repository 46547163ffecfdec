/*
 * Callback type that receives an item together with a string value.
 */
package app.swipe;

public interface StringValueConsumer {
    void accept(Object item, String value);
}
