/*
 * Asks the base for three squares: square 0 in a two-column cell aligned right, above squares 1
 * and 2 side by side.
 */
package pl.net.zenbetor.lines.actors.challenges;

import pl.net.zenbetor.lines.managers.SquareManager;

public class ThreeJ1Challenge extends BaseChallenge {

    public ThreeJ1Challenge(SquareManager squareManager) {
        super(squareManager, 3);

        add(_squares[0]).pad(2).colspan(2).right();
        row();
        add(_squares[1]).pad(2);
        add(_squares[2]).pad(2);

        icon = "iconthreej1";
    }
}
