package pl.net.zenbetor.lines.matcher;

import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.models.Part;
import pl.net.zenbetor.lines.models.Shape;

/**
 * Finds a four-cell Z: two cells side by side in one row, and in the row above, two cells shifted
 * one column right. Each branch places the start cell at a different cell of it, and the first
 * complete match is returned.
 */
public class Z1Matcher extends BaseMatcher {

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
		

		// The start cell is the lower-left end; column < 5 keeps column + 2 on the board. One part holds
		// the other three cells.
		if (cell.column < 5 && cell.row > 0) {
			Cell right = cellsManager.getCell(cell.row, cell.column + 1);
			Cell topRight = cellsManager.getCell(cell.row - 1, cell.column + 1);
			Cell topRightRight = cellsManager.getCell(cell.row - 1, cell.column + 2);

			if (cell.square != null && right.square != null && topRight.square != null && topRightRight.square != null && 
					(matchColor == right.square.sprite) && 
					(matchColor == topRight.square.sprite) && 
					(matchColor == topRightRight.square.sprite)) {
				shape.cells.add(right);
				shape.cells.add(topRight);
				shape.cells.add(topRightRight);
				
				part1.cells.add(right);
				part1.cells.add(topRight);
				part1.cells.add(topRightRight);
				shape.parts.add(part1);

				return shape;
			}
		}
		
		
		// The start cell is the lower-right cell. Part1 gets the other cell of its row, and part2 gets
		// the pair in the row above.
		if (cell.column < 6 && cell.column > 0 && cell.row > 0) {
			Cell left = cellsManager.getCell(cell.row, cell.column - 1);
			Cell top = cellsManager.getCell(cell.row - 1, cell.column);
			Cell topRight = cellsManager.getCell(cell.row - 1, cell.column + 1);

			if (cell.square != null && left.square != null && top.square != null && topRight.square != null && 
					(matchColor == left.square.sprite) && 
					(matchColor == top.square.sprite) && 
					(matchColor == topRight.square.sprite)) {
				shape.cells.add(left);
				shape.cells.add(top);
				shape.cells.add(topRight);
				
				part1.cells.add(left);
				part2.cells.add(top);
				part2.cells.add(topRight);
				shape.parts.add(part1);
				shape.parts.add(part2);

				return shape;
			}
		}
		
		

		// The start cell is the upper-left cell. Part1 gets its row neighbour, and part2 gets the pair in
		// the row below.
		if (cell.column < 6 && cell.column > 0 && cell.row < 8) {
			Cell right = cellsManager.getCell(cell.row, cell.column + 1);
			Cell bottom = cellsManager.getCell(cell.row + 1, cell.column);
			Cell bottomLeft = cellsManager.getCell(cell.row + 1, cell.column - 1);

			if (cell.square != null && right.square != null && bottom.square != null && bottomLeft.square != null && 
					(matchColor == right.square.sprite) && 
					(matchColor == bottom.square.sprite) && 
					(matchColor == bottomLeft.square.sprite)) {
				shape.cells.add(right);
				shape.cells.add(bottom);
				shape.cells.add(bottomLeft);
				
				part1.cells.add(right);
				part2.cells.add(bottom);
				part2.cells.add(bottomLeft);
				shape.parts.add(part1);
				shape.parts.add(part2);

				return shape;
			}
		}
		
		
		// The start cell is the upper-right end; column > 1 keeps column - 2 on the board.
		if (cell.column > 1 && cell.row < 8) {
			Cell left = cellsManager.getCell(cell.row, cell.column - 1);
			Cell bottomLeft = cellsManager.getCell(cell.row + 1, cell.column - 1);
			Cell bottomLeftLeft = cellsManager.getCell(cell.row + 1, cell.column - 2);

			if (cell.square != null && left.square != null && bottomLeft.square != null && bottomLeftLeft.square != null && 
					(matchColor == left.square.sprite) && 
					(matchColor == bottomLeft.square.sprite) && 
					(matchColor == bottomLeftLeft.square.sprite)) {
				shape.cells.add(left);
				shape.cells.add(bottomLeft);
				shape.cells.add(bottomLeftLeft);
				
				part1.cells.add(left);
				part1.cells.add(bottomLeft);
				part1.cells.add(bottomLeftLeft);
				shape.parts.add(part1);

				return shape;
			}
		}
		
		
		
		return null;
	}

}
