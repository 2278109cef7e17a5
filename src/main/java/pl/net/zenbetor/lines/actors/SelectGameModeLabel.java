/*
 * Title-style label placed at y 800 and centred horizontally on the game screen.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import pl.net.zenbetor.lines.Constants;

public class SelectGameModeLabel extends Label {
    public SelectGameModeLabel(CharSequence text, Skin skin) {
        super(text, skin, "title");
        setAlignment(Align.center);
        // Uses the width the label has right after construction; e.g. a 300-wide label on a
        // 540-wide screen would start at x 120.
        float padding = (Constants.GAME_SCREEN_WIDTH - getWidth()) / 2;
        setPosition(padding, 800);
    }
}
