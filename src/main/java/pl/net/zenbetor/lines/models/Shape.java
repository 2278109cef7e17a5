/*
 * Holds a list of cells and a list of parts, both starting empty.
 */
package pl.net.zenbetor.lines.models;

import com.badlogic.gdx.utils.Array;

import pl.net.zenbetor.lines.actors.Cell;

public class Shape {
    public Array<Cell> cells = new Array<>();
    public Array<Part> parts = new Array<>();
}
