package pl.net.zenbetor.lines.matcher;

import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.models.Part;
import pl.net.zenbetor.lines.models.Shape;

/**
 * Collects the diagonal through the biscuit that runs up-left and down-right. It is kept only with
 * at least four cells, the biscuit included.
 */
public class TopRightToBottomLeftMatcher extends BaseMatcher {

	@Override
	public Shape findShape(Cell biscuit, CellsManager cellsManager) {

		Shape diagonal2Shape = new Shape();		
		diagonal2Shape.cells.add(biscuit);
		
		Part diagonal2Part1 = new Part();
		Part diagonal2Part2 = new Part();
		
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
		

		// This guard keeps the first getCell in range, since the do-while reads a cell before it
		// tests its condition.
		if (biscuit.column > 0 && biscuit.row > 0) {
			int i = biscuit.row - 1;
			int k = biscuit.column - 1;
			
			do {
				Cell adjacentBiscuit = cellsManager.getCell(i, k);
				
				if (adjacentBiscuit.square == null || adjacentBiscuit.square.sprite != matchColor) {
					break;
				}
				
				diagonal2Shape.cells.add(adjacentBiscuit);
				diagonal2Part1.cells.add(adjacentBiscuit);
				i--;
				k--;
			} while (i >= 0 && k >= 0);
		}
		
		
		// Walks down-right until row 8 or column 6 is passed.
		if (biscuit.column < 6 && biscuit.row < 8) {
			int i = biscuit.row + 1;
			int k = biscuit.column + 1;
			
			do {
				Cell adjacentBiscuit = cellsManager.getCell(i, k);
				
				if (adjacentBiscuit.square == null || adjacentBiscuit.square.sprite != matchColor) {
					break;
				}
				
				diagonal2Shape.cells.add(adjacentBiscuit);
				diagonal2Part2.cells.add(adjacentBiscuit);
				i++;
				k++;
			} while (i < 9 && k < 7);
		}

		

		// Example: biscuit at row 2, column 2, with one match up-left and two down-right, gives 4
		// cells. Part1 holds the up-left cell, and part2 holds the down-right ones.
		if (diagonal2Shape.cells.size >= 4) {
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
