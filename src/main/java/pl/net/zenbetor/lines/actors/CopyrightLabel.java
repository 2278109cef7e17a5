/*
 * Small label with fixed author text, placed at (179, 40) near the bottom of the screen.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class CopyrightLabel extends SmallTitleLabel {

    public CopyrightLabel(Skin skin) {
        super("alex morgan", skin);
        setPosition(179f, 40f);
    }
}
