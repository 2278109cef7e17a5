/*
 * Looks for a four-cell figure that contains the anchor cell and shares one sprite: three cells
 * stacked in one column, plus one cell in the previous column beside the run's highest-row end.
 * Four placements, one per possible anchor position, are checked in a fixed order, and the first
 * whose cells all match is returned. The Shape starts with the anchor and then the other three
 * cells. Its parts divide those three into the groups that stay edge-connected once the anchor is
 * gone. The inherited _excludeColor and _matchColor fields, when not -1, are checked against the
 * anchor beforehand. If no placement fits, null is returned.
 */
package pl.net.zenbetor.lines.matcher;

import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.models.Part;
import pl.net.zenbetor.lines.models.Shape;

public class L3Matcher extends BaseMatcher
{

	/**
	 * Tries each rotation of the shape with the given cell as its anchor
	 * and returns the first one whose cells all match the sprite.
	 */
	@Override
    public Shape findShape(Cell cell, CellsManager cellsManager)
	{
		// The anchor is always first and is placed in no part. Further cells are appended only on
		// a match, which returns at once.
		Shape shape = new Shape();
		shape.cells.add(cell);
		// part2 is filled only where the other three cells fall into two groups without the
		// anchor.
		Part part1 = new Part();
		Part part2 = new Part();

        // Exclusion applies only when the field is not -1. An anchor with that sprite yields null.
        if (_excludeColor != -1 && _excludeColor == cell.square.sprite)
        {
            shape = null;
        }
        else
        {
            int spriteToMatch = cell.square.sprite;
            // When unset, the anchor's own sprite becomes the target, so the next test can reject
            // only against a fixed match color.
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
    			// The anchor is the run end with the lowest row. The run goes down to row + 2, and
    			// the extra cell sits at (row + 2, column - 1). For example, an anchor at row 6,
    			// column 1 reaches cell (8, 0).
    			if (cell.column > 0 && cell.row < 7)
    			{
    				Cell cell2 = cellsManager.getCell(cell.row + 1, cell.column);
    				Cell cell3 = cellsManager.getCell(cell.row + 2, cell.column);
    				Cell cell4 = cellsManager.getCell(cell.row + 2, cell.column - 1);
    		
    				if (cell.square != null && cell2.square != null && cell3.square != null && cell4.square != null
    						&& spriteToMatch == cell2.square.sprite && spriteToMatch == cell3.square.sprite
    						&& spriteToMatch == cell4.square.sprite)
    				{
    					shape.cells.add(cell2);
    					shape.cells.add(cell3);
    					shape.cells.add(cell4);
    		
    					// The three remaining cells are all edge-connected, so they form one part.
    					part1.cells.add(cell2);
    					part1.cells.add(cell3);
    					part1.cells.add(cell4);
    		
    					shape.parts.add(part1);
    					return shape;
    				}
    			}
    		
    			// The anchor is the run's middle, needing a row on each side (1 to 7).
    			if (cell.column > 0 && cell.row < 8 && cell.row > 0)
    			{
    				Cell cell2 = cellsManager.getCell(cell.row - 1, cell.column);
    				Cell cell3 = cellsManager.getCell(cell.row + 1, cell.column);
    				Cell cell4 = cellsManager.getCell(cell.row + 1, cell.column - 1);
    		
    				if (cell.square != null && cell2.square != null && cell3.square != null && cell4.square != null
    						&& spriteToMatch == cell2.square.sprite && spriteToMatch == cell3.square.sprite
    						&& spriteToMatch == cell4.square.sprite)
    				{
    					shape.cells.add(cell2);
    					shape.cells.add(cell3);
    					shape.cells.add(cell4);
    		
    					// The cell at row - 1 touches only the anchor. The cell at row + 1 and its
    					// neighbour form the second part.
    					part1.cells.add(cell2);
    					part2.cells.add(cell3);
    					part2.cells.add(cell4);
    		
    					shape.parts.add(part1);
    					shape.parts.add(part2);
    					return shape;
    				}
    			}
    		
    			// The anchor is the run end that carries the extra cell, and the run climbs to row
    			// - 2.
    			if (cell.column > 0 && cell.row > 1)
    			{
    				Cell cell2 = cellsManager.getCell(cell.row, cell.column - 1);
    				Cell cell3 = cellsManager.getCell(cell.row - 1, cell.column);
    				Cell cell4 = cellsManager.getCell(cell.row - 2, cell.column);
    		
    				if (cell.square != null && cell2.square != null && cell3.square != null && cell4.square != null
    						&& spriteToMatch == cell2.square.sprite && spriteToMatch == cell3.square.sprite
    						&& spriteToMatch == cell4.square.sprite)
    				{
    					shape.cells.add(cell2);
    					shape.cells.add(cell3);
    					shape.cells.add(cell4);
    		
    					part1.cells.add(cell2);
    					part2.cells.add(cell3);
    					part2.cells.add(cell4);
    		
    					shape.parts.add(part1);
    					shape.parts.add(part2);
    					return shape;
    				}
    			}
    		
    			// The anchor is the extra cell, with the run one column to its right.
    			if (cell.column < 6 && cell.row > 1)
    			{
    				Cell cell2 = cellsManager.getCell(cell.row, cell.column + 1);
    				Cell cell3 = cellsManager.getCell(cell.row - 1, cell.column + 1);
    				Cell cell4 = cellsManager.getCell(cell.row - 2, cell.column + 1);
    		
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
    		
    			// No placement had all four cells in bounds with matching sprites.
    			shape = null;
            }
        }
		return shape;
	}

}
