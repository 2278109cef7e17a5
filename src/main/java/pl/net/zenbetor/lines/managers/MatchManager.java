/*
 * Turns a placed cell into a scored match and removes the matched squares. findMatch asks four
 * line matchers for shapes through the cell. findChallengeMatch asks only the matcher given to
 * setCurrentChallengeMatcher, which must be set first. A hit raises the PointsManager bonus and
 * builds a Match. Match.remove plays each square's removal effect, returns the squares to
 * SquareManager and the cells to CellsManager's free list, then calls the listener.
 */
package pl.net.zenbetor.lines.managers;

import com.badlogic.gdx.utils.Array;

import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.matcher.HorizontalLineMatcher;
import pl.net.zenbetor.lines.matcher.IMatcher;
import pl.net.zenbetor.lines.matcher.TopLeftToBottomRightMatcher;
import pl.net.zenbetor.lines.matcher.TopRightToBottomLeftMatcher;
import pl.net.zenbetor.lines.matcher.VerticalLineMatcher;
import pl.net.zenbetor.lines.models.ICompleteListener;
import pl.net.zenbetor.lines.models.Part;
import pl.net.zenbetor.lines.models.Shape;

public class MatchManager {
	
	private Array<IMatcher> _matchers;
	private IMatcher _currentChallengeMatcher;
	private PointsManager _pointsManager;
	private SquareManager _squareManager;
	private CellsManager _cellsManager;
	
	public MatchManager(SquareManager squareManager, CellsManager cellsManager, PointsManager pointsManager) {
		_pointsManager = pointsManager;
		_squareManager = squareManager;
		_cellsManager = cellsManager;
		
		_matchers = new Array<IMatcher>();
		_matchers.add(new HorizontalLineMatcher());
		_matchers.add(new VerticalLineMatcher());
		_matchers.add(new TopLeftToBottomRightMatcher());
		_matchers.add(new TopRightToBottomLeftMatcher());
	}
	
	public void setCurrentChallengeMatcher(IMatcher currentChallengeMatcher) {
		_currentChallengeMatcher = currentChallengeMatcher;
	}	
	
	public void excludeInCommon(int sprite) {
		for (IMatcher matcher : _matchers)
			matcher.setExcludeColor(sprite);
	}
	
	/**
	 * Every matcher is tried, so a cell where lines cross yields several shapes, and their parts
	 * are pooled into one Match. A miss resets the bonus to 0.
	 */
	public Match findMatch(Cell cell) {
		Array<Shape> lines = new Array<Shape>();
		Array<Part> parts = new Array<Part>();
		
		for (IMatcher matcher : _matchers) {
			Shape shape = matcher.findShape(cell, _cellsManager);	
			if (shape != null) {
				lines.add(shape);
				parts.addAll(shape.parts);		
			}
		}
		
		Match match;
		
		if (lines.size > 0) {
			// The bonus rises before scoring, so the first hit after a reset multiplies by 1. For
			// example, bonus 2 becomes 3, and two shapes score their per-shape sum times 2 times
			// 3.
			_pointsManager.incrementBonus();
			
			int points = _pointsManager.getPoints(lines);
			match = new Match(cell, points, parts);
		} else {
			_pointsManager.resetBonus();
			match = null;
		}
		
		return match;
	}
	
	public Match findChallengeMatch(Cell cell) {
		Array<Shape> lines = new Array<Shape>();
		Array<Part> parts = new Array<Part>();
		
		// Throws NullPointerException until setCurrentChallengeMatcher has run. A miss returns
		// null here without touching the bonus.
		Shape shape = _currentChallengeMatcher.findShape(cell, _cellsManager);
		if (shape == null)
			return null;
		
		lines.add(shape);
		parts.addAll(shape.parts);
		
		if (lines.size > 0) {
			_pointsManager.incrementBonus();
					
			// Points are the raised bonus times 50, 100 or 250, by shape size. Bonus 2 becomes 3,
			// so a 4-cell shape scores 300. Other sizes fall through to null.
			if (shape.cells.size == 3)
				return new Match(cell, _pointsManager.getBonus() * 50, parts);
			else if (shape.cells.size == 4)
				return new Match(cell, _pointsManager.getBonus() * 100, parts);
			else if (shape.cells.size == 5)
				return new Match(cell, _pointsManager.getBonus() * 250, parts);
		} else
			_pointsManager.resetBonus();
		
		return null;		
	}	

