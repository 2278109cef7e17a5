/*
 * Stacks the four squares in one column, index 0 at the top, each on its own row and padded 2; no
 * icon is set.
 */
package pl.net.zenbetor.lines.actors.challenges;

import pl.net.zenbetor.lines.managers.SquareManager;

public class VerticalLineChallenge extends BaseChallenge {

    public VerticalLineChallenge(SquareManager squareManager) {
        super(squareManager);

        add(_squares[0]).pad(2);
        row();
        add(_squares[1]).pad(2);
        row();
        add(_squares[2]).pad(2);
        row();
        add(_squares[3]).pad(2);
    }

}
