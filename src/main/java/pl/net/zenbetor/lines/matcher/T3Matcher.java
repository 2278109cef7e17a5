/*
 * Decides whether a cell belongs to a four-cell shape of one sprite: a vertical run of three cells
 * plus a side cell at column-1 beside the run's middle, the mirror of the column+1 form. findShape
 * applies the inherited _excludeColor and _matchColor filters, where -1 turns a filter off. It
 * then tries the cell as the high-row end, the middle, the low-row end and the side cell, reading
 * neighbours through CellsManager.getCell. The first full match returns a Shape with the starting
 * cell and three neighbours, grouped into Parts.
 */
package pl.net.zenbetor.lines.matcher;

import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.models.Part;
import pl.net.zenbetor.lines.models.Shape;

public class T3Matcher extends BaseMatcher {

  /**
   * Returns null when a filter rejects the cell or no placement matches.
   */
  @Override
  public Shape findShape(Cell cell, CellsManager manager) {

    Shape shape = new Shape();
    shape.cells.add(cell);

    // End placements fill two Parts and the middle and side placements fill three; unfilled Parts
    // are dropped.
    Part part1 = new Part();
    Part part2 = new Part();
    Part part3 = new Part();
    // Logic for finding matches.
    // Tries each placement of the shape around the cell.
    do {
      // The do-while(true) is a one-pass breakable block. This test reads cell.square before any
      // null check, so the cell must be occupied.
      if (_excludeColor != -1 && _excludeColor == cell.square.sprite) {
        shape = null;
        break;
      }

      // A set _matchColor must equal the cell's sprite, or the next check returns null.
      int matchColor = cell.square.sprite;
      if (_matchColor != -1) {
        matchColor = _matchColor;
      }

      if (cell.square.sprite != matchColor) {
        shape = null;
        break;
      }

      // Check if this is the -| shape
      if (cell.column > 0 && cell.row > 1) {
        // The cell is the run's high-row end, so the run is row-1 and row-2 and the side cell is
        // (row-1, column-1). For example, cell (5,3) checks (4,3), (3,3) and (4,2).
        Cell check1 = manager.getCell(cell.row - 1, cell.column);
        Cell check2 = manager.getCell(cell.row - 2, cell.column);
        Cell check3 = manager.getCell(cell.row - 1, cell.column - 1);

        if (cell.square == null || check1.square == null || check2.square == null || check3.square == null
            || matchColor != check1.square.sprite || matchColor != check2.square.sprite
            || matchColor != check3.square.sprite) {
          // Check failed, continue
        }
        else {
          shape.cells.add(check1);
          shape.cells.add(check2);
          shape.cells.add(check3);
          // The two remaining run cells share part1, and the side cell goes alone into part2.
          part1.cells.add(check1);
          part1.cells.add(check2);
          part2.cells.add(check3);
          shape.parts.add(part1);
          shape.parts.add(part2);
          break;
        }
      }

      // Check if this is the -| shape
      if (cell.column > 0 && cell.row > 0 && cell.row < 8) {
        // The cell is the run's middle, so it needs rows on both sides (0 < row < 8), and its side
        // cell is at column-1.
        Cell check1 = manager.getCell(cell.row + 1, cell.column);
        Cell check2 = manager.getCell(cell.row - 1, cell.column);
        Cell check3 = manager.getCell(cell.row, cell.column - 1);

        if (cell.square == null || check1.square == null || check2.square == null || check3.square == null
            || matchColor != check1.square.sprite || matchColor != check2.square.sprite
            || matchColor != check3.square.sprite) {
          // Check failed, continue
        }
        else {
          shape.cells.add(check1);
          shape.cells.add(check2);
          shape.cells.add(check3);
          part1.cells.add(check1);
          part2.cells.add(check2);
          part3.cells.add(check3);
          shape.parts.add(part1);
          shape.parts.add(part2);
          shape.parts.add(part3);
          break;
        }
      }

      // Check if this is the -| shape
      if (cell.column > 0 && cell.row < 7) {
        // The cell is the run's low-row end, and row < 7 keeps row+2 at most 8.
        Cell check1 = manager.getCell(cell.row + 1, cell.column);
        Cell check2 = manager.getCell(cell.row + 2, cell.column);
        Cell check3 = manager.getCell(cell.row + 1, cell.column - 1);

        if (cell.square == null || check1.square == null || check2.square == null || check3.square == null
            || matchColor != check1.square.sprite || matchColor != check2.square.sprite
            || matchColor != check3.square.sprite) {
          // Check failed, continue
        }
        else {
          shape.cells.add(check1);
          shape.cells.add(check2);
          shape.cells.add(check3);
          part1.cells.add(check1);
          part1.cells.add(check2);
          part2.cells.add(check3);
          shape.parts.add(part1);
          shape.parts.add(part2);
          break;
        }
      }

      // Check if this is the -| shape
      if (cell.column < 6 && cell.row > 0 && cell.row < 8) {
        // The cell is the side cell, so the run lies in column+1 from row-1 to row+1, which needs
        // column < 6.
        Cell check1 = manager.getCell(cell.row, cell.column + 1);
        Cell check2 = manager.getCell(cell.row + 1, cell.column + 1);
        Cell check3 = manager.getCell(cell.row - 1, cell.column + 1);

        if (cell.square == null || check1.square == null || check2.square == null || check3.square == null
            || matchColor != check1.square.sprite || matchColor != check2.square.sprite
            || matchColor != check3.square.sprite) {
          // Check failed, continue
        }
        else {
          shape.cells.add(check1);
          shape.cells.add(check2);
          shape.cells.add(check3);
          // With the cell off the run, each run cell gets its own Part, the middle one first.
          part1.cells.add(check1);
          part2.cells.add(check2);
          part3.cells.add(check3);
          shape.parts.add(part1);
          shape.parts.add(part2);
          shape.parts.add(part3);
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
