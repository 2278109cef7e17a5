/*
 * Declares a class with no fields or methods of its own.
 */
package pl.net.zenbetor.lines.models;

public class Step {
}
