/*
 * Stacks squares 0 and 1 in two-column cells aligned left, above a bottom row holding squares 2
 * and 3; icon name iconl1.
 */
package pl.net.zenbetor.lines.actors.challenges;

import pl.net.zenbetor.lines.managers.SquareManager;

public class L1Challenge extends BaseChallenge {

    public L1Challenge(SquareManager squareManager) {
        super(squareManager);

        add(_squares[0]).pad(2).colspan(2).left();
        row();
        add(_squares[1]).pad(2).colspan(2).left();
        row();
        add(_squares[2]).pad(2);
        add(_squares[3]).pad(2);

        icon = "iconl1";
    }
}
