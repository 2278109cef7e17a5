/*
 * Takes three squares: squares 0 and 1 in the top row, and square 2 alone below in the first
 * column, under square 0.
 */
package pl.net.zenbetor.lines.actors.challenges;

import pl.net.zenbetor.lines.managers.SquareManager;

public class ThreeL4Challenge extends BaseChallenge {

    public ThreeL4Challenge(SquareManager squareManager) {
        super(squareManager, 3);

        add(_squares[0]).pad(2);
        add(_squares[1]).pad(2);
        row();
        add(_squares[2]).pad(2);

        icon = "iconthreel4";
    }
}
