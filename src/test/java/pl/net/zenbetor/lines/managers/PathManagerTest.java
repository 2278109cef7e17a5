/*
 * Checks PathManager.findPath on a fresh board. Around a wall it returns a shortest chain of
 * empty, side-by-side cells that starts at the target; with the source walled in it returns null.
 */
package pl.net.zenbetor.lines.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.utils.Array;

import org.junit.Before;
import org.junit.Test;

import pl.net.zenbetor.lines.GameTestBase;
import pl.net.zenbetor.lines.actors.Cell;

public class PathManagerTest extends GameTestBase {
    private SquareManager _squares;
    private CellsManager _cells;
    private PathManager _paths;

    @Before
    public void createBoard() {
        start();
        _squares = new SquareManager(skin());
        _cells = new CellsManager(skin(), _squares);
        _paths = new PathManager(_cells);
    }

    @Test
    public void findsAShortestFreePath() {
        Cell source = put(_cells, _squares, 8, 3, 0);
        // Row 1 is blocked at columns 1 to 3 and column 3 at rows 3 and 4, so the straight way
        // down from (8,3) is closed.
        for (int[] wall : new int[][] { { 1, 1 }, { 1, 2 }, { 1, 3 }, { 3, 3 }, { 4, 3 } }) {
            put(_cells, _squares, wall[0], wall[1], 1);
        }

        Array<Cell> path = _paths.findPath(source, _cells.getCell(0, 2));

        // The shortest route goes from (8,3) to (8,4), down column 4 to (0,4), then to (0,3) and
        // (0,2): 1 + 8 + 2 = 11 steps, one cell per step, with the source left out.
        assertEquals(11, path.size);
        assertEquals(_cells.getCell(0, 2), path.first());
        for (int i = 1; i < path.size; i++) {
            Cell a = path.get(i - 1);
            Cell b = path.get(i);
            assertEquals(1, Math.abs(a.row - b.row) + Math.abs(a.column - b.column));
            // Every cell after the target is checked to be empty, which also shows the source,
            // which holds a square, is not in the path.
            assertNull(b.square);
        }
    }

    @Test
    public void givesNullForACellThatCannotBeReached() {
        // (0,0) is a corner, so the squares at (0,1) and (1,0) close off both of its neighbours.
        Cell source = put(_cells, _squares, 0, 0, 0);
        put(_cells, _squares, 0, 1, 1);
        put(_cells, _squares, 1, 0, 1);

        assertNull(_paths.findPath(source, _cells.getCell(5, 5)));
    }
}
