/*
 * Lays out the four squares in one table row, index 0 to 3 from left to right, each padded 2; no
 * icon is set.
 */
package pl.net.zenbetor.lines.actors.challenges;

import pl.net.zenbetor.lines.managers.SquareManager;

public class HorizontalLineChallenge extends BaseChallenge {

    public HorizontalLineChallenge(SquareManager squareManager) {
        super(squareManager);

        add(_squares[0]).pad(2);
        add(_squares[1]).pad(2);
        add(_squares[2]).pad(2);
        add(_squares[3]).pad(2);
    }

}
