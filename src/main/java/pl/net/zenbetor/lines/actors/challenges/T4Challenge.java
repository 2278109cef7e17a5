/*
 * Puts square 0 in a two-column cell aligned right, so it lines up over square 1 in the row below,
 * which holds squares 1 to 3.
 */
package pl.net.zenbetor.lines.actors.challenges;

import pl.net.zenbetor.lines.managers.SquareManager;

public class T4Challenge extends BaseChallenge {

    public T4Challenge(SquareManager squareManager) {
        super(squareManager);

        add(_squares[0]).pad(2).colspan(2).right();
        row();
        add(_squares[1]).pad(2);
        add(_squares[2]).pad(2);
        add(_squares[3]).pad(2);

        icon = "icont4";
    }
}
