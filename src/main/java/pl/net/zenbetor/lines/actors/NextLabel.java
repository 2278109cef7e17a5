/*
 * Small label near the top right at (384.64, 860). Its x shifts for locale strings containing
 * "pl", "br"/"BR" or "de"/"DE", while y stays at 860.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class NextLabel extends SmallTitleLabel {

    public NextLabel(Skin skin, String title, String locale) {
        super(title, skin);
        setPosition(384.64f, 860f);
        if (locale.contains("pl"))
            setPosition(354f, 860f);
        if (locale.contains("br") || locale.contains("BR"))
            setPosition(371.5f, 860f);
        if (locale.contains("de") || locale.contains("DE"))
            setPosition(374.64f, 860f);
    }
}
