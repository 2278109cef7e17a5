/*
 * Asks the base for five squares: square 0 in a two-column cell aligned right, squares 1 to 3 in
 * the middle row, and square 4 below, aligned like square 0.
 */
package pl.net.zenbetor.lines.actors.challenges;

import pl.net.zenbetor.lines.managers.SquareManager;

public class PlusChallenge extends BaseChallenge {

    public PlusChallenge(SquareManager squareManager) {
        super(squareManager, 5);

        add(_squares[0]).pad(2).colspan(2).right();
        row();
        add(_squares[1]).pad(2);
        add(_squares[2]).pad(2);
        add(_squares[3]).pad(2);
        row();
        add(_squares[4]).pad(2).colspan(2).right();

        icon = "iconplus";
    }
}
