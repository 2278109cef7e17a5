/*
 * Holds a list of cells as one part; the list starts empty.
 */
package pl.net.zenbetor.lines.models;

import com.badlogic.gdx.utils.Array;

import pl.net.zenbetor.lines.actors.Cell;

public final class Part {
    public Array<Cell> cells = new Array<>();
}
