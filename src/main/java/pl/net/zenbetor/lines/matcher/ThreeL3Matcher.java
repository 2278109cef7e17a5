package pl.net.zenbetor.lines.matcher;

import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.models.Part;
import pl.net.zenbetor.lines.models.Shape;

/**
 * Finds a three-cell L: two cells side by side in one row plus the cell directly above the right
 * one. Each branch places the start cell at a different cell of that L, and the first complete match
 * is returned.
 */
public class ThreeL3Matcher extends BaseMatcher {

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
		
		// The start cell is the top cell. Row < 8 keeps row + 1 within rows 0 to 8, and column > 0 keeps
		// column - 1 on the board. One part holds both other cells.
		if (cell.column > 0 && cell.row < 8) {
			Cell left = cellsManager.getCell(cell.row + 1, cell.column);
			Cell bottomLeft = cellsManager.getCell(cell.row + 1, cell.column - 1);
			
			if (cell.square != null && left.square != null && bottomLeft.square != null && (matchColor == left.square.sprite) && (matchColor == bottomLeft.square.sprite)) {
				shape.cells.add(left);
				shape.cells.add(bottomLeft);
				
				part1.cells.add(left);
				part1.cells.add(bottomLeft);
				shape.parts.add(part1);

				return shape;
			}
		}
		
		// The start cell is the corner cell, so its two neighbours go into separate parts.
		if (cell.column > 0 && cell.row > 0) {
			Cell left = cellsManager.getCell(cell.row, cell.column - 1);
			Cell topLeft = cellsManager.getCell(cell.row - 1, cell.column);
			
			if (cell.square != null && left.square != null && topLeft.square != null && (matchColor == left.square.sprite) && (matchColor == topLeft.square.sprite)) {
				shape.cells.add(left);
				shape.cells.add(topLeft);
				
				part1.cells.add(left);
				part2.cells.add(topLeft);
				shape.parts.add(part1);
				shape.parts.add(part2);
				
				return shape;
			}
		}
		
		
		// The start cell is the lower-left cell; column < 6 keeps column + 1 on the board.
		if (cell.column < 6 && cell.row > 0) {
			Cell right = cellsManager.getCell(cell.row, cell.column + 1);
			Cell topRight = cellsManager.getCell(cell.row - 1, cell.column + 1);
			
			if (cell.square != null && right.square != null && topRight.square != null && (matchColor == right.square.sprite) && (matchColor == topRight.square.sprite)) {
				shape.cells.add(right);
				shape.cells.add(topRight);
				
				part1.cells.add(right);
				part1.cells.add(topRight);
				shape.parts.add(part1);
				
				return shape;
			}
		}
		
		return null;
	}

}
