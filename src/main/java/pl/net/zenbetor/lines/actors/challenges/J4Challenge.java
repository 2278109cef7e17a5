/*
 * Puts square 0 alone in the first row, in the first column, then squares 1 to 3 side by side in
 * the second row.
 */
package pl.net.zenbetor.lines.actors.challenges;

import pl.net.zenbetor.lines.managers.SquareManager;

public class J4Challenge extends BaseChallenge {

    public J4Challenge(SquareManager squareManager) {
        super(squareManager);

        add(_squares[0]).pad(2);
        row();
        add(_squares[1]).pad(2);
        add(_squares[2]).pad(2);
        add(_squares[3]).pad(2);

        icon = "iconj4";
    }
}
