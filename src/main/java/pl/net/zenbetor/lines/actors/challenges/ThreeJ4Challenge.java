/*
 * Takes three squares: square 0 alone in the first row and column, then squares 1 and 2 side by
 * side below it.
 */
package pl.net.zenbetor.lines.actors.challenges;

import pl.net.zenbetor.lines.managers.SquareManager;

public class ThreeJ4Challenge extends BaseChallenge {

    public ThreeJ4Challenge(SquareManager squareManager) {
        super(squareManager, 3);

        add(_squares[0]).pad(2);
        row();
        add(_squares[1]).pad(2);
        add(_squares[2]).pad(2);

        icon = "iconthreej4";
    }
}
