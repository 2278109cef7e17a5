package pl.net.zenbetor.lines.matcher;

import pl.net.zenbetor.lines.Constants;
import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.models.Part;
import pl.net.zenbetor.lines.models.Shape;

/**
 * Collects the unbroken run of matching cells in the start cell's column, downward into part1 and
 * upward into part2. A run shorter than four, the start cell included, yields null.
 */
public class VerticalLineMatcher extends BaseMatcher {

	@Override
	public Shape findShape(Cell cell, CellsManager cellsManager) {
		Shape verticalShape = new Shape();		
		verticalShape.cells.add(cell);
		
		Part verticalPart1 = new Part();
		Part verticalPart2 = new Part();
		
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
		

		
		// The walk stops at the first cell with no square or a different sprite; row 8 is the last
		// row read.
		if (cell.row < 8) {
			for (int i = (cell.row + 1); i < Constants.BOARD_ROWS; i++) {
				Cell adjacentCell = cellsManager.getCell(i, cell.column);
				
				if (adjacentCell.square == null || adjacentCell.square.sprite != matchColor) {
					break;
				}
				
				verticalShape.cells.add(adjacentCell);
				verticalPart1.cells.add(adjacentCell);
	        }
		}
		
		
		if (cell.row > 0) {
			for (int i = (cell.row - 1); i >= 0; i--) {
				Cell adjacentCell = cellsManager.getCell(i, cell.column);
				
				if (adjacentCell.square == null || adjacentCell.square.sprite != matchColor) {
					break;
				}
				
				verticalShape.cells.add(adjacentCell);
				verticalPart2.cells.add(adjacentCell);
	        }
		}
		

		// Example: cell at row 5 with matches at rows 6, 4 and 3 gives 4 cells. Part1 holds row
		// 6, and part2 holds rows 4 and 3.
		if (verticalShape.cells.size >= Constants.NUM_ITEMS_TO_MATCH) {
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
