/*
 * Callback interface with a single method that takes no arguments and returns nothing.
 */
package pl.net.zenbetor.lines.actors;

public interface MessageBoxAction {
    public void run();
}
