/*
 * Medium orange button at (274, 259), 120 by 120 (80 + 40 on both sides), with the iconoptions
 * drawable added once, so its layout stays the same when pressed.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import pl.net.zenbetor.lines.Constants;

public class OptionsButton extends Button {

    public OptionsButton(Skin skin) {
        super(skin, "medium");
        add(new Image(skin.getDrawable("iconoptions")));
        setColor(skin.getColor("orange"));
        setSize(Constants.BUTTON_SMALL_SIZE.x + 40f, Constants.BUTTON_SMALL_SIZE.x + 40f);
        setPosition(274f, 259f);
    }

}
