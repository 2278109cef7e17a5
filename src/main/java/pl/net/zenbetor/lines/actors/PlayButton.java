/*
 * Builds a medium-style skin button that holds the play icon, tinted with the skin's green colour,
 * at a fixed size and position.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class PlayButton extends Button {
    public PlayButton(Skin skin) {
        super(skin, "medium");

        add(new Image(skin.getDrawable("iconplay")));

        setColor(skin.getColor("green"));
        setSize(252, 120);
        setPosition(144, 391);
    }
}
