/*
 * One board cell image that stores its grid coordinates, the square occupying it (null when empty)
 * and A* search fields, and plays a select pulse and a timed highlight.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import pl.net.zenbetor.lines.Constants;

public class Cell extends Image {
    public static final Color MARK = new Color(.99f, .99f, .99f, .5f);

    public int row;
    public int column;

    public Square square;

    //A Star
    public int gCost;
    public int hCost;
    public Cell previous;

    public Cell(Skin skin, int row, int column) {
        super(skin, "cell");
        this.row = row;
        this.column = column;
        this.square = null;
        setSize(Constants.SQUARE_SIZE, Constants.SQUARE_SIZE);
        // A centre origin makes the select pulse shrink toward the middle rather than the
        // lower-left corner.
        setOrigin(Align.center);
    }

    public void select() {
        addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.25f), Actions.scaleTo(1f, 1f, .25f)));
    }

    public void mark(int delay, int size) {
        // Waits delay × 0.1 s so cells light in turn, tints to translucent MARK, holds size / 5 ×
        // 0.1 s (size 10 gives 0.2 s), then returns to white.
        addAction(Actions.sequence(Actions.delay(delay * 0.1f), Actions.color(MARK, 0.1f),
                Actions.delay(size / 5f * 0.1f), Actions.color(Color.WHITE, 0.1f)));
    }
}
