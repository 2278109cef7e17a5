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

    /**
     * Removes the match with the stage acting, and gives the cells in use and the match's count
     * when its listener runs.
     */
    private int[] removeAndCount(final MatchManager.Match match) {
        final int[] counts = { -1, -1 };
        match.remove(() -> {
            counts[0] = _cells.getUsedCells().size;
            counts[1] = match.getNumCells();
        });
        step(2f);
        return counts;
    }

    @Test
    public void theListenerRunsOnceEveryRemovedCellIsFreed() {
        put(_cells, _squares, 0, 0, 0);
        put(_cells, _squares, 0, 2, 0);
        put(_cells, _squares, 0, 3, 0);
        Cell start = put(_cells, _squares, 0, 1, 0);

        int[] counts = removeAndCount(_matches.findMatch(start));

        assertEquals(0, counts[0]);
        assertEquals(4, counts[1]);
    }

    @Test
    public void aOnePartRemovalCountsEachSquareOnce() {
        put(_cells, _squares, 0, 1, 0);
        put(_cells, _squares, 0, 2, 0);
        put(_cells, _squares, 0, 3, 0);
        Cell start = put(_cells, _squares, 0, 0, 0);

        int[] counts = removeAndCount(_matches.findMatch(start));

        assertEquals(0, counts[0]);
        assertEquals(4, counts[1]);
    }

    @Test
    public void challengeShapesScoreFiftyHundredOrTwoHundredFiftyTimesTheBonus() {
        _matches.setCurrentChallengeMatcher(new ThreeL1Matcher());
        put(_cells, _squares, 1, 0, 2);
        put(_cells, _squares, 0, 1, 2);
        Cell start = put(_cells, _squares, 0, 0, 2);
        assertEquals(50, _matches.findChallengeMatch(start).getPoints());

        _matches.setCurrentChallengeMatcher(new SquareMatcher());
        put(_cells, _squares, 1, 1, 2);
        assertEquals(200, _matches.findChallengeMatch(start).getPoints());

        _matches.setCurrentChallengeMatcher(new PlusMatcher());
        put(_cells, _squares, 4, 4, 2);
        put(_cells, _squares, 4, 3, 2);
        put(_cells, _squares, 4, 5, 2);
        put(_cells, _squares, 5, 4, 2);
        Cell tip = put(_cells, _squares, 3, 4, 2);
        assertEquals(750, _matches.findChallengeMatch(tip).getPoints());
    }
}
