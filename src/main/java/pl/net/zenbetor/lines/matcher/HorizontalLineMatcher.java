package pl.net.zenbetor.lines.matcher;

import pl.net.zenbetor.lines.Constants;
import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.models.Part;
import pl.net.zenbetor.lines.models.Shape;

/**
 * Simplest matcher. Looks for a consecutive group of at least 4 cells of the
 * same color in the row of the current cell, on both sides of it. Cells on the
 * right and on the left of the current cell form separate parts.
 */
public class HorizontalLineMatcher extends BaseMatcher {


	@Override
	public Shape findShape(Cell cell, CellsManager cellsManager) {
		Shape shape = new Shape();
		shape.cells.add(cell);
		Part part1 = new Part();
		Part part2 = new Part();
		
		// The start cell must hold a square, because its sprite is read before any null check.
		if(_excludeColor != -1 && _excludeColor == cell.square.sprite)
		{
			shape = null;
		}
		else
		{

			int spriteToMatch = cell.square.sprite;
			if(_matchColor!=-1)
			{
				spriteToMatch = _matchColor;
			}
			
			if(cell.square.sprite != spriteToMatch)
			{
				shape = null;
			}
			else
			{
				
				// Check cells in columns > cell.column
				if (cell.column < 6) {
					// Columns run from 0 to 6. Each scan stops at the first empty or differently
					// colored cell.
					for (int i = cell.column + 1; i < Constants.BOARD_COLUMNS; i++) {
						Cell adjacentCell = cellsManager.getCell(cell.row, i);
						if (adjacentCell.square == null || adjacentCell.square.sprite != spriteToMatch) {
							break;
						}
						shape.cells.add(adjacentCell);
						part1.cells.add(adjacentCell);
					}
				}
				// Check cells in columns < cell.column
				if (cell.column > 0) {
					for (int i = cell.column - 1; i >=0; i--) {
						Cell adjacentCell = cellsManager.getCell(cell.row, i);
						if (adjacentCell.square == null || adjacentCell.square.sprite != spriteToMatch) {
							break;
						}
						shape.cells.add(adjacentCell);
						part2.cells.add(adjacentCell);
					}
				}

				// The count includes the start cell. For example, two cells to the right plus one
				// to the left gives 4. Parts hold only the neighbours, and an empty side adds no
				// part.
				if (shape.cells.size >= Constants.NUM_ITEMS_TO_MATCH) {

					if (part1.cells.size > 0) {
						shape.parts.add(part1);
					}
					if (part2.cells.size > 0) {
						shape.parts.add(part2);
					}
				} else {
					shape = null;
				}				
			}
		}
		
		return shape;
	}

}
