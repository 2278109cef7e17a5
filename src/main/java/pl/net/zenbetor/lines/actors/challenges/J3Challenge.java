/*
 * Places squares 0 and 1 side by side, then squares 2 and 3 on the next two rows, each in a
 * two-column cell aligned left.
 */
package pl.net.zenbetor.lines.actors.challenges;

import pl.net.zenbetor.lines.managers.SquareManager;

public class J3Challenge extends BaseChallenge {

    public J3Challenge(SquareManager squareManager) {
        super(squareManager);

        add(_squares[0]).pad(2);
        add(_squares[1]).pad(2);
        row();
        add(_squares[2]).pad(2).colspan(2).left();
        row();
        add(_squares[3]).pad(2).colspan(2).left();

        icon = "iconj3";
    }
}
