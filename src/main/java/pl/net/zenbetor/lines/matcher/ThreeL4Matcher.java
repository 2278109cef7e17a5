package pl.net.zenbetor.lines.matcher;

import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.models.Part;
import pl.net.zenbetor.lines.models.Shape;

/**
 * Finds a three-cell L: two cells side by side in one row plus the cell directly above the left
 * one. The branches try the biscuit at each cell of that L, and the first complete match is
 * returned.
 */
public class ThreeL4Matcher extends BaseMatcher {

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
		

		// Biscuit is the top cell; row < 8 and column < 6 keep row + 1 and column + 1 on the
		// board. One part holds both other cells.
		if (biscuit.column < 6 && biscuit.row < 8) {
			Cell left = cellsManager.getCell(biscuit.row + 1, biscuit.column);
			Cell bottomRight = cellsManager.getCell(biscuit.row + 1, biscuit.column + 1);
			
			if (biscuit.square != null && left.square != null && bottomRight.square != null && (matchColor == left.square.sprite) && (matchColor == bottomRight.square.sprite)) {
				shape.cells.add(left);
				shape.cells.add(bottomRight);
				
				part1.cells.add(left);
				part1.cells.add(bottomRight);
				shape.parts.add(part1);

				return shape;
			}
		}
		
		// Biscuit is the corner cell, so its two neighbours go into separate parts.
		if (biscuit.column < 6 && biscuit.row > 0) {
			Cell top = cellsManager.getCell(biscuit.row - 1, biscuit.column);
			Cell topRight = cellsManager.getCell(biscuit.row, biscuit.column + 1);
			
			if (biscuit.square != null && top.square != null && topRight.square != null && (matchColor == top.square.sprite) && (matchColor == topRight.square.sprite)) {
				shape.cells.add(top);
				shape.cells.add(topRight);
				
				part1.cells.add(top);
				part2.cells.add(topRight);
				shape.parts.add(part1);
				shape.parts.add(part2);
				
				return shape;
			}
		}
		
		// Biscuit is the lower-right cell; one part holds the other two.
		if (biscuit.column > 0 && biscuit.row > 0) {
			Cell left = cellsManager.getCell(biscuit.row, biscuit.column - 1);
			Cell topLeft = cellsManager.getCell(biscuit.row - 1, biscuit.column - 1);
			
			if (biscuit.square != null && left.square != null && topLeft.square != null && (matchColor == left.square.sprite) && (matchColor == topLeft.square.sprite)) {
				shape.cells.add(left);
				shape.cells.add(topLeft);
				
				part1.cells.add(left);
				part1.cells.add(topLeft);
				shape.parts.add(part1);
				
				return shape;
			}
		}

		return null;
	}

}
