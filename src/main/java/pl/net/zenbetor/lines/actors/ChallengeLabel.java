/*
 * Small label at (135, 15), moved for locale strings containing "pl" or "br"/"BR"; "de"/"DE" also
 * shrinks it to 0.35 scale.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class ChallengeLabel extends SmallTitleLabel {

    public ChallengeLabel(Skin skin, String title, String locale) {
        super(title, skin);
        setPosition(135f, 15f);
        if (locale.contains("pl"))
            setPosition(130.5f, 15f);
        if (locale.contains("br") || locale.contains("BR"))
            setPosition(153f, 15f);
        if (locale.contains("de") || locale.contains("DE")) {
            setFontScale(0.35f);
            setPosition(130f, 12f);
        }
    }
}
