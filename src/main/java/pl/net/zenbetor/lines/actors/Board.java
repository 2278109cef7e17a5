/*
 * Board background from the skin's "board" drawable, placed at the shared board position and sized
 * 577 by 682.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import pl.net.zenbetor.lines.Constants;

public class Board extends Image {

    public Board(Skin skin) {
        super(skin, "board");
        setPosition(Constants.BOARD_POSITION.x, Constants.BOARD_POSITION.y);
        setSize(577f,682f);
    }
}
