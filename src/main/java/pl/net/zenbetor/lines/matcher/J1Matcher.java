/*
 * Finds a four-cell J around a given cell: a vertical run of three cells plus one cell left of the
 * run's upper end, where row-1 is the upper side. Four cases place the given cell at the bottom,
 * middle or top of the run, or at the side cell. They are tried in that order, and the first one
 * whose three neighbours all hold squares of the matched sprite is returned. Null means none fit.
 * Each case tests row and column bounds before reading its neighbours.
 */
package pl.net.zenbetor.lines.matcher;

import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.models.Part;
import pl.net.zenbetor.lines.models.Shape;

/**
 * Matcher looking for J shapes constructed from 4 squares of the same color,
 * with a vertical arm of three cells and one cell beside its end.
 * 
 * Looks for all locations of the current cell within the shape.
 */
public class J1Matcher extends BaseMatcher {

	@Override
	public Shape findShape(Cell cell, CellsManager cellsManager) {
		// The given cell is entered first. Parts hold only the neighbours, grouped by which side
		// of the given cell they lie on.
		Shape shape = new Shape();
		shape.cells.add(cell);
		Part part1 = new Part();
		Part part2 = new Part();
		// cell.square must not be null, since its sprite is read here before any case runs.
		if(_excludeColor != -1 && _excludeColor == cell.square.sprite)
		{
			shape = null;
		}
		else
		{
			int spriteToMatch = cell.square.sprite;
			if(_matchColor!=-1)
			{
				spriteToMatch = _matchColor;
			}
			// With a match color set, a cell of another sprite ends the search with null, whatever
			// its neighbours hold.
			if(cell.square.sprite != spriteToMatch)
			{
				shape = null;
			}
			else
			{
				
				//Check for case "X extended to top extended to left."
				if(cell.column>0 && cell.row>1) {				
					// Example: a cell at row 4, column 3 reads (3,3), (2,3) and the side cell
					// (2,2). All three lie on one side, so they form a single part.
					Cell cellNorth1 = cellsManager.getCell(cell.row-1, cell.column);
					Cell cellNorth2 = cellsManager.getCell(cell.row-2, cell.column);
					Cell cellNorth3 = cellsManager.getCell(cell.row-2, cell.column-1);
					if(cell.square != null && cellNorth1.square != null && cellNorth2.square != null && cellNorth3.square != null &&
							spriteToMatch == cellNorth1.square.sprite && spriteToMatch == cellNorth2.square.sprite && spriteToMatch == cellNorth3.square.sprite ){
					   
						shape.cells.add(cellNorth1);
						shape.cells.add(cellNorth2);
						shape.cells.add(cellNorth3);
						
						part1.cells.add(cellNorth1);
						part1.cells.add(cellNorth2);
						part1.cells.add(cellNorth3);
						shape.parts.add(part1);
						return shape;
					}
					
				}
				
				//Check for case "X extended to top and bottom, extended to left at top"
				if(cell.column>0 && cell.row>0 && cell.row<8) {				
					Cell cellSouth1 = cellsManager.getCell(cell.row+1, cell.column);
					Cell cellNorth1 = cellsManager.getCell(cell.row-1, cell.column);
					Cell cellNorth2 = cellsManager.getCell(cell.row-1, cell.column-1);
					if(cell.square != null && cellSouth1.square != null && cellNorth1.square != null && cellNorth2.square != null &&
						   spriteToMatch == cellSouth1.square.sprite &&	spriteToMatch == cellNorth1.square.sprite && spriteToMatch == cellNorth2.square.sprite ){
						   shape.cells.add(cellSouth1);
						   shape.cells.add(cellNorth1);
						   shape.cells.add(cellNorth2);
						   
						   // The given cell splits the shape, so the cell below is one part and
						   // the upper neighbour with its side cell is the other.
						   part1.cells.add(cellSouth1);
						   part2.cells.add(cellNorth1);
						   part2.cells.add(cellNorth2);
						   shape.parts.add(part1);
						   shape.parts.add(part2);
						   return shape;
					}
					
				}
				
				
				//Check for case "X extended to bottom extended to left"
				if(cell.column>0 && cell.row<7) {				
					Cell cellWest1 = cellsManager.getCell(cell.row, cell.column-1);
					Cell cellSouth1 = cellsManager.getCell(cell.row+1, cell.column);
					Cell cellSouth2 = cellsManager.getCell(cell.row+2, cell.column);
					if(cell.square != null && cellWest1.square != null && cellSouth1.square != null && cellSouth2.square != null &&
						   spriteToMatch == cellWest1.square.sprite &&	spriteToMatch == cellSouth1.square.sprite && spriteToMatch == cellSouth2.square.sprite ){
						   shape.cells.add(cellWest1);
						   shape.cells.add(cellSouth1);
						   shape.cells.add(cellSouth2);
						   
						   part1.cells.add(cellWest1);
						   part2.cells.add(cellSouth1);
						   part2.cells.add(cellSouth2);
						   shape.parts.add(part1);
						   shape.parts.add(part2);
						   return shape;
					}
					
				}
				
				
				//case "X extended to right extended to bottom."
				if(cell.column<6 && cell.row<7) {				
					// Here the given cell is the side cell. The run stands one column to its
					// right, from this row down two, so one part holds all three.
					Cell cellEast1 = cellsManager.getCell(cell.row, cell.column+1);
					Cell cellSouth1 = cellsManager.getCell(cell.row+1, cell.column+1);
					Cell cellSouth2 = cellsManager.getCell(cell.row+2, cell.column+1);
					if(cell.square != null && cellEast1.square != null && cellSouth1.square != null && cellSouth2.square != null && 
							spriteToMatch == cellEast1.square.sprite && spriteToMatch == cellSouth1.square.sprite && spriteToMatch == cellSouth2.square.sprite ){
					   
						shape.cells.add(cellEast1);
						shape.cells.add(cellSouth1);
						shape.cells.add(cellSouth2);
						
						part1.cells.add(cellEast1);
						part1.cells.add(cellSouth1);
						part1.cells.add(cellSouth2);
						shape.parts.add(part1);
						return shape;
					}
					
				}
				
				shape = null;
			}
		}
		
		return shape;
	}

}
