package pl.net.zenbetor.lines.matcher;

import pl.net.zenbetor.lines.Constants;
import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.models.Part;
import pl.net.zenbetor.lines.models.Shape;

/**
 * Collects the diagonal through the start cell that runs up-left and down-right. It is kept only with
 * at least four cells, the start cell included.
 */
public class TopRightToBottomLeftMatcher extends BaseMatcher {

	@Override
	public Shape findShape(Cell cell, CellsManager cellsManager) {

		Shape diagonal2Shape = new Shape();		
		diagonal2Shape.cells.add(cell);
		
		Part diagonal2Part1 = new Part();
		Part diagonal2Part2 = new Part();
		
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
		

		// This guard keeps the first getCell in range, since the do-while reads a cell before it
		// tests its condition.
		if (cell.column > 0 && cell.row > 0) {
			int i = cell.row - 1;
			int k = cell.column - 1;
			
			do {
				Cell adjacentCell = cellsManager.getCell(i, k);
				
				if (adjacentCell.square == null || adjacentCell.square.sprite != matchColor) {
					break;
				}
				
				diagonal2Shape.cells.add(adjacentCell);
				diagonal2Part1.cells.add(adjacentCell);
				i--;
				k--;
			} while (i >= 0 && k >= 0);
		}
		
		
		// Walks down-right until row 8 or column 6 is passed.
		if (cell.column < 6 && cell.row < 8) {
			int i = cell.row + 1;
			int k = cell.column + 1;
			
			do {
				Cell adjacentCell = cellsManager.getCell(i, k);
				
				if (adjacentCell.square == null || adjacentCell.square.sprite != matchColor) {
					break;
				}
				
				diagonal2Shape.cells.add(adjacentCell);
				diagonal2Part2.cells.add(adjacentCell);
				i++;
				k++;
			} while (i < Constants.BOARD_ROWS && k < Constants.BOARD_COLUMNS);
		}

		

		// Example: cell at row 2, column 2, with one match up-left and two down-right, gives 4
		// cells. Part1 holds the up-left cell, and part2 holds the down-right ones.
		if (diagonal2Shape.cells.size >= Constants.NUM_ITEMS_TO_MATCH) {
			if (diagonal2Part1.cells.size > 0) {
				diagonal2Shape.parts.add(diagonal2Part1);
			}
			if (diagonal2Part2.cells.size > 0) {
				diagonal2Shape.parts.add(diagonal2Part2);
			}
		} else {
			diagonal2Shape = null;
		}
		
		return diagonal2Shape;
	}

}
