package pl.net.zenbetor.lines.managers;

import com.badlogic.gdx.utils.Array;

import pl.net.zenbetor.lines.actors.Cell;

/**
 * A* search over the 9x7 board with four-way moves. Only cells with no square can be entered, and
 * costs and parent links are written onto the Cell objects.
 */
public class PathManager {
	
	private CellsManager _cellsManager;
	
	public PathManager(CellsManager cellsManager) {
		_cellsManager = cellsManager;
	}

	public Array<Cell> findPath(Cell sourceCell, Cell destinationCell) {
		
		Array<Cell> path = null;

		Array<Cell> openList = new Array<Cell>();
		Array<Cell> closedList = new Array<Cell>();

		openList.add(sourceCell);

		boolean done = false;

		while (!done) {
			Cell current = lowestFInOpen(openList);

			closedList.add(current);
			openList.removeValue(current, true);

			// The destination is found by coordinates. Because neighbours must be empty, a
			// destination that holds a square is never reached.
			if (current.column == destinationCell.column && current.row == destinationCell.row) {
				path = calcPath(sourceCell, current);
				break;
			}

			Array<Cell> adjacentNodes = getAdjacentCells(current);

			if (adjacentNodes != null) {
				for (int i = 0; i < adjacentNodes.size; i++) {
					Cell currentAdj = adjacentNodes.get(i);

					if (!closedList.contains(currentAdj, true)) { // If this adjacent
																			// node is on
																			// the
																			// closedSet
																			// then do
																			// nothing
																			// (there is
																			// already
																			// a copy
																			// there)

						if (!openList.contains(currentAdj, true)) { // Else if this
																			// adjacent
																			// node is
																			// NOT
																			// already
																			// on the
																			// openSet
																			// (not
																			// processed
																			// in any
																			// way)

							// Calculates cost and set the tile's parent to the
							// current one
							currentAdj.previous = current;
							currentAdj.gCost = current.gCost + 1;

							// also calculates the estimated cost of the path HV+
							currentAdj.hCost = Math.abs(currentAdj.row - destinationCell.row)
									+ Math.abs(currentAdj.column - destinationCell.column);

							// adds the node to the open list and continues the
							// process by calculating the next tile
							openList.add(currentAdj);
						} else {
							// If this adjacent node is on the openSet then
							// calculate the value of the g(x) cost
							if (currentAdj.gCost > current.gCost + 1) {
								currentAdj.previous = current;
								currentAdj.gCost = current.gCost + 1;
							}
						}
					}
				}
			}

			// An empty open list means every reachable cell was tried, so path stays null.
			if (openList.size == 0)
				break;
		}

		return path;
	}
	
	private Array<Cell> calcPath(Cell start, Cell goal) {
		
		// Loop backwards from the goal node by following the previous
		// pointers
		// when we get back to the start node, we're done.
		// The resulting path runs from the goal back towards the start
		// and does not contain the start node itself.
		Array<Cell> path = new Array<Cell>();
		Cell curr = goal;

		boolean done = false;

		while (!done) {
			path.add(curr);
			curr = curr.previous;
			if (curr == start) {
				done = true;
			}
		}
		return path;
	}
	
	// takes a list of nodes and gets the node in there with the lowest f value
	private Cell lowestFInOpen(Array<Cell> openList) {

		// loops through the open list and picks out the one with the lowest
		// F cost. First we add the G and H values together, then compare the
		// cost to a previous iteration.

		Cell cheapest = openList.get(0);
		// The comparison is strict, so on equal cost the cell added to the open list first is
		// chosen.
		for (int i = 0; i < openList.size; i++) {
			int cheapestCost = cheapest.gCost + cheapest.hCost;
			int currentCost = openList.get(i).hCost + openList.get(i).gCost;
			if (currentCost < cheapestCost) {
				cheapest = openList.get(i);
			}

		}
		return cheapest;
	}

	// gets adjacent nodes from the given cell - diagonal movement not
	// allowed
	private Array<Cell> getAdjacentCells(Cell cell) {

		Array<Cell> adjacentCells = new Array<Cell>();

		// Row bounds 0-8 and column bounds 0-6 match the 9x7 array in CellsManager.
		if (cell.row < 8) {
			Cell adjacentCell = _cellsManager.getCell(cell.row + 1, cell.column);
			if (adjacentCell.square == null)
				adjacentCells.add(adjacentCell);
		}

		if (cell.row > 0) {
			Cell adjacentCell = _cellsManager.getCell(cell.row - 1, cell.column);
			if (adjacentCell.square == null)
				adjacentCells.add(adjacentCell);
		}

		if (cell.column < 6) {
			Cell adjacentCell = _cellsManager.getCell(cell.row, cell.column + 1);
			if (adjacentCell.square == null)
				adjacentCells.add(adjacentCell);
		}

		if (cell.column > 0) {
			Cell adjacentCell = _cellsManager.getCell(cell.row, cell.column - 1);
			if (adjacentCell.square == null)
				adjacentCells.add(adjacentCell);
		}

		// Returns null instead of an empty list when no neighbour is free; findPath checks for
		// this.
		if (adjacentCells.size == 0)
			adjacentCells = null;

		return adjacentCells;
	}
}
