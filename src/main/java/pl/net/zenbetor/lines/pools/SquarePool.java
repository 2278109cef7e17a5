/*
 * Recycles Square actors: the pool starts with room for 66, and each square it has to create is
 * reset before it is handed out.
 */
package pl.net.zenbetor.lines.pools;

import com.badlogic.gdx.utils.Pool;

import pl.net.zenbetor.lines.actors.Square;

public class SquarePool extends Pool<Square> {

    public SquarePool() {
        super(66);
    }

    @Override
    protected Square newObject() {
        Square square = new Square();
        square.reset();

        return square;
    }

}
