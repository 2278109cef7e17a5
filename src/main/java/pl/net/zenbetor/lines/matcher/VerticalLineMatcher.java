package pl.net.zenbetor.lines.matcher;

import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.models.Part;
import pl.net.zenbetor.lines.models.Shape;

/**
 * Collects the unbroken run of matching cells in the biscuit's column, downward into part1 and
 * upward into part2. A run shorter than four, the biscuit included, yields null.
 */
public class VerticalLineMatcher extends BaseMatcher {

	@Override
	public Shape findShape(Cell biscuit, CellsManager cellsManager) {
		Shape verticalShape = new Shape();		
		verticalShape.cells.add(biscuit);
		
		Part verticalPart1 = new Part();
		Part verticalPart2 = new Part();
		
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
		

		
		// The walk stops at the first cell with no square or a different sprite; row 8 is the last
		// row read.
		if (biscuit.row < 8) {
			for (int i = (biscuit.row + 1); i < 9; i++) {
				Cell adjacentBiscuit = cellsManager.getCell(i, biscuit.column);
				
				if (adjacentBiscuit.square == null || adjacentBiscuit.square.sprite != matchColor) {
					break;
				}
				
				verticalShape.cells.add(adjacentBiscuit);
				verticalPart1.cells.add(adjacentBiscuit);
	        }
		}
		
		
		if (biscuit.row > 0) {
			for (int i = (biscuit.row - 1); i >= 0; i--) {
				Cell adjacentBiscuit = cellsManager.getCell(i, biscuit.column);
				
				if (adjacentBiscuit.square == null || adjacentBiscuit.square.sprite != matchColor) {
					break;
				}
				
				verticalShape.cells.add(adjacentBiscuit);
				verticalPart2.cells.add(adjacentBiscuit);
	        }
		}
		

		// Example: biscuit at row 5 with matches at rows 6, 4 and 3 gives 4 cells. Part1 holds row
		// 6, and part2 holds rows 4 and 3.
		if (verticalShape.cells.size >= 4) {
			if (verticalPart1.cells.size > 0) {
				verticalShape.parts.add(verticalPart1);
			}
			if (verticalPart2.cells.size > 0) {
				verticalShape.parts.add(verticalPart2);
			}
		} else {
			verticalShape = null;
		}

		return verticalShape;
	}
}
