/*
 * Puts squares 0 to 2 in the top row and square 3 below in a two-column cell aligned right, which
 * places it under square 1.
 */
package pl.net.zenbetor.lines.actors.challenges;

import pl.net.zenbetor.lines.managers.SquareManager;

public class T2Challenge extends BaseChallenge {

    public T2Challenge(SquareManager squareManager) {
        super(squareManager);

        add(_squares[0]).pad(2);
        add(_squares[1]).pad(2);
        add(_squares[2]).pad(2);
        row();
        add(_squares[3]).pad(2).colspan(2).right();

        icon = "icont2";
    }
}
