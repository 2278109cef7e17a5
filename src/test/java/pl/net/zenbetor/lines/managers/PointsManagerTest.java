/*
 * Checks PointsManager.getPoints for lines of different lengths, and the bonus it multiplies by,
 * which goes up by one per increment, stops at five and resets.
 */
package pl.net.zenbetor.lines.managers;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.utils.Array;

import org.junit.Test;

import pl.net.zenbetor.lines.models.Shape;

public class PointsManagerTest {

    /**
     * The cells are nulls, because these cases depend only on how many entries a shape holds.
     */
    private static Shape line(int length) {
        Shape shape = new Shape();
        for (int i = 0; i < length; i++) {
            shape.cells.add(null);
        }
        return shape;
    }

    @Test
    public void linesScoreByLengthTimesTheirCountAndTheBonusWhichStopsAtFive() {
        PointsManager points = new PointsManager(0);
        points.incrementBonus();

        // One increment makes the bonus 1; at that bonus lines of 4, 5 and 6 score 5, 10 and 20.
        assertEquals(5, points.getPoints(new Array<Shape>(new Shape[] { line(4) })));
        assertEquals(10, points.getPoints(new Array<Shape>(new Shape[] { line(5) })));
        assertEquals(20, points.getPoints(new Array<Shape>(new Shape[] { line(6) })));
        // Two lines together: (5 + 10) times a count of 2 gives 30.
        assertEquals(30, points.getPoints(new Array<Shape>(new Shape[] { line(4), line(5) })));

        for (int i = 0; i < 10; i++) {
            points.incrementBonus();
        }
        assertEquals(5, points.getBonus());
        // Ten more increments leave the bonus at its cap, so a line of 4 scores 5 × 5 = 25.
        assertEquals(25, points.getPoints(new Array<Shape>(new Shape[] { line(4) })));

        points.resetBonus();
        // A bonus of zero turns any score into zero.
        assertEquals(0, points.getPoints(new Array<Shape>(new Shape[] { line(4) })));
    }
}
