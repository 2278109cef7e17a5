package pl.net.zenbetor.lines.matcher;

import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.models.Part;
import pl.net.zenbetor.lines.models.Shape;

/**
 * Matcher looking for J shapes constructed from 4 squares of the same color,
 * with a horizontal arm of three cells and one cell above or below its end.
 * 
 * Looks for all locations of the current cell within the shape.
 */
public class J2Matcher extends BaseMatcher {

	/**
	 * All four cases place the start cell in one shape: a horizontal arm of three cells with one
	 * cell above its right end. The first case that fits is returned.
	 */
	@Override
	public Shape findShape(Cell cell, CellsManager cellsManager) {
		Shape shape = new Shape();
		shape.cells.add(cell);
		Part part1 = new Part();
		Part part2 = new Part();
		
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
			if(cell.square.sprite != spriteToMatch)
			{
				shape = null;
			}
			else
			{
				
				//Check for case: three cells in the next row, from this column to the left.
				if(cell.column>1 && cell.row<8) {				
					// Start cell is the cell above. The arm lies in the next row, columns c - 2 to
					// c; column > 1 and row < 8 keep it on the board.
					Cell southwest1 = cellsManager.getCell(cell.row+1, cell.column);
					Cell southwest2 = cellsManager.getCell(cell.row+1, cell.column-1);
					Cell southwest3 = cellsManager.getCell(cell.row+1, cell.column-2);
					if(cell.square != null && southwest1.square != null && southwest2.square != null && southwest3.square != null && 
							spriteToMatch == southwest1.square.sprite && spriteToMatch == southwest2.square.sprite && spriteToMatch == southwest3.square.sprite ){
					   
						shape.cells.add(southwest1);
						shape.cells.add(southwest2);
						shape.cells.add(southwest3);
						
						part1.cells.add(southwest1);
						part1.cells.add(southwest2);
						part1.cells.add(southwest3);
						shape.parts.add(part1);
						return shape;
					}
					
				}
				
				//check for case: cell in the previous row, two cells to the left in this row
				if(cell.column>1 && cell.row>0) {				
					// Start cell is the arm's right end. The cell above is one part, and the two
					// cells to its left are the other.
					Cell westNorth1 = cellsManager.getCell(cell.row-1, cell.column);
					Cell westNorth2 = cellsManager.getCell(cell.row, cell.column-1);
					Cell westNorth3 = cellsManager.getCell(cell.row, cell.column-2);
					if(cell.square != null && westNorth1.square != null && westNorth2.square != null && westNorth3.square != null && 
							spriteToMatch == westNorth1.square.sprite &&	spriteToMatch == westNorth2.square.sprite && spriteToMatch == westNorth3.square.sprite ){
					   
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
				
				//checks for case: X in the middle of the row, extended in the previous row on the right
				if(cell.column>0 && cell.column<6 && cell.row>0) {				
					// Start cell is the arm's middle. The left neighbour is one part, and the
					// right neighbour plus the cell above it form the other.
					Cell westNorth1 = cellsManager.getCell(cell.row, cell.column-1);
					Cell westNorth2 = cellsManager.getCell(cell.row, cell.column+1);
					Cell westNorth3 = cellsManager.getCell(cell.row-1, cell.column+1);
					if(cell.square != null && westNorth1.square != null && westNorth2.square != null && westNorth3.square != null && 
							spriteToMatch == westNorth1.square.sprite &&	spriteToMatch == westNorth2.square.sprite && spriteToMatch == westNorth3.square.sprite ){
					   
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
				
				//case: two cells to the right, extended in the previous row at the end.
				if(cell.column<5 && cell.row>0) {				
					// Start cell is the arm's left end, and column < 5 keeps c + 2 on the board.
					// All three other cells form one part.
					Cell eastNorth1 = cellsManager.getCell(cell.row, cell.column+1);
					Cell eastNorth2 = cellsManager.getCell(cell.row, cell.column+2);
					Cell eastNorth3 = cellsManager.getCell(cell.row-1, cell.column+2);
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
