/*
 * Base table widget for a shape made of squares taken from a SquareManager; subclasses place the
 * squares in cells, and color and sprite changes are pushed to every square.
 */
package pl.net.zenbetor.lines.actors.challenges;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import pl.net.zenbetor.lines.actors.Square;
import pl.net.zenbetor.lines.managers.SquareManager;

public abstract class BaseChallenge extends Table {

    public String icon;
    protected Square[] _squares;

    private int _sprite;

    public BaseChallenge(SquareManager squareManager) {
        this(squareManager, 4);
    }

    /**
     * Fills the array in index order, one getSquare call per slot, before subclass code runs, so
     * subclass constructors can index _squares directly.
     */
    public BaseChallenge(SquareManager squareManager, int squareCount) {
        _squares = new Square[squareCount];
        for (int i = 0; i < squareCount; i++) {
            _squares[i] = squareManager.getSquare();
        }
    }

    /**
     * Recolors each square rather than the table itself.
     */
    @Override
    public void setColor(Color color) {
        for (Square square : _squares) {
            square.setColor(color);
        }
    }

    public void setSprite(int sprite) {
        _sprite = sprite;
        for (Square square : _squares) {
            square.sprite = sprite;
        }
    }

    public int getSprite() {
        return _sprite;
    }

}
