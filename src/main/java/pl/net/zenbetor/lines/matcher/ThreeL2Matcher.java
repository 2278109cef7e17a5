/*
 * Finds a three-cell corner of one colour that contains the given cell. The corner is a bend cell
 * with one arm in the next row and one in the lower column, and the given cell may be either arm
 * end or the bend. findShape resolves the target colour from the inherited _excludeColor and
 * _matchColor, then tries the three positions through CellsManager.getCell. It returns a Shape of
 * the given cell followed by its two partners, or null.
 */
package pl.net.zenbetor.lines.matcher;

import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.models.Part;
import pl.net.zenbetor.lines.models.Shape;

public class ThreeL2Matcher extends BaseMatcher
{
    @Override
    public Shape findShape(Cell cell, CellsManager cellsManager)
    {
        Shape shape = new Shape();
        shape.cells.add(cell);

        Part part0 = new Part();
        Part part1 = new Part();

        // A value of -1 disables either colour rule; an excluded origin colour, or an origin
        // lacking the set _matchColor, yields null before any neighbour is read.
        if (_excludeColor != -1 && _excludeColor == cell.square.sprite)
        {
            shape = null;
        }
        else
        {
            int matchingColor = cell.square.sprite;
            if (_matchColor != -1)
            {
                matchingColor = _matchColor;
            }

            if (cell.square.sprite != matchingColor)
            {
                shape = null;
            }
            else
            {
                // Orientations are tried in order; the first complete match is returned.
                if (cell.column > 0 && cell.row > 0)
                {
                    // Origin as the next-row arm: the bend is at row-1 in the same column, and
                    // both partners share part0. For example, an origin at row 1, column 6 reads
                    // (0,6) and (0,5).
                    Cell cell0 = cellsManager.getCell(cell.row - 1, cell.column);
                    Cell cell1 = cellsManager.getCell(cell.row - 1, cell.column - 1);

                    if (cell.square != null && cell0.square != null && cell1.square != null
                            && matchingColor == cell0.square.sprite
                            && matchingColor == cell1.square.sprite)
                    {
                        shape.cells.add(cell0);
                        shape.cells.add(cell1);

                        part0.cells.add(cell0);
                        part0.cells.add(cell1);

                        shape.parts.add(part0);
                        return shape;
                    }
                }
                if (cell.column > 0 && cell.row < 8)
                {
                    // Origin as the bend: it reads the same cells as ThreeJ1Matcher, but here the
                    // row+1 cell is listed first and goes into part0, with the column-1 cell in
                    // part1.
                    Cell cell0 = cellsManager.getCell(cell.row + 1, cell.column);
                    Cell cell1 = cellsManager.getCell(cell.row, cell.column - 1);

                    if (cell.square != null && cell0.square != null && cell1.square != null
                            && matchingColor == cell0.square.sprite
                            && matchingColor == cell1.square.sprite)
                    {
                        shape.cells.add(cell0);
                        shape.cells.add(cell1);

                        part0.cells.add(cell0);
                        part1.cells.add(cell1);

                        shape.parts.add(part0);
                        shape.parts.add(part1);
                        return shape;
                    }
                }
                if (cell.column < 6 && cell.row < 8)
                {
                    // Origin as the lower-column arm: the bend is at column+1, with its other arm
                    // at row+1, so the column must be below 6 and the row below 8.
                    Cell cell0 = cellsManager.getCell(cell.row, cell.column + 1);
                    Cell cell1 = cellsManager.getCell(cell.row + 1, cell.column + 1);

                    if (cell.square != null && cell0.square != null && cell1.square != null
                            && matchingColor == cell0.square.sprite
                            && matchingColor == cell1.square.sprite)
                    {
                        shape.cells.add(cell0);
                        shape.cells.add(cell1);

                        part0.cells.add(cell0);
                        part0.cells.add(cell1);

                        shape.parts.add(part0);
                        return shape;
                    }
                }
                // Reached when no position both passed its bounds guard and matched colours;
                // successes return early, so this path is the only one to yield null here.
                shape = null;
            }
        }
        return shape;
    }
}
