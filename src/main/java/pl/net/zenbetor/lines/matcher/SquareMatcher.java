/*
 * Decides whether a board cell is one corner of a 2×2 block whose four squares share one sprite
 * value, and returns that block as a Shape or null. findShape first applies the inherited
 * _excludeColor and _matchColor filters, where -1 turns a filter off. It then tries the cell as
 * each of the four corners in turn, reading neighbours through CellsManager.getCell. The first
 * placement whose three neighbours are all occupied and matching wins.
 */
package pl.net.zenbetor.lines.matcher;

import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.models.Part;
import pl.net.zenbetor.lines.models.Shape;

public class SquareMatcher extends BaseMatcher {

  /**
   * Returns null when a filter rejects the cell or no placement matches; otherwise a new Shape
   * with the starting cell first and the three neighbours after it.
   */
  @Override
  public Shape findShape(Cell cell, CellsManager manager) {

    Shape shape = new Shape();
    shape.cells.add(cell);

    // Filled only on success, with the three neighbours but not the starting cell, and added as
    // the Shape's single Part.
    Part part1 = new Part();
    // Logic for finding matches.
    // Tries each placement of the square around the cell.
    do {
      // The do-while(true) is a breakable block: every path ends in a break, so the body runs
      // once. This step reads cell.square.sprite before any null test, so the cell must be
      // occupied.
      if (_excludeColor != -1 && _excludeColor == cell.square.sprite) {
        shape = null;
        break;
      }

      // With _matchColor set, only cells of that sprite can start a shape; for example _matchColor
      // 3 and a cell of sprite 5 returns null at the next check.
      int matchColor = cell.square.sprite;
      if (_matchColor != -1) {
        matchColor = _matchColor;
      }

      if (cell.square.sprite != matchColor) {
        shape = null;
        break;
      }

      // Check if this is top left part of the square
      if (cell.column < 6 && cell.row > 0) {
        // The guards keep every lookup in columns 0 to 6 and rows 0 to 8. For example, a cell at
        // row 3, column 2 checks (3,3), (2,2) and (2,3).
        Cell check1 = manager.getCell(cell.row, cell.column + 1);
        Cell check2 = manager.getCell(cell.row - 1, cell.column);
        Cell check3 = manager.getCell(cell.row - 1, cell.column + 1);

        // An empty neighbour or a different sprite rejects this placement and falls through to the
        // next one.
        if (cell.square == null || check1.square == null || check2.square == null || check3.square == null
            || matchColor != check1.square.sprite || matchColor != check2.square.sprite
            || matchColor != check3.square.sprite) {
          // Check failed, continue
        }
        else {
          // In every placement the adds walk around the block from the starting cell: row
          // neighbour, diagonal, then column neighbour.
          shape.cells.add(check1);
          shape.cells.add(check3);
          shape.cells.add(check2);
          part1.cells.add(check1);
          part1.cells.add(check3);
          part1.cells.add(check2);
          shape.parts.add(part1);
          break;
        }
      }

      // Check if this is top right part of the square
      if (cell.column > 0 && cell.row > 0) {
        Cell check1 = manager.getCell(cell.row, cell.column - 1);
        Cell check2 = manager.getCell(cell.row - 1, cell.column - 1);
        Cell check3 = manager.getCell(cell.row - 1, cell.column);

        if (cell.square == null || check1.square == null || check2.square == null || check3.square == null
            || matchColor != check1.square.sprite || matchColor != check2.square.sprite
            || matchColor != check3.square.sprite) {
          // Check failed, continue
        }
        else {
          shape.cells.add(check3);
          shape.cells.add(check2);
          shape.cells.add(check1);
          part1.cells.add(check3);
          part1.cells.add(check2);
          part1.cells.add(check1);
          shape.parts.add(part1);
          break;
        }
      }

      // Check if this is bottom right part of the square
      if (cell.column > 0 && cell.row < 8) {
        Cell check1 = manager.getCell(cell.row, cell.column - 1);
        Cell check2 = manager.getCell(cell.row + 1, cell.column - 1);
        Cell check3 = manager.getCell(cell.row + 1, cell.column);

        // Compares with cell.square.sprite instead of matchColor; the earlier guard already made
        // the two equal, so the test is the same.
        if (cell.square == null || check1.square == null || check2.square == null || check3.square == null
            || cell.square.sprite != check1.square.sprite || cell.square.sprite != check2.square.sprite
            || cell.square.sprite != check3.square.sprite) {
          // Check failed, continue
        }
        else {
          shape.cells.add(check1);
          shape.cells.add(check2);
          shape.cells.add(check3);
          part1.cells.add(check1);
          part1.cells.add(check2);
          part1.cells.add(check3);
          shape.parts.add(part1);
          break;
        }
      }

      // Check if this is bottom left part of the square
      if (cell.column < 6 && cell.row < 8) {
        Cell check1 = manager.getCell(cell.row + 1, cell.column);
        Cell check2 = manager.getCell(cell.row + 1, cell.column + 1);
        Cell check3 = manager.getCell(cell.row, cell.column + 1);

        if (cell.square == null || check1.square == null || check2.square == null || check3.square == null
            || cell.square.sprite != check1.square.sprite || cell.square.sprite != check2.square.sprite
            || cell.square.sprite != check3.square.sprite) {
          // Check failed, continue
        }
        else {
          shape.cells.add(check1);
          shape.cells.add(check2);
          shape.cells.add(check3);
          part1.cells.add(check1);
          part1.cells.add(check2);
          part1.cells.add(check3);
          shape.parts.add(part1);
          break;
        }
      }
      
      // All checks failed, return null shape
      shape = null;
      break;
    }
    while (true);

    return shape;
  }

}