	/**
	 * The start cell is held apart from the parts, whose cells do not include it; getNumCells adds
	 * one for it.
	 */
	final public class Match {
		private Cell _startCell;
		private int _points;
		private Array<Part> _parts;
		
		private Match(Cell startCell, int points, Array<Part> parts) {
			_startCell = startCell;
			_points = points;
			_parts = parts;
		}
		
		public void remove(final ICompleteListener listener) {
			// With one part, the start cell is put at the front so squares vanish in order from
			// it, 0.1 s apart. The listener runs after the last cell, which has the longest delay.
			// A copy takes the start cell, so the part keeps only its own cells for getNumCells.
			if (_parts.size == 1) {
				Array<Cell> cells = new Array<Cell>(_parts.get(0).cells);
				cells.insert(0, _startCell);
				
				float delay = 0;
				
				// For a start cell plus three part cells, this loop uses delays 0, 0.1 and 0.2,
				// and the last cell gets 0.3.
				for (int i = 0; i < cells.size-1; i++) {
					final Cell cell = cells.get(i);
					
					cell.square.removeEffect(delay, new ICompleteListener() {
						public void complete() {
							// The square is released before cell.square is cleared, because the
							// release reads it.
							_squareManager.free(cell.square);
							_cellsManager.free(cell); 
							cell.square = null;
						}
					});
					
					delay += 0.1f;
				}
				
				final Cell lastCell = cells.get(cells.size-1);
				
				lastCell.square.removeEffect(delay, new ICompleteListener() {
					public void complete() {
						_squareManager.free(lastCell.square);
						_cellsManager.free(lastCell);
						lastCell.square = null;
						
						if (listener != null)
							listener.complete();
					}
				});
			} else {
				// The listener runs once the start cell and every part cell are freed.
				final int[] remaining = { getNumCells() };
				// The count lives in a one-element array because the anonymous listener can only
				// capture effectively final locals. Two parts of two cells give 5, and the fifth
				// call fires the listener.
				final ICompleteListener cellFreed = new ICompleteListener() {
					public void complete() {
						if (--remaining[0] == 0 && listener != null)
							listener.complete();
					}
				};
				
				for (Part part : _parts) {
					// Each part restarts at 0.1 s, so parts fade side by side: two parts of two
					// cells both use 0.1 and 0.2.
					float delay = 0.1f;
					
					for (Cell cell : part.cells) {	
						cell.square.removeEffect(delay, new ICompleteListener() {
							public void complete() {
								_squareManager.free(cell.square);
								_cellsManager.free(cell); 
								cell.square = null;
								cellFreed.complete();
							}
						});				
						
						delay += 0.1f;
					}
				}
								
				// With several parts, the start cell goes first at delay 0, while the part cells
				// animate from 0.1 s onward.
				_startCell.square.removeEffect(0, new ICompleteListener() {
					public void complete() {
						_squareManager.free(_startCell.square);
						_cellsManager.free(_startCell); 
						_startCell.square = null;
						cellFreed.complete();
					}
				});
			}
		}
		
		public int getPoints() {
			return _points;
		}
		
		/**
		 * Counts the start cell plus every part cell, so parts of 3 and 4 cells give 8.
		 */
		public int getNumCells() {
			int numCells = 1;
			for (Part part : _parts)
				numCells += part.cells.size;
			
			return numCells;
		}
	}
}
