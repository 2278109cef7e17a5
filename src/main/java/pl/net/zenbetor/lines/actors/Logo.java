/*
 * Logo image from the skin, fixed at (47, 695) and sized 446 by 116 near the top of the screen.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class Logo extends Image {

    public Logo(Skin skin) {
        super(skin, "logo");
        setPosition(47f, 695f);
        setSize(446f,116f);
    }
}
