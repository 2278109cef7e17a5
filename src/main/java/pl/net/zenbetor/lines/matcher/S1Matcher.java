/*
 * Decides whether a start cell and three neighbours holding one target sprite form a fixed
 * four-cell layout: (a, b), (a, b+1), (a+1, b+1), (a+1, b+2). The four guarded branches take the
 * start as the first, second, third and fourth of these cells in turn. The first full match
 * returns a Shape, and no match gives null. The inherited _excludeColor and _matchColor, each off
 * at -1, choose the target sprite first. Matched cells other than the start are grouped into Part
 * objects by the side of the start they fall on.
 */
package pl.net.zenbetor.lines.matcher;

import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.models.Part;
import pl.net.zenbetor.lines.models.Shape;

public class S1Matcher extends BaseMatcher
{
    /**
     * startCell.square must be non-null because its sprite is read up front; on success
     * shape.cells holds startCell, then the three neighbours in lookup order.
     */
    @Override
    public Shape findShape(Cell startCell, CellsManager cellsManager)
    {
        Shape shape = new Shape();
        shape.cells.add(startCell);

        Part p1 = new Part();
        Part p2 = new Part();

        // Rejects a start cell whose sprite equals _excludeColor; a value of -1 disables this
        // check.
        if(_excludeColor != -1 && _excludeColor == startCell.square.sprite) {
            shape = null;
        } else {
            int spriteToMatch = startCell.square.sprite;

            if(_matchColor != -1) {
                spriteToMatch = _matchColor;
            }

            // This test fails only when _matchColor is set to a sprite other than the start cell's
            // own.
            if(startCell.square.sprite != spriteToMatch) {
                shape = null;
            } else {
                // Try each orientation of the shape around the start cell; the first full match wins.
                if(startCell.column < 5 && startCell.row < 8)
                {
                    // Start as the first cell: column < 5 keeps c+2 ≤ 6 and row < 8 keeps r+1 ≤ 8;
                    // e.g. start (0, 0) checks (0, 1), (1, 1) and (1, 2).
                    Cell p1c1 = cellsManager.getCell(startCell.row, startCell.column + 1);
                    Cell p1c2 = cellsManager.getCell(startCell.row + 1, startCell.column + 1);
                    Cell p1c3 = cellsManager.getCell(startCell.row + 1, startCell.column + 2);

                    if(startCell.square != null && p1c1.square != null && p1c2.square != null && p1c3.square != null
                            && spriteToMatch == p1c1.square.sprite && spriteToMatch == p1c2.square.sprite && spriteToMatch == p1c3.square.sprite)
                    {
                        shape.cells.add(p1c1);
                        shape.cells.add(p1c2);
                        shape.cells.add(p1c3);

                        // Every other cell comes after the start in layout order, so one part
                        // holds all three and p2 stays unused.
                        p1.cells.add(p1c1);
                        p1.cells.add(p1c2);
                        p1.cells.add(p1c3);

                        shape.parts.add(p1);

                        return shape;
                    }
                }

                if(startCell.column < 6 && startCell.column > 0 && startCell.row < 8)
                {
                    // Start as the second cell: the first cell is at (r, c-1) and the pair at row
                    // r+1 is at columns c and c+1, so the guard needs c-1 ≥ 0, c+1 ≤ 6 and r+1 ≤
                    // 8.
                    Cell p2c1 = cellsManager.getCell(startCell.row, startCell.column - 1);
                    Cell p2c2 = cellsManager.getCell(startCell.row + 1, startCell.column);
                    Cell p2c3 = cellsManager.getCell(startCell.row + 1, startCell.column + 1);

                    if(startCell.square != null && p2c1.square != null && p2c2.square != null && p2c3.square != null
                            && spriteToMatch == p2c1.square.sprite && spriteToMatch == p2c2.square.sprite && spriteToMatch == p2c3.square.sprite)
                    {
                        shape.cells.add(p2c1);
                        shape.cells.add(p2c2);
                        shape.cells.add(p2c3);

                        // p1 gets the lone cell before the start and p2 the pair after it; the
                        // start itself joins no part.
                        p1.cells.add(p2c1);

                        p2.cells.add(p2c2);
                        p2.cells.add(p2c3);

                        shape.parts.add(p1);
                        shape.parts.add(p2);

                        return shape;
                    }
                }

                if(startCell.column < 6 && startCell.column > 0 && startCell.row > 0)
                {
                    // Start as the third cell, with the first layout cell at (r-1, c-1); this
                    // needs r-1 ≥ 0 and columns c-1 to c+1.
                    Cell p3c1 = cellsManager.getCell(startCell.row, startCell.column + 1);
                    Cell p3c2 = cellsManager.getCell(startCell.row - 1, startCell.column);
                    Cell p3c3 = cellsManager.getCell(startCell.row - 1, startCell.column - 1);

                    if(startCell.square != null && p3c1.square != null && p3c2.square != null && p3c3.square != null
                            && spriteToMatch == p3c1.square.sprite && spriteToMatch == p3c2.square.sprite && spriteToMatch == p3c3.square.sprite)
                    {
                        shape.cells.add(p3c1);
                        shape.cells.add(p3c2);
                        shape.cells.add(p3c3);

                        // Here the lone cell comes after the start, so p1 holds (r, c+1) and p2
                        // holds the two earlier cells.
                        p1.cells.add(p3c1);

                        p2.cells.add(p3c2);
                        p2.cells.add(p3c3);

                        shape.parts.add(p1);
                        shape.parts.add(p2);

                        return shape;
                    }
                }

                if(startCell.column > 1 && startCell.row > 0)
                {
                    // Start as the last cell: the earlier cells reach back to (r-1, c-2), so
                    // column > 1 and row > 0 are needed.
                    Cell p4c1 = cellsManager.getCell(startCell.row, startCell.column - 1);
                    Cell p4c2 = cellsManager.getCell(startCell.row - 1, startCell.column - 1);
                    Cell p4c3 = cellsManager.getCell(startCell.row - 1, startCell.column - 2);

                    if(startCell.square != null && p4c1.square != null && p4c2.square != null && p4c3.square != null
                            && spriteToMatch == p4c1.square.sprite && spriteToMatch == p4c2.square.sprite && spriteToMatch == p4c3.square.sprite)
                    {
                        shape.cells.add(p4c1);
                        shape.cells.add(p4c2);
                        shape.cells.add(p4c3);

                        p1.cells.add(p4c1);
                        p1.cells.add(p4c2);
                        p1.cells.add(p4c3);

                        shape.parts.add(p1);

                        return shape;
                    }
                }

                // Reached when each branch was skipped by its guard or failed its sprite test.
                shape = null;
            }
        }

        return shape;
    }
}
