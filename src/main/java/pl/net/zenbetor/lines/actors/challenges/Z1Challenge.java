/*
 * Puts squares 0 and 1 in the top row, then in the second row square 2 in a two-column cell
 * aligned right, followed by square 3.
 */
package pl.net.zenbetor.lines.actors.challenges;

import pl.net.zenbetor.lines.managers.SquareManager;

public class Z1Challenge extends BaseChallenge {

    public Z1Challenge(SquareManager squareManager) {
        super(squareManager);

        add(_squares[0]).pad(2);
        add(_squares[1]).pad(2);
        row();
        add(_squares[2]).pad(2).colspan(2).right();
        add(_squares[3]).pad(2);

        icon = "iconz1";
    }
}
