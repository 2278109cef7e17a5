/*
 * Small title label for the reset text, placed by language string: br/BR at one spot, de/DE at
 * another with a 0.45 scale, and everything else at a default spot.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class ResetLabel extends SmallTitleLabel {
    public ResetLabel(Skin skin, String resetString, String language)
    {
        super(resetString, skin);
        if(language.contains("BR") ||  language.contains("br")) {
            setPosition(433, 15);
        }
        else if(language.contains("DE") || language.contains("de"))
        {
            setFontScale(0.45f);
            setPosition(421, 12);
        }
        else
        {
            setPosition(444, 15);
        }
    }
}
