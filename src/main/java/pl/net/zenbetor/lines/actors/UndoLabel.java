/*
 * Small title label for the undo text. Simple mode and the other mode each have their own default
 * spot, shifted by language string, with de/DE also shrinking the text.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class UndoLabel extends SmallTitleLabel {
    public UndoLabel(Skin skin, String undoText, String language, boolean simpleMode)
    {
        super(undoText, skin);
        if(simpleMode)
        {
            setPosition(241, 15);
            // The checks do not exclude one another, so a later match wins; e.g. a string holding
            // both pl and de ends at the de spot.
            if(language.contains("pl"))
                setPosition(233, 15);
            if(language.contains("br") || language.contains("BR"))
                setPosition(216, 15);
            if(language.contains("de") || language.contains("DE")) {
                setFontScale(0.45f);
                setPosition(215.5f, 12);
            }
        }
        else
        {
            setPosition(305, 15);
            if(language.contains("pl"))
                setPosition(297, 15);
            if(language.contains("br") || language.contains("BR"))
                setPosition(280, 15);
            if(language.contains("de") || language.contains("DE")) {
                // Outside simple mode, de/DE uses a 0.35 scale, smaller than the 0.45 used in
                // simple mode.
                setFontScale(0.35f);
                setPosition(287.5f, 12);
            }
        }
    }
}
