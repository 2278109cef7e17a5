package pl.net.zenbetor.lines.managers;

import com.badlogic.gdx.utils.Array;

import pl.net.zenbetor.lines.Constants;
import pl.net.zenbetor.lines.models.Shape;

public class PointsManager {
	
	private int _bonus;
	
	/**
	 * A bonus of 0 is normal: findMatch raises it to at least 1 before any scoring.
	 */
	public PointsManager(int bonus) {
		_bonus = bonus;
	}
	
	// Each shape scores 5 plus 5, 10, 15, ... for every cell beyond four;
	// the sum is multiplied by the number of shapes and by the bonus.
	public int getPoints(Array<Shape> lines) {
		if (lines == null || lines.size == 0)
			return 0;
		
		int points = 0;
		
		for (Shape shape : lines) {
			points += 5;
			int diff = shape.cells.size - Constants.NUM_ITEMS_TO_MATCH;
			
			int add = 5;
			for (int j=0; j<diff; j++) {
				points += add;
				add += 5;
			}			
		}
		
		// Example: two five-cell lines score (10 + 10) × 2 = 40, then × bonus.
		points *= lines.size;
		
		return points * _bonus;
	}
	
	public int getBonus() {
		return _bonus;
	}
	
	public void incrementBonus() {
		++_bonus;
		// The bonus is capped at 5.
		if (_bonus > 5)
			_bonus = 5;
	}
	
	public void resetBonus() {
		_bonus = 0;
	}
}
