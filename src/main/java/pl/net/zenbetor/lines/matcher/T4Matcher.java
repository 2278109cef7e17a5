/*
 * Finds four cells of one colour around the given cell: a run of three in one row, plus a fourth
 * cell in the next row at the run's middle column. The given cell may sit at any of four positions
 * in this pattern. findShape settles the target colour from the inherited _excludeColor and
 * _matchColor, then tests the four placements through CellsManager.getCell. It returns the first
 * fit as a Shape, or null.
 */
package pl.net.zenbetor.lines.matcher;

import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.models.Part;
import pl.net.zenbetor.lines.models.Shape;

public class T4Matcher extends BaseMatcher
{
    @Override
    public Shape findShape(Cell cell, CellsManager cellsManager)
    {
        // The origin is added first, so a returned Shape always starts with it; its three partners
        // follow, and no Part ever holds the origin.
        Shape shape = new Shape();
        shape.cells.add(cell);

        Part part0 = new Part();
        Part part1 = new Part();
        Part part2 = new Part();

        // An _excludeColor of -1 turns this check off; otherwise an origin of that colour yields
        // null before any neighbour is read.
        if (_excludeColor != -1 && _excludeColor == cell.square.sprite)
        {
            shape = null;
        }
        else
        {
            // The target is the origin's own colour unless _matchColor is set (not -1); then the
            // origin must carry it, so _matchColor 3 with an origin sprite of 5 yields null.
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
                if (cell.column > 0 && cell.column < 6 && cell.row > 0)
                {
                    // Placement 1: the origin is the fourth cell, and the run lies in the previous
                    // row at column-1 to column+1; for example, an origin at row 3, column 2 reads
                    // row 2, columns 2, 3 and 1.
                    Cell cell1 = cellsManager.getCell(cell.row - 1, cell.column);
                    Cell cell2 = cellsManager.getCell(cell.row - 1, cell.column + 1);
                    Cell cell3 = cellsManager.getCell(cell.row - 1, cell.column - 1);

                    // A null square or another colour in any partner rejects just this placement,
                    // and the next one is tried.
                    if (cell.square != null && cell1.square != null && cell2.square != null && cell3.square != null
                            && matchingColor == cell1.square.sprite
                            && matchingColor == cell2.square.sprite
                            && matchingColor == cell3.square.sprite)
                    {
                        shape.cells.add(cell1);
                        shape.cells.add(cell2);
                        shape.cells.add(cell3);

                        // Each partner gets its own Part, so three Parts are attached.
                        part0.cells.add(cell1);
                        part1.cells.add(cell2);
                        part2.cells.add(cell3);

                        shape.parts.add(part0);
                        shape.parts.add(part1);
                        shape.parts.add(part2);
                        return shape;
                    }
                }
                // Placement 2: the origin starts the run, which reaches column+2, and the fourth
                // cell is at row+1, column+1; column < 5 keeps column+2 at 6 or less.
                if (cell.column < 5 && cell.row < 8)
                {
                    Cell cell1 = cellsManager.getCell(cell.row, cell.column + 1);
                    Cell cell2 = cellsManager.getCell(cell.row, cell.column + 2);
                    Cell cell3 = cellsManager.getCell(cell.row + 1, cell.column + 1);

                    if (cell.square != null && cell1.square != null && cell2.square != null && cell3.square != null
                            && matchingColor == cell1.square.sprite
                            && matchingColor == cell2.square.sprite
                            && matchingColor == cell3.square.sprite)
                    {
                        shape.cells.add(cell1);
                        shape.cells.add(cell2);
                        shape.cells.add(cell3);

                        // The two run partners share part0 and the fourth cell is alone in part1,
                        // so part2 is not attached.
                        part0.cells.add(cell1);
                        part0.cells.add(cell2);
                        part1.cells.add(cell3);

                        shape.parts.add(part0);
                        shape.parts.add(part1);
                        return shape;
                    }
                }
                // Placement 3: the origin is the run's middle, and the fourth cell is at row+1 in
                // the same column; only columns 1 to 5 qualify.
                if (cell.column < 6 && cell.column > 0 && cell.row < 8)
                {
                    Cell cell1 = cellsManager.getCell(cell.row, cell.column + 1);
                    Cell cell2 = cellsManager.getCell(cell.row, cell.column - 1);
                    Cell cell3 = cellsManager.getCell(cell.row + 1, cell.column);

                    if (cell.square != null && cell1.square != null && cell2.square != null && cell3.square != null
                            && matchingColor == cell1.square.sprite
                            && matchingColor == cell2.square.sprite
                            && matchingColor == cell3.square.sprite)
                    {
                        shape.cells.add(cell1);
                        shape.cells.add(cell2);
                        shape.cells.add(cell3);

                        part0.cells.add(cell1);
                        part1.cells.add(cell2);
                        part2.cells.add(cell3);

                        shape.parts.add(part0);
                        shape.parts.add(part1);
                        shape.parts.add(part2);
                        return shape;
                    }
                }
                // Placement 4 mirrors placement 2: the origin ends the run, which reaches back to
                // column-2, so the column must be at least 2; Parts split as in placement 2.
                if (cell.column > 1 && cell.row < 8)
                {
                    Cell cell1 = cellsManager.getCell(cell.row, cell.column - 1);
                    Cell cell2 = cellsManager.getCell(cell.row, cell.column - 2);
                    Cell cell3 = cellsManager.getCell(cell.row + 1, cell.column - 1);

                    if (cell.square != null && cell1.square != null && cell2.square != null && cell3.square != null
                            && matchingColor == cell1.square.sprite
                            && matchingColor == cell2.square.sprite
                            && matchingColor == cell3.square.sprite)
                    {
                        shape.cells.add(cell1);
                        shape.cells.add(cell2);
                        shape.cells.add(cell3);

                        part0.cells.add(cell1);
                        part0.cells.add(cell2);
                        part1.cells.add(cell3);

                        shape.parts.add(part0);
                        shape.parts.add(part1);
                        return shape;
                    }
                }
                shape = null;
            }
        }
        // Matches return early, so only null ever reaches this return.
        return shape;
    }
}
