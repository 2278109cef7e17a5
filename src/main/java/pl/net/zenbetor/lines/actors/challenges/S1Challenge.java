/*
 * Places square 0 in a two-column cell aligned right with square 1 after it in the top row, then
 * squares 2 and 3 in the next row.
 */
package pl.net.zenbetor.lines.actors.challenges;

import pl.net.zenbetor.lines.managers.SquareManager;

public class S1Challenge extends BaseChallenge {

    public S1Challenge(SquareManager squareManager) {
        super(squareManager);

        add(_squares[0]).pad(2).colspan(2).right();
        add(_squares[1]).pad(2);
        row();
        add(_squares[2]).pad(2);
        add(_squares[3]).pad(2);

        icon = "icons1";
    }
}
