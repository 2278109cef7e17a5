/*
 * Arranges the four squares as a two-by-two grid, with squares 0 and 1 on top and squares 2 and 3
 * below; icon iconsquare.
 */
package pl.net.zenbetor.lines.actors.challenges;

import pl.net.zenbetor.lines.managers.SquareManager;

public class SquareChallenge extends BaseChallenge {

    public SquareChallenge(SquareManager squareManager) {
        super(squareManager);

        add(_squares[0]).pad(2);
        add(_squares[1]).pad(2);
        row();
        add(_squares[2]).pad(2);
        add(_squares[3]).pad(2);

        icon = "iconsquare";
    }
}
