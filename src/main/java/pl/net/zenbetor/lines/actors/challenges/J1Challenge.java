/*
 * Builds three rows: squares 0 and 1 each in a two-column cell aligned right, above squares 2 and
 * 3 side by side; icon iconj1.
 */
package pl.net.zenbetor.lines.actors.challenges;

import pl.net.zenbetor.lines.managers.SquareManager;

public class J1Challenge extends BaseChallenge {

    public J1Challenge(SquareManager squareManager) {
        super(squareManager);

        add(_squares[0]).pad(2).colspan(2).right();
        row();
        add(_squares[1]).pad(2).colspan(2).right();
        row();
        add(_squares[2]).pad(2);
        add(_squares[3]).pad(2);

        icon = "iconj1";
    }
}
