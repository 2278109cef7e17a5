package pl.net.zenbetor.lines.matcher;

import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.models.Part;
import pl.net.zenbetor.lines.models.Shape;

/**
 * Finds a four-cell Z: two cells side by side in one row, and in the row above, two cells shifted
 * one column right. Each branch places the biscuit at a different cell of it, and the first
 * complete match is returned.
 */
public class Z1Matcher extends BaseMatcher {

	@Override
	public Shape findShape(Cell biscuit, CellsManager cellsManager) {
		Shape shape = new Shape();		
		shape.cells.add(biscuit);
		
		Part part1 = new Part();
		Part part2 = new Part();
		
		// Excluded color
		if ((_excludeColor != -1) && (_excludeColor == biscuit.square.sprite)) {
			return null;
		}
		
		// Match color
		int matchColor = biscuit.square.sprite;
		if (_matchColor != -1) {
			matchColor = _matchColor;
		}
		
		// Skip other color
		if (biscuit.square.sprite != matchColor) {
			return null;
		}
		

		// Biscuit is the lower-left end; column < 5 keeps column + 2 on the board. One part holds
		// the other three cells.
		if (biscuit.column < 5 && biscuit.row > 0) {
			Cell right = cellsManager.getCell(biscuit.row, biscuit.column + 1);
			Cell topRight = cellsManager.getCell(biscuit.row - 1, biscuit.column + 1);
			Cell topRightRight = cellsManager.getCell(biscuit.row - 1, biscuit.column + 2);

			if (biscuit.square != null && right.square != null && topRight.square != null && topRightRight.square != null && 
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
		
		
		// Biscuit is the lower-right cell. Part1 gets the other cell of its row, and part2 gets
		// the pair in the row above.
		if (biscuit.column < 6 && biscuit.column > 0 && biscuit.row > 0) {
			Cell left = cellsManager.getCell(biscuit.row, biscuit.column - 1);
			Cell top = cellsManager.getCell(biscuit.row - 1, biscuit.column);
			Cell topRight = cellsManager.getCell(biscuit.row - 1, biscuit.column + 1);

			if (biscuit.square != null && left.square != null && top.square != null && topRight.square != null && 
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
		
		

		// Biscuit is the upper-left cell. Part1 gets its row neighbour, and part2 gets the pair in
		// the row below.
		if (biscuit.column < 6 && biscuit.column > 0 && biscuit.row < 8) {
			Cell right = cellsManager.getCell(biscuit.row, biscuit.column + 1);
			Cell bottom = cellsManager.getCell(biscuit.row + 1, biscuit.column);
			Cell bottomLeft = cellsManager.getCell(biscuit.row + 1, biscuit.column - 1);

			if (biscuit.square != null && right.square != null && bottom.square != null && bottomLeft.square != null && 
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
		
		
		// Biscuit is the upper-right end; column > 1 keeps column - 2 on the board.
		if (biscuit.column > 1 && biscuit.row < 8) {
			Cell left = cellsManager.getCell(biscuit.row, biscuit.column - 1);
			Cell bottomLeft = cellsManager.getCell(biscuit.row + 1, biscuit.column - 1);
			Cell bottomLeftLeft = cellsManager.getCell(biscuit.row + 1, biscuit.column - 2);

			if (biscuit.square != null && left.square != null && bottomLeft.square != null && bottomLeftLeft.square != null && 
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
