package pl.net.zenbetor.lines.matcher;

import pl.net.zenbetor.lines.Constants;
import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.models.Part;
import pl.net.zenbetor.lines.models.Shape;

/**
 * Collects the diagonal through the start cell that runs up-right and down-left. It is kept only with
 * at least four cells, the start cell included.
 */
public class TopLeftToBottomRightMatcher extends BaseMatcher {

	@Override
	public Shape findShape(Cell cell, CellsManager cellsManager) {
		Shape diagonal1Shape = new Shape();
		diagonal1Shape.cells.add(cell);
		
		Part diagonal1Part1 = new Part();
		Part diagonal1Part2 = new Part();
		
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
		
		
		// This guard is what keeps the first getCell in range, because a do-while reads a cell
		// before it tests its loop condition.
		if (cell.column < 6 && cell.row > 0) {
			int i = cell.row - 1;
			int k = cell.column + 1;
			
			do {
				Cell adjacentCell = cellsManager.getCell(i, k);
				
				if (adjacentCell.square == null || adjacentCell.square.sprite != matchColor) {
					break;
				}

				diagonal1Shape.cells.add(adjacentCell);
				diagonal1Part1.cells.add(adjacentCell);
				i--;
				k++;
			} while (i >= 0 && k < Constants.BOARD_COLUMNS);
		}
			

		
		// Walks down-left until row 8 or column 0 is passed, stopping early at a cell with no
		// square or another sprite.
		if (cell.column > 0 && cell.row < 8) {
			int i = cell.row + 1;
			int k = cell.column - 1;
			
			do {
				Cell adjacentCell = cellsManager.getCell(i, k);
				
				if (adjacentCell.square == null || adjacentCell.square.sprite != matchColor) {
					break;
				}

				diagonal1Shape.cells.add(adjacentCell);
				diagonal1Part2.cells.add(adjacentCell);
				i++;
				k--;
			} while (i < Constants.BOARD_ROWS && k >= 0);
		}

		

		// Example: cell at row 4, column 3, with two matches up-right and one down-left, gives
		// 4 cells and two parts. An empty side adds no part.
		if (diagonal1Shape.cells.size >= Constants.NUM_ITEMS_TO_MATCH) {
			if (diagonal1Part1.cells.size > 0) {
				diagonal1Shape.parts.add(diagonal1Part1);
			}
			if (diagonal1Part2.cells.size > 0) {
				diagonal1Shape.parts.add(diagonal1Part2);
			}
		} else {
			diagonal1Shape = null;
		}

		return diagonal1Shape;
	}
}
