/*
 * Builds three rows: square 0 in a two-column cell aligned left, squares 1 and 2 side by side, and
 * square 3 in a two-column cell aligned right.
 */
package pl.net.zenbetor.lines.actors.challenges;

import pl.net.zenbetor.lines.managers.SquareManager;

public class S2Challenge extends BaseChallenge {

    public S2Challenge(SquareManager squareManager) {
        super(squareManager);

        add(_squares[0]).pad(2).colspan(2).left();
        row();
        add(_squares[1]).pad(2);
        add(_squares[2]).pad(2);
        row();
        add(_squares[3]).pad(2).colspan(2).right();

        icon = "icons2";
    }
}
