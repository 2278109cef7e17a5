/*
 * Puts squares 0 to 2 in the top row and square 3 below in a three-column cell aligned right, so
 * it sits under square 2.
 */
package pl.net.zenbetor.lines.actors.challenges;

import pl.net.zenbetor.lines.managers.SquareManager;

public class J2Challenge extends BaseChallenge {

    public J2Challenge(SquareManager squareManager) {
        super(squareManager);

        add(_squares[0]).pad(2);
        add(_squares[1]).pad(2);
        add(_squares[2]).pad(2);
        row();
        add(_squares[3]).pad(2).colspan(3).right();

        icon = "iconj2";
    }
}
