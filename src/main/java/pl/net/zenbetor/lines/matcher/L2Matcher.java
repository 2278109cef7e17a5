/*
 * Looks for a four-cell figure that contains the given anchor and has one sprite throughout: a run
 * of three cells along one row, plus one cell in the next row under the run's highest-column end.
 * Each of the four cells is tried as the anchor's position in a fixed order, and the first
 * placement whose cells all match is returned. The Shape holds the anchor followed by the other
 * three cells. Its parts collect those three into groups that remain edge-connected with the
 * anchor removed. The inherited _excludeColor and _matchColor fields, when not -1, filter the
 * anchor's sprite first. Otherwise the result is null.
 */
package pl.net.zenbetor.lines.matcher;

import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.models.Part;
import pl.net.zenbetor.lines.models.Shape;

public class L2Matcher extends BaseMatcher
{

	/**
	 * Tries each rotation of the shape with the given cell as its anchor
	 * and returns the first one whose cells all match the sprite.
	 */
	@Override
    public Shape findShape(Cell cell, CellsManager cellsManager)
	{
		// The anchor is entered first and never joins a part. The list grows only inside a
		// matching placement, which returns right away.
		Shape shape = new Shape();
		shape.cells.add(cell);
		// part2 is used only where taking out the anchor leaves the other three cells in two
		// separate groups.
		Part part1 = new Part();
		Part part2 = new Part();

        // A value of -1 disables exclusion. An anchor carrying the excluded sprite yields null.
        if (_excludeColor != -1 && _excludeColor == cell.square.sprite)
        {
            shape = null;
        }
        else
        {
            int spriteToMatch = cell.square.sprite;
            // With no fixed match color, the anchor's sprite is the target, so the check below can
            // only fail against a set match color.
            if (_matchColor != -1)
            {
                spriteToMatch = _matchColor;
            }

            if (cell.square.sprite != spriteToMatch)
            {
                shape = null;
            }
            else
            {        
    			// The anchor is the lone cell under the run's right end. The run lies in row - 1
    			// at columns c-2 to c, so column > 1 keeps c-2 at 0 or more; for example, column 2
    			// reaches column 0.
    			if (cell.column > 1 && cell.row > 0)
    			{
    				Cell cell2 = cellsManager.getCell(cell.row - 1, cell.column);
    				Cell cell3 = cellsManager.getCell(cell.row - 1, cell.column - 1);
    				Cell cell4 = cellsManager.getCell(cell.row - 1, cell.column - 2);
    		
    				if (cell.square != null && cell2.square != null && cell3.square != null && cell4.square != null
    						&& spriteToMatch == cell2.square.sprite && spriteToMatch == cell3.square.sprite
    						&& spriteToMatch == cell4.square.sprite)
    				{
    					shape.cells.add(cell2);
    					shape.cells.add(cell3);
    					shape.cells.add(cell4);
    		
    					// All three remaining cells are adjacent, giving one part.
    					part1.cells.add(cell2);
    					part1.cells.add(cell3);
    					part1.cells.add(cell4);
    		
    					shape.parts.add(part1);
    					return shape;
    				}
    			}

    			// The anchor is the run's right end, with the lone cell at row + 1 under it.
    			if (cell.column > 1 && cell.row < 8)
    			{
    				Cell cell2 = cellsManager.getCell(cell.row + 1, cell.column);
    				Cell cell3 = cellsManager.getCell(cell.row, cell.column - 1);
    				Cell cell4 = cellsManager.getCell(cell.row, cell.column - 2);
    		
    				if (cell.square != null && cell2.square != null && cell3.square != null && cell4.square != null
    						&& spriteToMatch == cell2.square.sprite && spriteToMatch == cell3.square.sprite
    						&& spriteToMatch == cell4.square.sprite)
    				{
    					shape.cells.add(cell2);
    					shape.cells.add(cell3);
    					shape.cells.add(cell4);
    		
    					// The lone cell touches only the anchor, so it stands apart from the two
    					// cells to the left.
    					part1.cells.add(cell2);
    					part2.cells.add(cell3);
    					part2.cells.add(cell4);
    		
    					shape.parts.add(part1);
    					shape.parts.add(part2);
    					return shape;
    				}
    			}
    		
    			// The anchor is the run's middle, so it needs a column on each side (1 to 5). The
    			// lone cell hangs under the right neighbour.
    			if (cell.column > 0 && cell.column < 6 && cell.row < 8)
    			{
    				Cell cell2 = cellsManager.getCell(cell.row, cell.column - 1);
    				Cell cell3 = cellsManager.getCell(cell.row, cell.column + 1);
    				Cell cell4 = cellsManager.getCell(cell.row + 1, cell.column + 1);
    		
    				if (cell.square != null && cell2.square != null && cell3.square != null && cell4.square != null
    						&& spriteToMatch == cell2.square.sprite && spriteToMatch == cell3.square.sprite
    						&& spriteToMatch == cell4.square.sprite)
    				{
    					shape.cells.add(cell2);
    					shape.cells.add(cell3);
    					shape.cells.add(cell4);
    		
    					// The left neighbour is isolated, while the right neighbour and the cell
    					// under it remain joined.
    					part1.cells.add(cell2);
    					part2.cells.add(cell3);
    					part2.cells.add(cell4);
    		
    					shape.parts.add(part1);
    					shape.parts.add(part2);
    					return shape;
    				}
    			}
    		
    			// The anchor is the run's left end, so the run extends to column + 2, kept within
    			// 6 by column < 5.
    			if (cell.column < 5 && cell.row < 8)
    			{
    				Cell cell2 = cellsManager.getCell(cell.row, cell.column + 1);
    				Cell cell3 = cellsManager.getCell(cell.row, cell.column + 2);
    				Cell cell4 = cellsManager.getCell(cell.row + 1, cell.column + 2);
    		
    				if (cell.square != null && cell2.square != null && cell3.square != null && cell4.square != null
    						&& spriteToMatch == cell2.square.sprite && spriteToMatch == cell3.square.sprite
    						&& spriteToMatch == cell4.square.sprite)
    				{
    					shape.cells.add(cell2);
    					shape.cells.add(cell3);
    					shape.cells.add(cell4);
    		
    					part1.cells.add(cell2);
    					part1.cells.add(cell3);
    					part1.cells.add(cell4);
    		
    					shape.parts.add(part1);
    					return shape;
    				}
    			}
    		
    			// Every placement was out of bounds or had a differing or missing square.
    			shape = null;
            }
        }
		return shape;
	}

}
