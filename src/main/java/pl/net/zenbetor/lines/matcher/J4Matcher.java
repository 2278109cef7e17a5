/*
 * Looks for a four-cell figure that contains the given anchor cell and has one sprite throughout:
 * a run of three cells along one row, plus one cell in the next row under the run's lowest-column
 * end. The anchor may be any of the four cells, so four placements are tried in a fixed order, and
 * the first whose cells all match wins. The returned Shape lists the anchor first, then the other
 * three cells. Its parts group those three cells into pieces that still touch along an edge once
 * the anchor is removed. The inherited _excludeColor and _matchColor fields, when not -1, first
 * reject or constrain the anchor's sprite. If nothing fits, null is returned.
 */
package pl.net.zenbetor.lines.matcher;

import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.models.Part;
import pl.net.zenbetor.lines.models.Shape;

public class J4Matcher extends BaseMatcher
{

	/**
	 * Tries each rotation of the shape with the given cell as its anchor
	 * and returns the first one whose cells all match the sprite.
	 */
	@Override
    public Shape findShape(Cell cell, CellsManager cellsManager)
	{
		// The anchor always comes first and never goes into a part. Cells are only appended on a
		// successful match, which returns at once, so a failed placement leaves nothing behind.
		Shape shape = new Shape();
		shape.cells.add(cell);
		// part2 is attached only in placements where removing the anchor splits the other three
		// cells into two separate groups.
		Part part1 = new Part();
		Part part2 = new Part();

        // A value of -1 turns exclusion off. An anchor whose sprite equals the excluded one
        // produces no shape at all.
        if (_excludeColor != -1 && _excludeColor == cell.square.sprite)
        {
            shape = null;
        }
        else
        {
            int spriteToMatch = cell.square.sprite;
            // With no match color set, the anchor's own sprite is the target. The next check can
            // then fail only when a fixed match color differs from the anchor's sprite.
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
    			// The anchor is the lone cell, and the run sits in row - 1 at columns c to c+2.
    			// The guard column < 5 keeps c+2 within 6; for example, an anchor in column 4
    			// reaches column 6.
    			if (cell.column < 5 && cell.row > 0)
    			{
    				Cell cell2 = cellsManager.getCell(cell.row - 1, cell.column);
    				Cell cell3 = cellsManager.getCell(cell.row - 1, cell.column + 1);
    				Cell cell4 = cellsManager.getCell(cell.row - 1, cell.column + 2);
    	
    				if (cell.square != null && cell2.square != null && cell3.square != null && cell4.square != null
    						&& spriteToMatch == cell2.square.sprite && spriteToMatch == cell3.square.sprite
    						&& spriteToMatch == cell4.square.sprite)
    				{
    					shape.cells.add(cell2);
    					shape.cells.add(cell3);
    					shape.cells.add(cell4);
    		
    					// The three remaining cells touch one another, so they form a single part.
    					part1.cells.add(cell2);
    					part1.cells.add(cell3);
    					part1.cells.add(cell4);
    		
    					shape.parts.add(part1);
    					return shape;
    				}
    			}
    		
    			// The anchor is the run's left end, and the lone cell lies under it at row + 1.
    			// The guard row < 8 keeps that index within 8.
    			if (cell.column < 5 && cell.row < 8)
    			{
    				Cell cell2 = cellsManager.getCell(cell.row + 1, cell.column);
    				Cell cell3 = cellsManager.getCell(cell.row, cell.column + 1);
    				Cell cell4 = cellsManager.getCell(cell.row, cell.column + 2);
    		
    				if (cell.square != null && cell2.square != null && cell3.square != null && cell4.square != null
    						&& spriteToMatch == cell2.square.sprite && spriteToMatch == cell3.square.sprite
    						&& spriteToMatch == cell4.square.sprite)
    				{
    					shape.cells.add(cell2);
    					shape.cells.add(cell3);
    					shape.cells.add(cell4);
    		
    					// The lone cell touches only the anchor, so it becomes its own part,
    					// separate from the other two run cells.
    					part1.cells.add(cell2);
    					part2.cells.add(cell3);
    					part2.cells.add(cell4);
    		
    					shape.parts.add(part1);
    					shape.parts.add(part2);
    					return shape;
    				}
    			}
    		
    			// The anchor is the run's middle, so it needs a column on each side (1 to 5). The
    			// lone cell hangs under the left neighbour.
    			if (cell.column < 6 && cell.column > 0 && cell.row < 8)
    			{
    				Cell cell2 = cellsManager.getCell(cell.row, cell.column + 1);
    				Cell cell3 = cellsManager.getCell(cell.row, cell.column - 1);
    				Cell cell4 = cellsManager.getCell(cell.row + 1, cell.column - 1);
    		
    				if (cell.square != null && cell2.square != null && cell3.square != null && cell4.square != null
    						&& spriteToMatch == cell2.square.sprite && spriteToMatch == cell3.square.sprite
    						&& spriteToMatch == cell4.square.sprite)
    				{
    					shape.cells.add(cell2);
    					shape.cells.add(cell3);
    					shape.cells.add(cell4);
    		
    					// The right neighbour is cut off on its own, while the left neighbour and
    					// the cell below it stay joined.
    					part1.cells.add(cell2);
    					part2.cells.add(cell3);
    					part2.cells.add(cell4);
    		
    					shape.parts.add(part1);
    					shape.parts.add(part2);
    					return shape;
    				}
    			}
    		
    			// The anchor is the run's right end, so the run reaches back to column - 2.
    			if (cell.column > 1 && cell.row < 8)
    			{
    				Cell cell2 = cellsManager.getCell(cell.row, cell.column - 1);
    				Cell cell3 = cellsManager.getCell(cell.row, cell.column - 2);
    				Cell cell4 = cellsManager.getCell(cell.row + 1, cell.column - 2);
    		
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
    		
    			// Reached when every placement was either out of bounds or had a cell with a
    			// different sprite or no square.
    			shape = null;
            }
        }		
		return shape;
	}
}
