/*
 * Puts squares 0 to 2 in the first row and square 3 alone below in the first column, under square
 * 0; icon name iconl4.
 */
package pl.net.zenbetor.lines.actors.challenges;

import pl.net.zenbetor.lines.managers.SquareManager;

public class L4Challenge extends BaseChallenge {

    public L4Challenge(SquareManager squareManager) {
        super(squareManager);

        add(_squares[0]).pad(2);
        add(_squares[1]).pad(2);
        add(_squares[2]).pad(2);
        row();
        add(_squares[3]).pad(2);

        icon = "iconl4";
    }
}
