/*
 * Takes four squares from the square manager and lays them out in a 2 by 2 table with 2-pixel
 * padding.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import pl.net.zenbetor.lines.managers.SquareManager;

public class SquareChallenge extends Table {
    private Square[] _squares = new Square[4];

    public SquareChallenge(SquareManager squareManager) {
        _squares[0] = squareManager.getSquare();
        _squares[1] = squareManager.getSquare();
        _squares[2] = squareManager.getSquare();
        _squares[3] = squareManager.getSquare();

        add(_squares[0]).pad(2);
        add(_squares[1]).pad(2);
        row();
        add(_squares[2]).pad(2);
        add(_squares[3]).pad(2);
    }

    @Override
    public void setColor(Color color) {
        for (Square square : _squares)
          square.setColor(color);
    }
}
