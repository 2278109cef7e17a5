/*
 * Puts square 0 in a top cell spanning three columns aligned right, over a row holding squares 1
 * to 3; icon iconl2.
 */
package pl.net.zenbetor.lines.actors.challenges;

import pl.net.zenbetor.lines.managers.SquareManager;

public class L2Challenge extends BaseChallenge {

    public L2Challenge(SquareManager squareManager) {
        super(squareManager);

        add(_squares[0]).pad(2).colspan(3).right();
        row();
        add(_squares[1]).pad(2);
        add(_squares[2]).pad(2);
        add(_squares[3]).pad(2);

        icon = "iconl2";
    }
}
