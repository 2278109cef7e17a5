/*
 * Holds the board's Cell objects, building each one on its first getCell and filing it as free.
 * use and free move a cell between the free and used lists, and the free-cell lookups search only
 * the free list. reset takes the squares off used cells, returns them to the SquareManager and
 * empties the used list.
 */
package pl.net.zenbetor.lines.managers;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

import pl.net.zenbetor.lines.Constants;
import pl.net.zenbetor.lines.actors.Cell;

public class CellsManager {
	
	/**
	 * Indexed [row][column]; a null entry is a cell that getCell has not built yet.
	 */
	private Cell[][] _cells;
	private Array<Cell> _freeCells;
	private Array<Cell> _usedCells;
	
	private Skin _skin;
	private SquareManager _squareManager;
			
	public CellsManager(Skin skin, SquareManager squareManager) {
		_cells = new Cell[Constants.BOARD_ROWS][Constants.BOARD_COLUMNS];
		
		_freeCells = new Array<Cell>();
		_usedCells = new Array<Cell>();
		
		_skin = skin;
		_squareManager = squareManager;
	}
	
	public Cell getCell(int row, int column) {
		Cell cell = _cells[row][column];
		
		if (cell == null) {
			cell = new Cell(_skin, row, column);
			_cells[row][column] = cell;
			_freeCells.add(cell);
		}
		
		return cell;
	}

	public void free(Cell cell) {
		_usedCells.removeValue(cell, true);
		_freeCells.add(cell);
	}
	
	public void use(Cell cell) {
		_freeCells.removeValue(cell, true);
		_usedCells.add(cell);
	}	

	/**
	 * Scans the free list in order and returns null when the cell is in use or has never been
	 * built by getCell.
	 */
	public Cell getFreeCell(int row, int column) {
		Cell cell = null;
		
		for (Cell tmp : _freeCells) {
			if (tmp.row == row && tmp.column == column) {
				cell = tmp;
				break;
			}
		}
		
		return cell;
	}	
	
	public Cell getRandomFreeCell() {
		Cell cell;
		
		if (_freeCells.size == 0) 
			cell = null;
		else {
			int index = MathUtils.random(0, _freeCells.size-1);
			cell = _freeCells.get(index);
		}
		
		return cell;
	}
	
	/**
	 * The live list is returned, so later use and free calls show through it.
	 */
	public Array<Cell> getUsedCells() {
		return _usedCells;
	}

	public int getNumFreeCells() {
		return _freeCells.size;
	}
	
	public void reset() {			
		for (Cell cell : _usedCells) {
			if (cell.square != null) {
				cell.square.remove();
				_squareManager.free(cell.square);
				cell.square = null;
				_freeCells.add(cell);
			}
		}			
		
		_usedCells.clear();
	}
}
