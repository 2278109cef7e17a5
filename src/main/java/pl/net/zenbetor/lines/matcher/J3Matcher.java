/*
 * Finds a four-cell L around a given cell: a vertical run of three cells plus one cell right of
 * the run's lower end, where row+1 is the lower side. Four cases place the given cell at the top,
 * middle or bottom of the run, or at the side cell. They are tried in that order, and the first
 * one whose three neighbours all hold squares of the matched sprite is returned. Null means none
 * fit. Each case tests row and column bounds before reading its neighbours.
 */
package pl.net.zenbetor.lines.matcher;

import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.models.Part;
import pl.net.zenbetor.lines.models.Shape;

/**
 * Matcher looking for L shapes constructed from 4 squares of the same color,
 * with a vertical arm of three cells and one cell beside its end.
 * 
 * Looks for all locations of the current cell within the shape.
 */
public class J3Matcher extends BaseMatcher {

	@Override
	public Shape findShape(Cell cell, CellsManager cellsManager) {
		Shape shape = new Shape();
		// The given cell leads shape.cells. Parts hold only the neighbours, split by the side of
		// the given cell they lie on.
		shape.cells.add(cell);
		Part part1 = new Part();
		Part part2 = new Part();
		
		// cell.square must not be null, because its sprite is read here before any bounds or null
		// tests.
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
			
			// A set match color that differs from this cell's sprite returns null, even if its
			// neighbours would form the shape.
			if(cell.square.sprite != spriteToMatch)
			{
				shape = null;
			}
			else
			{	
				//check for case: X extended two rows down, then one to the right
				if(cell.column<6 && cell.row<7) {				
					// Example: a cell at row 2, column 3 reads (3,3), (4,3) and the side cell
					// (4,4). All three lie below it, so one part holds them.
					Cell southNorth1 = cellsManager.getCell(cell.row+1, cell.column);
					Cell southNorth2 = cellsManager.getCell(cell.row+2, cell.column);
					Cell southNorth3 = cellsManager.getCell(cell.row+2, cell.column+1);
					if(cell.square != null && southNorth1.square != null && southNorth2.square != null && southNorth3.square != null &&
							spriteToMatch == southNorth1.square.sprite && spriteToMatch == southNorth2.square.sprite && spriteToMatch == southNorth3.square.sprite ){
					   
						shape.cells.add(southNorth1);
						shape.cells.add(southNorth2);
						shape.cells.add(southNorth3);
						
						part1.cells.add(southNorth1);
						part1.cells.add(southNorth2);
						part1.cells.add(southNorth3);
						shape.parts.add(part1);
						return shape;
					}
					
				}
				
				//case     #
				//         X
				//         ##
				if(cell.column<6 && cell.row<8 && cell.row>0) {				
					Cell northSouth1 = cellsManager.getCell(cell.row-1, cell.column);
					Cell northSouth2 = cellsManager.getCell(cell.row+1, cell.column);
					Cell northSouth3 = cellsManager.getCell(cell.row+1, cell.column+1);
					if(cell.square != null && northSouth1.square != null && northSouth2.square != null && northSouth3.square != null && 
							spriteToMatch == northSouth1.square.sprite && spriteToMatch == northSouth2.square.sprite && spriteToMatch == northSouth3.square.sprite ){
					   
						shape.cells.add(northSouth1);
						shape.cells.add(northSouth2);
						shape.cells.add(northSouth3);
						
						// The given cell sits mid-run, so the cell above is one part and the cell
						// below with its side cell is the other.
						part1.cells.add(northSouth1);
						part2.cells.add(northSouth2);
						part2.cells.add(northSouth3);
						shape.parts.add(part1);
						shape.parts.add(part2);
						return shape;
					}
					
				}
				
				
				//case  #
				//      #
				//      X#
				if(cell.column<6 && cell.row>1) {				
					// Here the given cell is the run's lower end. The side cell to its right forms
					// one part and the two cells above form the other.
					Cell westNorth1 = cellsManager.getCell(cell.row, cell.column+1);
					Cell westNorth2 = cellsManager.getCell(cell.row-1, cell.column);
					Cell westNorth3 = cellsManager.getCell(cell.row-2, cell.column);
					if(cell.square != null && westNorth1.square != null && westNorth2.square != null && westNorth3.square != null &&
							spriteToMatch == westNorth1.square.sprite && spriteToMatch == westNorth2.square.sprite && spriteToMatch == westNorth3.square.sprite ){
					   
						shape.cells.add(westNorth1);
						shape.cells.add(westNorth2);
						shape.cells.add(westNorth3);
						
						part1.cells.add(westNorth1);
						part2.cells.add(westNorth2);
						part2.cells.add(westNorth3);
						shape.parts.add(part1);
						shape.parts.add(part2);
						return shape;
					}
					
				}
				
				//case #
				//     #
				//     #X
				if(cell.column>0 && cell.row>1) {				
					// Here the given cell is the side cell. The run is the column to its left,
					// from this row up two, so one part holds all three.
					Cell eastNorth1 = cellsManager.getCell(cell.row, cell.column-1);
					Cell eastNorth2 = cellsManager.getCell(cell.row-1, cell.column-1);
					Cell eastNorth3 = cellsManager.getCell(cell.row-2, cell.column-1);
					if(cell.square != null && eastNorth1.square != null && eastNorth2.square != null && eastNorth3.square != null && 
							spriteToMatch == eastNorth1.square.sprite && spriteToMatch == eastNorth2.square.sprite && spriteToMatch == eastNorth3.square.sprite ){
					   
						shape.cells.add(eastNorth1);
						shape.cells.add(eastNorth2);
						shape.cells.add(eastNorth3);
						
						part1.cells.add(eastNorth1);
						part1.cells.add(eastNorth2);
						part1.cells.add(eastNorth3);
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
