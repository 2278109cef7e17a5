package pl.net.zenbetor.lines.matcher;

import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.models.Part;
import pl.net.zenbetor.lines.models.Shape;

/**
 * Finds an upright four-cell Z: two cells stacked in one column, and in the column to the right,
 * two cells shifted one row down. Each branch places the start cell at a different cell of it, and
 * the first complete match is returned.
 */
public class Z2Matcher extends BaseMatcher {

	@Override
	public Shape findShape(Cell cell, CellsManager cellsManager) {
		Shape shape = new Shape();		
		shape.cells.add(cell);
		
		Part part1 = new Part();
		Part part2 = new Part();
		
		// Excluded color
		if ((_excludeColor != -1) && (_excludeColor == cell.square.sprite)) {
			return null;
		}
		
		// Match color
		int matchColor = cell.square.sprite;
		if (_matchColor != -1) {
			matchColor = _matchColor;
		}
		
		// Skip other color
		if (cell.square.sprite != matchColor) {
			return null;
		}
		

		// The start cell is the top end of the left column; row < 7 keeps row + 2 within rows 0 to 8. One
		// part holds the other three cells.
		if (cell.column < 6 && cell.row < 7) {
			Cell bottom = cellsManager.getCell(cell.row + 1, cell.column);
			Cell bottomRight = cellsManager.getCell(cell.row + 1, cell.column + 1);
			Cell bottomRightBottom = cellsManager.getCell(cell.row + 2, cell.column + 1);
			
			if (cell.square != null && bottom.square != null && bottomRight.square != null && bottomRightBottom.square != null && 
					(matchColor == bottom.square.sprite) && 
					(matchColor == bottomRight.square.sprite) && 
					(matchColor == bottomRightBottom.square.sprite)) {
				shape.cells.add(bottom);
				shape.cells.add(bottomRight);
				shape.cells.add(bottomRightBottom);
				
				part1.cells.add(bottom);
				part1.cells.add(bottomRight);
				part1.cells.add(bottomRightBottom);
				shape.parts.add(part1);

				return shape;
			}
		}
		
		// The start cell is the lower cell of the left column. Part1 gets the cell above it, and part2
		// gets the pair in the right column.
		if (cell.column < 6 && cell.row < 8 && cell.row > 0) {
			Cell top = cellsManager.getCell(cell.row - 1, cell.column);
			Cell right = cellsManager.getCell(cell.row, cell.column + 1);
			Cell bottomRight = cellsManager.getCell(cell.row + 1, cell.column + 1);

			if (cell.square != null && top.square != null && right.square != null && bottomRight.square != null && 
					(matchColor == top.square.sprite) && 
					(matchColor == right.square.sprite) && 
					(matchColor == bottomRight.square.sprite)) {
				shape.cells.add(top);
				shape.cells.add(right);
				shape.cells.add(bottomRight);
				
				part1.cells.add(top);
				part2.cells.add(right);
				part2.cells.add(bottomRight);
				shape.parts.add(part1);
				shape.parts.add(part2);

				return shape;
			}
		}

		// The start cell is the upper cell of the right column. Part1 gets the cell below it, and part2
		// gets the pair in the left column.
		if (cell.column > 0 && cell.row < 8 && cell.row > 0) {
			Cell bottom = cellsManager.getCell(cell.row + 1, cell.column);
			Cell left = cellsManager.getCell(cell.row, cell.column - 1);
			Cell topLeft = cellsManager.getCell(cell.row - 1, cell.column - 1);

			if (cell.square != null && bottom.square != null && left.square != null && topLeft.square != null && 
					(matchColor == bottom.square.sprite) && 
					(matchColor == left.square.sprite) && 
					(matchColor == topLeft.square.sprite)) {
				shape.cells.add(bottom);
				shape.cells.add(left);
				shape.cells.add(topLeft);
				
				part1.cells.add(bottom);
				part2.cells.add(left);
				part2.cells.add(topLeft);
				shape.parts.add(part1);
				shape.parts.add(part2);

				return shape;
			}
		}


		// The start cell is the bottom end of the right column; row > 1 keeps row - 2 on the board.
		if (cell.column > 0 && cell.row > 1) {
			Cell top = cellsManager.getCell(cell.row - 1, cell.column);
			Cell topLeft = cellsManager.getCell(cell.row - 1, cell.column - 1);
			Cell leftTopLeft = cellsManager.getCell(cell.row - 2, cell.column - 1);

			if (cell.square != null && top.square != null && topLeft.square != null && leftTopLeft.square != null && 
					(matchColor == top.square.sprite) && 
					(matchColor == topLeft.square.sprite) && 
					(matchColor == leftTopLeft.square.sprite)) {
				shape.cells.add(top);
				shape.cells.add(topLeft);
				shape.cells.add(leftTopLeft);
				
				part1.cells.add(top);
				part1.cells.add(topLeft);
				part1.cells.add(leftTopLeft);
				shape.parts.add(part1);

				return shape;
			}
		}

		return null;
	}
}
