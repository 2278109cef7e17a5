/*
 * Takes three squares: square 0 in a two-column cell aligned left, over square 1, with squares 1
 * and 2 in the row below.
 */
package pl.net.zenbetor.lines.actors.challenges;

import pl.net.zenbetor.lines.managers.SquareManager;

public class ThreeL1Challenge extends BaseChallenge {

    public ThreeL1Challenge(SquareManager squareManager) {
        super(squareManager, 3);

        add(_squares[0]).pad(2).colspan(2).left();
        row();
        add(_squares[1]).pad(2);
        add(_squares[2]).pad(2);

        icon = "iconthreel1";
    }
}
