/*
 * Callback with one no-argument method, run when some action has finished.
 */
package pl.net.zenbetor.lines.models;

public interface ICompleteListener {
    void complete();
}
