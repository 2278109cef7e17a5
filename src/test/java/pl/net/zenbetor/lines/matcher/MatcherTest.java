/*
 * Builds its own board on the started game and checks findShape on squares laid out by hand. The
 * four line matchers must find four or more in a row from a cell inside the line and obey an
 * excluded colour. Each shape matcher must find its drawing from every cell but the plus centre,
 * and nothing when told to match the other colour. assertShape is the shared check on every found
 * Shape, and clearBoard empties the board between layouts.
 */
package pl.net.zenbetor.lines.matcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import pl.net.zenbetor.lines.GameTestBase;
import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.managers.SquareManager;
import pl.net.zenbetor.lines.models.Part;
import pl.net.zenbetor.lines.models.Shape;

public class MatcherTest extends GameTestBase {
    /**
     * Sprite indices given to put and passed to the matchers as colours.
     */
    private static final int BLUE = 0;
    private static final int RED = 1;

    private SquareManager _squares;
    private CellsManager _cells;

    @Before
    public void createBoard() {
        start();
        _squares = new SquareManager(skin());
        _cells = new CellsManager(skin(), _squares);
    }

    private void clearBoard() {
        // Loops over a copy, so freeing cells may change the used list without upsetting the loop.
        for (Cell cell : new Array<Cell>(_cells.getUsedCells())) {
            cell.square = null;
            _cells.free(cell);
        }
    }

    /**
     * The shape must hold exactly the cells, start first, and its parts every other cell once.
     */
    private static void assertShape(Set<Cell> cells, Cell start, Shape shape) {
        assertNotNull(shape);
        assertEquals(start, shape.cells.first());
        assertEquals(cells.size(), shape.cells.size);
        // Compared as sets, so only the start's position in the list is fixed.
        assertEquals(cells, new HashSet<Cell>(Arrays.asList(shape.cells.toArray(Cell.class))));
        Set<Cell> parted = new HashSet<Cell>();
        int count = 0;
        for (Part part : shape.parts) {
            assertTrue(part.cells.size > 0);
            for (Cell cell : part.cells) {
                parted.add(cell);
                count++;
            }
        }
        // Both the total and the distinct count equal the cells minus one, so no cell sits in two
        // parts; for a line of four, its parts hold the other three.
        assertEquals(cells.size() - 1, count);
        assertEquals(cells.size() - 1, parted.size());
        assertTrue(!parted.contains(start) && cells.containsAll(parted));
    }

    @Test
    public void lineMatchersFindFourOrMoreInARowAColumnAndBothDiagonalsButNotTheExcludedColour() {
        // Each entry holds a matcher and its row and column step; rows count up from the bottom,
        // so the step -1, 1 runs down to the right.
        Object[][] lines = { { new HorizontalLineMatcher(), 0, 1 }, { new VerticalLineMatcher(), 1, 0 },
                { new TopLeftToBottomRightMatcher(), -1, 1 }, { new TopRightToBottomLeftMatcher(), 1, 1 } };
        for (Object[] line : lines) {
            IMatcher matcher = (IMatcher) line[0];
            int rowStep = (Integer) line[1];
            int columnStep = (Integer) line[2];
            // Length 3 must fail, and lengths 4 and 5 must pass.
            for (int length = 3; length <= 5; length++) {
                clearBoard();
                Set<Cell> cells = new HashSet<Cell>();
                for (int i = 0; i < length; i++) {
                    // Offsets run from -2, so the third square lands on (4,3); a line of 5 covers
                    // columns 1 to 5 of row 4 in the horizontal case.
                    cells.add(put(_cells, _squares, 4 + (i - 2) * rowStep, 3 + (i - 2) * columnStep, BLUE));
                }
                // Offset 3 is next to the last blue square only for length 5, so the red square
                // ends the line without joining it.
                put(_cells, _squares, 4 + 3 * rowStep, 3 + 3 * columnStep, RED);
                // The start is inside the line, not at its end, so a line of four is found only if
                // the matcher looks both ways.
                Cell start = _cells.getCell(4, 3);

                Shape shape = matcher.findShape(start, _cells);

                if (length < 4) {
                    assertNull(shape);
                } else {
                    assertShape(cells, start, shape);
                    matcher.setExcludeColor(BLUE);
                    assertNull(matcher.findShape(start, _cells));
                    matcher.clearExcludes();
                }
            }
        }
    }

    @Test
    public void shapeMatchersFindTheirShapeFromEachCellTheyStartFromAndNothingInAnotherColour() {
        // Drawings list rows separated by '/', top row first, and 'X' marks a square.
        Object[][] shapes = { { new ThreeL1Matcher(), "X./XX" }, { new ThreeL2Matcher(), ".X/XX" },
                { new ThreeL3Matcher(), "XX/.X" }, { new ThreeL4Matcher(), "XX/X." }, { new ThreeJ1Matcher(), ".X/XX" },
                { new ThreeJ2Matcher(), "XX/.X" }, { new ThreeJ3Matcher(), "XX/X." }, { new ThreeJ4Matcher(), "X./XX" },
                { new J1Matcher(), ".X/.X/XX" }, { new J2Matcher(), "XXX/..X" }, { new J3Matcher(), "XX/X./X." },
                { new J4Matcher(), "X../XXX" }, { new L1Matcher(), "X./X./XX" }, { new L2Matcher(), "..X/XXX" },
                { new L3Matcher(), "XX/.X/.X" }, { new L4Matcher(), "XXX/X.." }, { new S1Matcher(), ".XX/XX." },
                { new S2Matcher(), "X./XX/.X" }, { new Z1Matcher(), "XX./.XX" }, { new Z2Matcher(), ".X/XX/X." },
                { new SquareMatcher(), "XX/XX" }, { new T1Matcher(), "X./XX/X." }, { new T2Matcher(), "XXX/.X." },
                { new T3Matcher(), ".X/XX/.X" }, { new T4Matcher(), ".X./XXX" }, { new PlusMatcher(), ".X./XXX/.X." } };
        for (Object[] entry : shapes) {
            IMatcher matcher = (IMatcher) entry[0];
            String[] rows = ((String) entry[1]).split("/");
            clearBoard();
            Set<Cell> cells = new HashSet<Cell>();
            for (int i = 0; i < rows.length; i++) {
                for (int column = 0; column < rows[i].length(); column++) {
                    if (rows[i].charAt(column) == 'X') {
                        // The first row of the drawing is the top one.
                        cells.add(put(_cells, _squares, 5 - i, 2 + column, BLUE));
                    }
                }
            }
            // Each cell is tried as the start, since a shape matcher must find its shape from any
            // of them.
            for (Cell start : cells) {
                boolean centre = true;
                for (int[] side : new int[][] { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } }) {
                    // All four neighbours stay on the board because the drawings sit in rows 3 to
                    // 5 and columns 2 to 4; only the plus centre has all four in the shape.
                    centre &= cells.contains(_cells.getCell(start.row + side[0], start.column + side[1]));
                }
                // The plus is found from its arm tips.
                if (centre) {
                    continue;
                }
                // The same squares give the shape when blue is the match colour and null when red
                // is.
                matcher.setMatchColor(BLUE);
                assertShape(cells, start, matcher.findShape(start, _cells));
                matcher.setMatchColor(RED);
                assertNull(matcher.findShape(start, _cells));
            }
        }
    }
}
