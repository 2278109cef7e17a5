/*
 * Builds three rows: squares 0 and 3 each in a two-column cell aligned right, around a middle row
 * that holds squares 1 and 2.
 */
package pl.net.zenbetor.lines.actors.challenges;

import pl.net.zenbetor.lines.managers.SquareManager;

public class T3Challenge extends BaseChallenge {

    public T3Challenge(SquareManager squareManager) {
        super(squareManager);

        add(_squares[0]).pad(2).colspan(2).right();
        row();
        add(_squares[1]).pad(2);
        add(_squares[2]).pad(2);
        row();
        add(_squares[3]).pad(2).colspan(2).right();

        icon = "icont3";
    }
}
