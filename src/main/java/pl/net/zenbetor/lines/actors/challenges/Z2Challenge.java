/*
 * Builds three rows: square 0 in a two-column cell aligned right, squares 1 and 2 side by side,
 * then square 3 alone in the first column.
 */
package pl.net.zenbetor.lines.actors.challenges;

import pl.net.zenbetor.lines.managers.SquareManager;

public class Z2Challenge extends BaseChallenge {

    public Z2Challenge(SquareManager squareManager) {
        super(squareManager);

        add(_squares[0]).pad(2).colspan(2).right();
        row();
        add(_squares[1]).pad(2);
        add(_squares[2]).pad(2);
        row();
        add(_squares[3]).pad(2);

        icon = "iconz2";
    }
}
