/*
 * Small label at (28, 15); a language string containing "de" or "DE" shrinks it to 0.45 scale and
 * moves it to (36, 12).
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class MenuLabel extends SmallTitleLabel {

    public MenuLabel(Skin skin, String title, String lang) {
        super(title, skin);
        setPosition(28f, 15f);
        if (lang.contains("DE") || lang.contains("de")) {
            setFontScale(0.45f);
            setPosition(36f, 12f);
        }
    }
}
