/*
 * Builds a board of its own on the started game (squares, cells, a PointsManager and a
 * MatchManager over them) and places squares with the base's put helper. It checks that removing a
 * match calls its listener only after every cell is freed, and what challenge shapes score.
 */
package pl.net.zenbetor.lines.managers;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import pl.net.zenbetor.lines.GameTestBase;
import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.matcher.PlusMatcher;
import pl.net.zenbetor.lines.matcher.SquareMatcher;
import pl.net.zenbetor.lines.matcher.ThreeL1Matcher;

public class MatchManagerTest extends GameTestBase {
    private SquareManager _squares;
    private CellsManager _cells;
    private PointsManager _points;
    private MatchManager _matches;

    @Before
    public void createBoard() {
        start();
        _squares = new SquareManager(skin());
        _cells = new CellsManager(skin(), _squares);
        _points = new PointsManager(0);
        _matches = new MatchManager(_squares, _cells, _points);
    }

    @Test
    public void theListenerRunsOnceEveryRemovedCellIsFreedAndCountsEachSquareOnce() {
        // A line of four completed in its middle (two parts), then at its end (one part).
        for (int startColumn : new int[] { 1, 0 }) {
            // Sprite 0 goes on each of columns 0 to 3 in row 0 except startColumn; the board is
            // shared by both rounds, so the second round relies on the first having freed its
            // cells.
            for (int column = 0; column < 4; column++) {
                if (column != startColumn) {
                    put(_cells, _squares, 0, column, 0);
                }
            }
            // The match is searched from the last square placed; with startColumn 1 that square
            // splits the line into parts of one and two cells.
            final MatchManager.Match match = _matches.findMatch(put(_cells, _squares, 0, startColumn, 0));
            final int[] counts = { -1, -1 };

            // The listener records how many cells are still in use and how many cells the match
            // counts at the moment it runs.
            match.remove(() -> {
                counts[0] = _cells.getUsedCells().size;
                counts[1] = match.getNumCells();
            });
            // The squares sit on the stage, so stepping lets their removal actions finish and the
            // listener fire.
            step(2f);

            // Zero used cells means the listener ran after all four cells were freed; 4 means the
            // split line counts each square once, not the start twice.
            assertEquals(0, counts[0]);
            assertEquals(4, counts[1]);
        }
    }

    @Test
    public void challengeShapesScoreFiftyHundredOrTwoHundredFiftyTimesTheBonus() {
        // All three checks share one board and one manager, so later shapes are built on the
        // earlier squares: (0,0), (1,0) and (0,1) form the L.
        _matches.setCurrentChallengeMatcher(new ThreeL1Matcher());
        put(_cells, _squares, 1, 0, 2);
        put(_cells, _squares, 0, 1, 2);
        Cell start = put(_cells, _squares, 0, 0, 2);
        assertEquals(50, _matches.findChallengeMatch(start).getPoints());

        _matches.setCurrentChallengeMatcher(new SquareMatcher());
        // Adding (1,1) turns the L's three cells into a two-by-two block for the square matcher.
        put(_cells, _squares, 1, 1, 2);
        assertEquals(200, _matches.findChallengeMatch(start).getPoints());

        _matches.setCurrentChallengeMatcher(new PlusMatcher());
        put(_cells, _squares, 4, 4, 2);
        put(_cells, _squares, 4, 3, 2);
        put(_cells, _squares, 4, 5, 2);
        put(_cells, _squares, 5, 4, 2);
        // The plus is centred at (4,4) and searched from its tip (3,4), the kind of cell its
        // matcher starts from.
        Cell tip = put(_cells, _squares, 3, 4, 2);
        assertEquals(750, _matches.findChallengeMatch(tip).getPoints());
    }
}
