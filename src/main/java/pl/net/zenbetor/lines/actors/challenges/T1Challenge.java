/*
 * Builds three rows: square 0 alone, squares 1 and 2 side by side, and square 3 alone, with each
 * single square in the first column.
 */
package pl.net.zenbetor.lines.actors.challenges;

import pl.net.zenbetor.lines.managers.SquareManager;

public class T1Challenge extends BaseChallenge {

    public T1Challenge(SquareManager squareManager) {
        super(squareManager);

        add(_squares[0]).pad(2);
        row();
        add(_squares[1]).pad(2);
        add(_squares[2]).pad(2);
        row();
        add(_squares[3]).pad(2);

        icon = "icont1";
    }
}
