/*
 * Decides whether five cells holding one target sprite form a plus: a centre at (a, b) and its
 * four direct neighbours. The start cell must be one of the four arm tips and is never the centre.
 * The four guarded branches put the centre at (r-1, c), (r, c-1), (r+1, c) and (r, c+1) in turn,
 * and the first branch whose cells all match returns the Shape; otherwise the result is null. The
 * inherited _excludeColor and _matchColor, each off at -1, fix the target sprite first. Each match
 * is split into two Part objects: the centre with the far tip, and the two side tips.
 */
package pl.net.zenbetor.lines.matcher;

import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.models.Part;
import pl.net.zenbetor.lines.models.Shape;

public class PlusMatcher extends BaseMatcher
{
    /**
     * startCell.square must be non-null, since its sprite is read before the branches; a match
     * lists startCell first, then the centre, the far tip and the two side tips.
     */
    @Override
    public Shape findShape(Cell startCell, CellsManager cellsManager)
    {
        Shape shape = new Shape();
        shape.cells.add(startCell);

        // The parts are filled only in the branch that returns, so nothing from a failed branch
        // survives.
        Part p1 = new Part();
        Part p2 = new Part();

        // An excluded start sprite ends the search before any neighbour is looked up.
        if(_excludeColor != -1 && _excludeColor == startCell.square.sprite) {
            shape = null;
        } else {
            int spriteToMatch = startCell.square.sprite;

            // With _matchColor set, the start cell must itself carry that sprite to pass the next
            // test.
            if(_matchColor != -1) {
                spriteToMatch = _matchColor;
            }

            if(startCell.square.sprite != spriteToMatch) {
                shape = null;
            } else {
                // Try each orientation of the shape around the start cell; the first full match wins.
                if(startCell.column > 0 && startCell.column < 6 && startCell.row > 1)
                {
                    // Centre at (r-1, c): the far tip needs r-2 ≥ 0, hence row > 1, and the side
                    // tips need columns c-1 and c+1, hence column 1 to 5.
                    Cell p1c1 = cellsManager.getCell(startCell.row - 1, startCell.column);
                    Cell p1c2 = cellsManager.getCell(startCell.row - 2, startCell.column);
                    Cell p1c3 = cellsManager.getCell(startCell.row - 1, startCell.column - 1);
                    Cell p1c4 = cellsManager.getCell(startCell.row - 1, startCell.column + 1);

                    // Each square is checked for null before its sprite is read, and the chain
                    // stops at the first failure.
                    if(startCell.square != null && p1c1.square != null && p1c2.square != null && p1c3.square != null && p1c4.square != null
                            && spriteToMatch == p1c1.square.sprite && spriteToMatch == p1c2.square.sprite && spriteToMatch == p1c3.square.sprite && spriteToMatch == p1c4.square.sprite)
                    {
                        shape.cells.add(p1c1);
                        shape.cells.add(p1c2);
                        shape.cells.add(p1c3);
                        shape.cells.add(p1c4);

                        // p1 is the line running through the start (the centre and the far tip),
                        // and p2 is the crossing pair.
                        p1.cells.add(p1c1);
                        p1.cells.add(p1c2);

                        p2.cells.add(p1c3);
                        p2.cells.add(p1c4);

                        shape.parts.add(p1);
                        shape.parts.add(p2);

                        return shape;
                    }
                }

                if(startCell.column > 1 && startCell.row > 0 && startCell.row < 8)
                {
                    // Centre at (r, c-1): the far tip at c-2 needs column > 1, and the side tips
                    // at rows r-1 and r+1 need row 1 to 7. For example, start (4, 3) checks (4,
                    // 2), (4, 1), (5, 2) and (3, 2).
                    Cell p2c1 = cellsManager.getCell(startCell.row, startCell.column - 1);
                    Cell p2c2 = cellsManager.getCell(startCell.row, startCell.column - 2);
                    Cell p2c3 = cellsManager.getCell(startCell.row + 1, startCell.column - 1);
                    Cell p2c4 = cellsManager.getCell(startCell.row - 1, startCell.column - 1);

                    if(startCell.square != null && p2c1.square != null && p2c2.square != null && p2c3.square != null && p2c4.square != null
                            && spriteToMatch == p2c1.square.sprite && spriteToMatch == p2c2.square.sprite && spriteToMatch == p2c3.square.sprite && spriteToMatch == p2c4.square.sprite)
                    {
                        shape.cells.add(p2c1);
                        shape.cells.add(p2c2);
                        shape.cells.add(p2c3);
                        shape.cells.add(p2c4);

                        // The same split applies here: the centre and far tip share the start's
                        // row, so they go to p1, and the side tips go to p2.
                        p1.cells.add(p2c1);
                        p1.cells.add(p2c2);

                        p2.cells.add(p2c3);
                        p2.cells.add(p2c4);

                        shape.parts.add(p1);
                        shape.parts.add(p2);

                        return shape;
                    }
                }

                if(startCell.column > 0 && startCell.column < 6 && startCell.row < 7)
                {
                    // Centre at (r+1, c): the far tip at r+2 stays within row 8 only when row < 7.
                    Cell p3c1 = cellsManager.getCell(startCell.row + 1, startCell.column);
                    Cell p3c2 = cellsManager.getCell(startCell.row + 2, startCell.column);
                    Cell p3c3 = cellsManager.getCell(startCell.row + 1, startCell.column - 1);
                    Cell p3c4 = cellsManager.getCell(startCell.row + 1, startCell.column + 1);

                    if(startCell.square != null && p3c1.square != null && p3c2.square != null && p3c3.square != null && p3c4.square != null
                            && spriteToMatch == p3c1.square.sprite && spriteToMatch == p3c2.square.sprite && spriteToMatch == p3c3.square.sprite && spriteToMatch == p3c4.square.sprite)
                    {
                        shape.cells.add(p3c1);
                        shape.cells.add(p3c2);
                        shape.cells.add(p3c3);
                        shape.cells.add(p3c4);

                        p1.cells.add(p3c1);
                        p1.cells.add(p3c2);

                        p2.cells.add(p3c3);
                        p2.cells.add(p3c4);

                        shape.parts.add(p1);
                        shape.parts.add(p2);

                        return shape;
                    }
                }

                if(startCell.column < 5 && startCell.row > 0 && startCell.row < 8)
                {
                    // Centre at (r, c+1): the far tip at c+2 needs column < 5, and the side tips
                    // need row 1 to 7.
                    Cell p4c1 = cellsManager.getCell(startCell.row, startCell.column + 1);
                    Cell p4c2 = cellsManager.getCell(startCell.row, startCell.column + 2);
                    Cell p4c3 = cellsManager.getCell(startCell.row + 1, startCell.column + 1);
                    Cell p4c4 = cellsManager.getCell(startCell.row - 1, startCell.column + 1);

                    if(startCell.square != null && p4c1.square != null && p4c2.square != null && p4c3.square != null && p4c4.square != null
                            && spriteToMatch == p4c1.square.sprite && spriteToMatch == p4c2.square.sprite && spriteToMatch == p4c3.square.sprite && spriteToMatch == p4c4.square.sprite)
                    {
                        shape.cells.add(p4c1);
                        shape.cells.add(p4c2);
                        shape.cells.add(p4c3);
                        shape.cells.add(p4c4);

                        p1.cells.add(p4c1);
                        p1.cells.add(p4c2);

                        p2.cells.add(p4c3);
                        p2.cells.add(p4c4);

                        shape.parts.add(p1);
                        shape.parts.add(p2);

                        return shape;
                    }
                }

                // No tip placement both fit the guards and matched every sprite.
                shape = null;
            }
        }

        return shape;
    }
}
